/*
 * Supplies a ViewPager with pages that are the given ImageViews themselves: each view is added to
 * the container when its page is created, removed when the page is destroyed, and also serves as
 * the page's key.
 */
package com.solvidor.bluecamera.blurcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per given ImageView, in list order.
 */
public class ImagePagerAdapter extends PagerAdapter {
    List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the view as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
