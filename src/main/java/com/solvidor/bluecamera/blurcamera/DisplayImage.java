/*
 * Shows saved photos full-screen in a swipeable pager and lets the user delete or share the one on
 * screen. onCreate builds one ImageView per path, decoded from My_Card_gridActivity.paths, hands
 * the list to the pager and opens at Utils.position. The delete and share buttons get their
 * listeners inside onPageScrolled, so each scroll callback rebinds them to the index it reports. A
 * confirmed delete removes the file and its MediaStore row, then reopens the grid activity and
 * finishes this one.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayImage extends Activity {

	ViewPager viewpager;
	Gallery_Adapter galleryAdapter;
	public static GridView grid;
	ImageView imageView;
	ImageView share_gallery,back_gallery;
	Context context;
    private FrameLayout adContainerView;
	String applicationname;

	ImageView delete;

    My_Card_gridActivity cardGridActivity;
	List<ImageView> images;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);


        AllAdsKeyPlace.LoadInterstitialAds(DisplayImage.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(DisplayImage.this);


        CommonAds.NativeBannerAds(DisplayImage.this,
                (RelativeLayout) findViewById(R.id.adsContainer),
                (RelativeLayout) findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(DisplayImage.this,
                (RelativeLayout) findViewById(R.id.bannerContainer));

        StartActivity.applyfont((TextView) findViewById(R.id.textView1));

		// Keeps the display awake and hides the status bar while photos are viewed.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// an empty VM policy allows sharing file:// URIs
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		context = this.getApplicationContext();
		// The application context is overwritten at once, so context ends up as this activity; the
		// delete handler uses it for the content resolver.
		context = this;

        Gallery_Adapter adapter = new Gallery_Adapter(context);


        // One page per adapter entry. The count comes from Gallery_Adapter's shared static path
        // list, and each page i decodes My_Card_gridActivity.paths.get(i), so paths must hold at
        // least that many entries.
        images = new ArrayList<ImageView>();
        for (int i = 0; i < adapter.getCount(); i++) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            images.add(imageView);
            try {
                // A failed decode is only logged, leaving that page empty so page indices still
                // line up with paths.
                imageView.setImageBitmap(BitmapFactory.decodeFile(My_Card_gridActivity.paths.get(i),
                        new BitmapFactory.Options()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            applicationname = getResources().getString(R.string.app_name);

            // This runs once per loop pass and sets the same back listener again each time; when
            // the adapter count is 0 the loop body never runs and the back button gets no
            // listener.
            back_gallery = (ImageView) findViewById(R.id.back);
            back_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        viewpager = (ViewPager) findViewById(R.id.displayimage);
        viewpager.setAdapter(new ImagePagerAdapter(images));

        // ViewPager clamps an out-of-range index, so a stale Utils.position such as 7 with 5 pages
        // opens the last page, index 4.
        viewpager.setCurrentItem(Utils.position);

        // delete and share buttons act on the page currently shown
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(final int position, float positionOffset,
                                       int positionOffsetPixels) {

                // position is the leftmost visible page: swiping from page 2 to 3 reports 2 until
                // the pager settles, after which a final call reports 3, so the buttons end up
                // bound to the settled page.
                delete = (ImageView) findViewById(R.id.delete_icon);
                delete.setOnClickListener(new View.OnClickListener() {
                    // The file is fixed when this listener is created, so a tap deletes whatever
                    // path was current at the last scroll callback.
                    File fdelete = new File(My_Card_gridActivity.paths.get(position).toString());

                    @Override
                    public void onClick(View arg0) {

                        final Dialog dialog = new Dialog(DisplayImage.this);
                        dialog.setContentView(R.layout.deletedialog);
                        dialog.show();

                        StartActivity.applyfont((TextView) dialog.findViewById(R.id.diaa));
                        TextView yes = (TextView) dialog.findViewById(R.id.yess);
                        yes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // If the file is already gone, the dialog stays open and only a
                                // toast is shown.
                                if (fdelete.exists()) {
                                    dialog.dismiss();
                                    fdelete.delete();
                                    // Also deletes the MediaStore row whose DATA column equals
                                    // this path, so other apps stop listing the removed image.
                                    context.getContentResolver()
                                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    MediaStore.Images.ImageColumns.DATA + "=?",
                                                    new String[]{fdelete.getPath()});

                                    // Restarting the grid and finishing here means back navigation
                                    // cannot return to a pager still holding the deleted page.
                                    Intent i = new Intent(DisplayImage.this,
                                            My_Card_gridActivity.class);
                                    startActivity(i);
                                    DisplayImage.this.finish();

                                } else {
                                    Toast.makeText(getApplicationContext(), "file not Deleted ",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                        TextView no = (TextView) dialog.findViewById(R.id.noo);
                        no.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                    }

                });

                share_gallery = (ImageView) findViewById(R.id.share_icon);
                share_gallery.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String app_name = getResources().getString(R.string.app_name);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_SUBJECT, app_name);
                        // Uses the same index as the delete handler, via the reported position.
                        Uri uri = Uri.fromFile(new File(My_Card_gridActivity.paths.get(position)));
                        share.setType("image/jpg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share Image"));

                    }
                });

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
