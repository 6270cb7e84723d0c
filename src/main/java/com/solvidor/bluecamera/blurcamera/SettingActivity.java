/*
 * Settings screen that shows ads on entry and turns four rows into actions: share the app, open
 * the developer's other apps, open the privacy policy screen and rate the app. Back only closes
 * this screen, while home starts Start1Activity and then closes this one. The content view is set
 * before any view lookups, since every findViewById here reads from the layout inflated by
 * setContentView.
 */
package com.solvidor.bluecamera.blurcamera;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.R;

public class SettingActivity extends AppCompatActivity {
    TextView more,mores,rate,rateS,main,shareMain,shareSub,privcy,privcys;
    ImageView back, home;

LinearLayout share,moreapps,privacypolice,RateUs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        // The interstitial load is requested before the on-create show call, in that order.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // The native banner gets both its ad container and the surrounding banner layout from the
        // inflated layout.
        CommonAds.NativeBannerAds(SettingActivity.this, (RelativeLayout) findViewById(R.id.adsContainer),
                (RelativeLayout) findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(this, (RelativeLayout) findViewById(R.id.bannerContainer));

        // An empty builder installs a VM policy with no checks, replacing any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        shareMain = (TextView)findViewById(R.id.shareMain);
        shareSub = (TextView)findViewById(R.id.shareSub);
        more = (TextView)findViewById(R.id.more);
        mores = (TextView)findViewById(R.id.mores);
        privcy = (TextView)findViewById(R.id.privcy);
        privcys = (TextView)findViewById(R.id.privcys);
        rate = (TextView)findViewById(R.id.rate);
        rateS = (TextView)findViewById(R.id.rateS);
        main = (TextView)findViewById(R.id.main);

        back = (ImageView) findViewById(R.id.back);
        home = (ImageView) findViewById(R.id.home);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen opened settings.
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home starts a fresh Start1Activity and finishes this screen, so back from there
                // does not come here.
                startActivity(new Intent(SettingActivity.this, Start1Activity.class));
                finish();
            }
        });

        share = (LinearLayout) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share, more-apps and rate helpers all receive the application context rather
                // than this activity.
                AppDataClass.doShare(getApplicationContext());
            }
        });

        moreapps = (LinearLayout) findViewById(R.id.moreapps);
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDataClass.OpenDevloperAccount(getApplicationContext());
            }
        });

        privacypolice = (LinearLayout) findViewById(R.id.privacypolice);
        privacypolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike home, this keeps the settings screen on the stack, so back from the
                // policy screen returns here.
                startActivity(new Intent(getApplicationContext(), PrivacyPloicy.class));

            }
        });

        RateUs = (LinearLayout) findViewById(R.id.RateUs);
        RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDataClass.doRate(getApplicationContext());

            }
        });
    }
}
