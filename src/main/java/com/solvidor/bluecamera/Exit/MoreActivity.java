/*
 * Runs a screen that requests and shows an interstitial ad on creation and lists promoted apps
 * from CommonArray in one column, with each row opening its store listing. It builds the list and
 * binds rows the same way as ExitActivity, but it has no yes or no buttons. The back key simply
 * closes it, returning to whichever screen started it, such as the exit screen's more button.
 */
package com.solvidor.bluecamera.Exit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.R;

import java.util.ArrayList;
import java.util.Collections;

public class MoreActivity extends AppCompatActivity {

    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Animation slide_up;
    private RecyclerView recyclerview_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        AllAdsKeyPlace.LoadInterstitialAds(this);

        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        slide_up = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.slide_up);
        recyclerview_more = (RecyclerView) findViewById(R.id.recyclerview_more);

        // Cross-platform apps keep their stored order. The other two lists are shuffled in place
        // in CommonArray, so opening this screen also reorders them for the exit screen.
        allHotAppDataBens = new ArrayList<>();
        if (CommonArray.Cross_platform_data.size() != 0) {
            allHotAppDataBens.addAll(CommonArray.Cross_platform_data);
        }
        if (CommonArray.allHotAppDataBens.size() != 0) {
            Collections.shuffle(CommonArray.allHotAppDataBens);
        }
        allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        if (CommonArray.Accountwise_App.size() != 0) {
            Collections.shuffle(CommonArray.Accountwise_App);
        }
        allHotAppDataBens.addAll(CommonArray.Accountwise_App);

        // Span count 1, vertical orientation, not reversed: one column.
        recyclerview_more.setLayoutManager(new GridLayoutManager(MoreActivity.this, 1, GridLayoutManager.VERTICAL, false));
        MyAdapter myAdapter = new MyAdapter(allHotAppDataBens, MoreActivity.this);
        recyclerview_more.setAdapter(myAdapter);
    }

    /**
     * Shared across all binds of this activity's adapter and reset only on wrap, so tints follow
     * bind order, not item position.
     */
    int color = 0;
    private int[] arrowColors = new int[]{R.color.bg1, R.color.bg2, R.color.bg3, R.color.bg4, R.color.bg5};

    @Override
    public void onBackPressed() {
        finish();

    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Activity context;
        int width;

        public MyAdapter(ArrayList<AllHotAppDataBens> apps, Activity context) {
            this.arrayList = apps;
            this.context = context;
            // Screen width in pixels from the default display, read once when the adapter is
            // built.
            width = context.getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This is the same row layout the exit screen inflates; with attachToRoot false,
            // attaching the view is left to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d02_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Selecting the TextView is what lets the marquee ellipsize scroll.
                holder.txtAppName.setSelected(true);
                // The extension check is case-sensitive; anything else, including ".JPG" or a
                // missing logo, loads PrimaryLogos.
                if (arrayList.get(position).getLogo() != null && (arrayList.get(position).getLogo().endsWith(".jpg") || arrayList.get(position).getLogo().endsWith(".png") || arrayList.get(position).getLogo().endsWith(".webp"))) {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getPrimaryLogos()).into(holder.ImgPopularTheme);
                }
                // After five binds color is 5, equal to the array length, so the sixth bind resets
                // it and reuses bg1.
                if (arrowColors.length == color) {
                    color = 0;
                }
                ViewCompat.setBackgroundTintList(holder.ll_arrow, ContextCompat.getColorStateList(context, arrowColors[color]));
                color++;

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // Captures this bind's position; the list isn't modified after setAdapter, so the
                // index still matches the tapped row.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // Any bind failure is only printed; the recycled row may still show a previous
                // app's image or name.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the entries from all three CommonArray lists, taken when the screen was
            // created.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            RelativeLayout LL_Main;
            LinearLayout ll_arrow;


            public MyViewHolder(View view) {
                super(view);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);
                ll_arrow = view.findViewById(R.id.ll_arrow);

            }
        }
    }
}
