/*
 * Builds a launch screen that may first show a blocking dialog, loads interstitial and native ads,
 * wires start, share and rate buttons, and lists promoted apps in a one-column RecyclerView.
 * onCreate assembles the list from three static lists in CommonArray. MyAdapter binds the rows and
 * tints each row's arrow from a colour index shared across binds. Back presses go to ExitApp,
 * whose confirmation dialog opens ExitActivity on yes. The static hasPermissions decides at create
 * time whether internet and storage access are requested.
 */
package com.solvidor.bluecamera.blurcamera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.Common;
import com.solvidor.bluecamera.Exit.AllHotAppDataBens;
import com.solvidor.bluecamera.Exit.CommonArray;
import com.solvidor.bluecamera.Exit.ExitActivity;
import com.solvidor.bluecamera.R;

import java.util.ArrayList;
import java.util.Collections;

public class Start1Activity extends AppCompatActivity {
    ImageView ll_start, ll_share, ll_rate;
    private RecyclerView recyclerview;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Index into arrowColors for the next bind. It lives on the activity, not on each row, and
     * onBindViewHolder resets it to 0 when it reaches the array length.
     */
    int color = 0;
    /**
     * These are colour resource ids, not colour values. They are resolved with
     * ContextCompat.getColorStateList when a row is tinted.
     */
    private int[] arrowColors = {R.color.bg1, R.color.bg2, R.color.bg3, R.color.bg4, R.color.bg5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);

        // The dialog shows only when Common.CF is the whole string "true". matches() needs a full
        // match, so "True" or " true" skip it, and a null value skips it too.
        if (Common.CF != null && Common.CF.matches("true")) {
            final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dig_rd);
            // Not cancellable, so back presses and outside taps don't close it. Nothing in this
            // class calls dismiss on it.
            dialog.setCancelable(false);

            dialog.findViewById(R.id.down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Hands Common.CURL to whatever app handles ACTION_VIEW for it; the dialog
                    // stays showing behind.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Common.CURL));
                    startActivity(intent);
                }
            });

            dialog.show();

        }


        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.LoadInterstitialBetaAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        CommonAds.NativeAdd(Start1Activity.this,
                findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        ll_start = findViewById(R.id.ll_start);
        ll_share = findViewById(R.id.ll_share);
        ll_rate = findViewById(R.id.ll_rate);
        recyclerview = findViewById(R.id.adview);

        ll_start.setOnClickListener(view -> {
            // Start opens StartActivity on top of this screen, which stays in the back stack.
            startActivity(new Intent(Start1Activity.this, StartActivity.class));
        });

        ll_share.setOnClickListener(view -> {
            ShareApp();
        });

        ll_rate.setOnClickListener(view -> {
            RateApp();
        });



        // The list is built in this order: cross-platform entries as they stand, then the shuffled
        // hot apps, then the shuffled account apps. Entries are appended as they are, so an app
        // found in two lists appears twice.
        allHotAppDataBens = new ArrayList<>();

        if (CommonArray.Cross_platform_data.size() != 0) {
            allHotAppDataBens.addAll(CommonArray.Cross_platform_data);
        }
        if (CommonArray.allHotAppDataBens.size() != 0) {
            // Shuffles the shared static list in place, so anything else reading
            // CommonArray.allHotAppDataBens sees the new order too. The size check only skips
            // shuffling an empty list.
            Collections.shuffle(CommonArray.allHotAppDataBens);
        }
        allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);

        if (CommonArray.Accountwise_App.size() != 0) {
            Collections.shuffle(CommonArray.Accountwise_App);
        }

        allHotAppDataBens.addAll(CommonArray.Accountwise_App);

        // A grid with one span gives a single column, one app per row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        recyclerview.setLayoutManager(gridLayoutManager1);

        MyAdapter recyclerViewAdapter = new MyAdapter(allHotAppDataBens, this);
        recyclerview.setAdapter(recyclerViewAdapter);

        String[] PERMISSIONS = {
                Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // hasPermissions fails on the first permission not granted, and then the whole array is
        // requested under code 1. onCreate does not wait for the answer before setPrams runs.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        setPrams();
    }

    public void RateApp() {
        final String appPackageName = this.getPackageName(); // getPackageName() from Context or Activity object
        // The market scheme targets the store app. When no app handles it, startActivity throws
        // ActivityNotFoundException, which is caught below and turned into a toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }
    private void ShareApp() {
        // Shares the app name and the store details link for this package as text, with the promo
        // banner attached when it can be stored. The text is the app name, a newline, then
        // "Created By :" followed by the link.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");

        String text = getResources().getString(R.string.app_name);
        String appPackageName = "https://play.google.com/store/apps/details?id="
                + getPackageName();

        share.putExtra(Intent.EXTRA_TEXT, text + "\nCreated By :" + appPackageName);

        // The banner is decoded and written into the shared image store on every share, giving a
        // content URI string that the receiving app can read.
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.promo_banner);
        ContentResolver contentResolver = Start1Activity.this.getContentResolver();
        String imageUrl = MediaStore.Images.Media.insertImage(contentResolver,
                icon, null, null);
        // insertImage returns null when the image can't be stored; the text is shared alone then.
        if (imageUrl != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        }
        startActivity(Intent.createChooser(share,
                "Share Image using"));
    }
    /**
     * Returns false as soon as one permission is not granted. A null context or null array skips
     * the check and returns true. So does an empty array, since the loop never runs.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    public void ExitApp() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);

        CommonAds.NativeAdd(Start1Activity.this,
                dialog.findViewById(R.id.adsContainer), dialog.findViewById(R.id.rlBanner));
        dialog.setCancelable(false);
        // Replaces the dialog window's default background with transparency, so only the layout's
        // own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no =  dialog.findViewById(R.id.no);

        LinearLayout d_rate = dialog.findViewById(R.id.d_rate);
        d_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating leaves the dialog open behind the store screen.
                RateApp();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss comes after startActivity, so if starting ExitActivity throws, the
                // exception is printed and the dialog stays open.
                try {
                    startActivity(new Intent(Start1Activity.this, ExitActivity.class));
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never finishes this screen directly; it
        // only opens the exit dialog.
        ExitApp();
    }


    /**
     * Binds each entry to a skip_d02_adapter row: a logo, a selected name, a tinted arrow, and a
     * click that hands the package name to CommonArray.getApp.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Activity context;
        int width;

        public MyAdapter(ArrayList<AllHotAppDataBens> allHotApps, Activity context) {
            // Keeps the caller's list itself, not a copy, so later changes to allHotAppDataBens
            // show up after a notify call.
            this.arrayList = allHotApps;
            this.context = context;
            Display display = context.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d02_adapter, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            try {
                // The try covers the whole bind. A row that throws is left as far as it got, and
                // the exception is printed.
                holder.setIsRecyclable(true);
                // The selected state is what lets a TextView marquee scroll, if the layout sets
                // marquee ellipsizing.
                holder.txtAppName.setSelected(true);

                // The logo URL is used only when it ends in .jpg, .png or .webp, checked
                // case-sensitively. Anything else, a missing logo too, falls back to the primary
                // logo.
                if (arrayList.get(position).getLogo() != null && (arrayList.get(position).getLogo().endsWith(".jpg") || arrayList.get(position).getLogo().endsWith(".png") || arrayList.get(position).getLogo().endsWith(".webp"))) {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(arrayList.get(position).getPrimaryLogos()).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // color persists across binds, so the tint follows bind order, not position: every
                // bind is tinted, cycling through all five colours.
                if (arrowColors.length == color) {
                    color = 0;
                }
                ViewCompat.setBackgroundTintList(holder.ll_arrow, ContextCompat.getColorStateList(getApplicationContext(), arrowColors[color]));
                color = color + 1;
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value from this bind, captured by the listener.
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView only reuses a holder for the
            // same position and creates a new one for every other position.
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts;
            ImageView ImgPopularTheme;
            TextView txtAppName;
            RelativeLayout LL_Main;
            LinearLayout ll_arrow;

            public MyViewHolder(View itemView) {
                super(itemView);
                ImgStarts = itemView.findViewById(R.id.ImgStarts);
                ImgPopularTheme = itemView.findViewById(R.id.ImgPopularTheme);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                LL_Main = itemView.findViewById(R.id.LL_Main);
                ll_arrow = itemView.findViewById(R.id.ll_arrow);
            }
        }
    }

    public void setPrams() {
    }
}
