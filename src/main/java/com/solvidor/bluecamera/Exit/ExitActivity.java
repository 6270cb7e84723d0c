/*
 * Runs the exit screen: on creation it requests interstitial ads, then lists promoted apps from
 * CommonArray in one column, with each row opening its store listing. Three buttons choose what
 * happens next: yes opens ActivityThanks and closes this screen, no just closes it, and the more
 * button opens MoreActivity. The back key never closes the screen; it only reveals the hidden
 * bottom panel with a slide-up animation. Row arrows are tinted by a counter that cycles through
 * five colors as rows are bound.
 */
package com.solvidor.bluecamera.Exit;

import android.app.Activity;
import android.content.Intent;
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

public class ExitActivity extends AppCompatActivity {
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Animation slide_up;
    private RelativeLayout bottom;
    private RecyclerView recyclerview_more;
    /**
     * Index into arrowColors, advanced on every bind rather than taken from the position, so a row
     * rebound after scrolling may get a different tint.
     */
    int color = 0;
    private int[] arrowColors = new int[]{R.color.bg1, R.color.bg2, R.color.bg3, R.color.bg4, R.color.bg5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.LoadInterstitialBetaAds(this);

        AllAdsKeyPlace.ShowInterstitialBetaAdsOnCreate(this);


        slide_up = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.slide_up);
        recyclerview_more = (RecyclerView) findViewById(R.id.recyclerview_more);
        bottom = (RelativeLayout) findViewById(R.id.bottom);

        findViewById(R.id.ImgMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExitActivity.this, MoreActivity.class));
            }
        });

        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExitActivity.this, ActivityThanks.class));
                // Because this screen finishes here, the no button in ActivityThanks skips it and
                // returns to the screen below it.
                finish();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen, returning to the activity that started it.
                finish();
            }
        });


        // The order is cross-platform apps as stored, then allHotAppDataBens and Accountwise_App,
        // each shuffled. The shuffles act on the shared CommonArray lists themselves, while this
        // new list only holds the same object references.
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

        // Span count 1, vertical, not reversed: a single-column vertical list.
        recyclerview_more.setLayoutManager(new GridLayoutManager(ExitActivity.this, 1, GridLayoutManager.VERTICAL, false));
        MyAdapter myAdapter = new MyAdapter(allHotAppDataBens, ExitActivity.this);
        recyclerview_more.setAdapter(myAdapter);
    }

    @Override
    public void onBackPressed() {
        // The panel is shown and animated only while hidden; once it is visible, back does
        // nothing, so the user has to pick yes or no.
        if (bottom.getVisibility() == View.GONE) {
            bottom.setVisibility(View.VISIBLE);
            bottom.startAnimation(slide_up);

        }

    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Activity context;
        int width;


        public MyAdapter(ArrayList<AllHotAppDataBens> apps, Activity context) {
            this.arrayList = apps;
            this.context = context;
            width = context.getWindowManager().getDefaultDisplay().getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself; the parent is
            // still passed so the row's layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d02_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while the TextView is selected.
                holder.txtAppName.setSelected(true);

                // The extension check is case-sensitive, so ".PNG" falls through to PrimaryLogos,
                // and so does a missing logo.
                if (arrayList.get(position).getLogo() != null && (arrayList.get(position).getLogo().endsWith(".jpg") || arrayList.get(position).getLogo().endsWith(".png") || arrayList.get(position).getLogo().endsWith(".webp"))) {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getPrimaryLogos()).into(holder.ImgPopularTheme);
                }

                // Wraps before indexing: with five colors, binds one to five use bg1 to bg5, and
                // the sixth resets to bg1.
                if (arrowColors.length == color) {
                    color = 0;
                }
                ViewCompat.setBackgroundTintList(holder.ll_arrow, ContextCompat.getColorStateList(context, arrowColors[color]));
                color++;


                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The click uses the position from this bind; the adapter's list isn't changed
                // after setAdapter, so the position still matches the row.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                // On any failure the row keeps whatever a recycled view last showed, and only a
                // stack trace is printed.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Zero when all three CommonArray lists are empty, which leaves the list blank.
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
