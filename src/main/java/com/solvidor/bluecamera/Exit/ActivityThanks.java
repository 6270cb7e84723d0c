/*
 * Shows a closing screen that requests interstitial ads, fills a native ad area and handles three
 * taps. "No" closes only this screen. "Yes" and the back key close this activity and every
 * activity under it with the same affinity. The rate view opens the app's store listing.
 * ExitActivity starts this screen and finishes itself, so "no" lands on whatever was beneath the
 * exit screen.
 */
package com.solvidor.bluecamera.Exit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.R;

public class ActivityThanks extends AppCompatActivity implements View.OnClickListener {
    TextView ll_yes, ll_no;
    LinearLayout rl_ratenow;

    private FrameLayout MainContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);

        initView();
    }

    private void initView() {
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialBetaAdsOnCreate(this);


        CommonAds.NativeAdd(this, (RelativeLayout) findViewById(R.id.adsContainer), (RelativeLayout) findViewById(R.id.rlBanner));

        ll_yes = findViewById(R.id.yes);
        ll_no = findViewById(R.id.no);
        rl_ratenow = findViewById(R.id.rl_ratenow);

        ll_yes.setOnClickListener(this);
        ll_no.setOnClickListener(this);
        rl_ratenow.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // finishAffinity is used rather than finish, so back leaves the app's task stack instead
        // of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.no) {
            finish();
        } else if (id == R.id.rl_ratenow) {
            try {
                // If no installed app handles market: URIs, startActivity throws and the empty
                // catch swallows it, so the tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solvidor.bluecamera")));
            } catch (Exception e) {
            }
        } else if (id == R.id.yes) {
            finishAffinity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
