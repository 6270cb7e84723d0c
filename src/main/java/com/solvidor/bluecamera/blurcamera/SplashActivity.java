/*
 * Startup screen that fetches remote configuration and promotion lists, stores them, then after a
 * fixed wait moves on to a promotion screen or the main start screen. onCreate fires the request
 * and starts MoreAppDownloadService. The Retrofit callback fills the shared static lists in Common
 * and AllAdsKeyPlace, saves ad settings through AppPrefrence and loads interstitials. Success, a
 * thrown exception and a network failure all end in CallHome1. CallHome1 waits six seconds, then
 * picks the next screen by whether Common.crossPlatformData has entries.
 */
package com.solvidor.bluecamera.blurcamera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.Common;
import com.solvidor.bluecamera.Exit.AppPrefs_exit;
import com.solvidor.bluecamera.Exit.MoreAppDownloadService;
import com.solvidor.bluecamera.Exit.SkipActivity;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.sdkData.APIClient;
import com.solvidor.bluecamera.sdkData.APIInterface;
import com.solvidor.bluecamera.sdkData.AccountwiseApp;
import com.solvidor.bluecamera.sdkData.AllHotlink;
import com.solvidor.bluecamera.sdkData.AppPrefrence;
import com.solvidor.bluecamera.sdkData.CrossPlatformDatum;
import com.solvidor.bluecamera.sdkData.JsonData;
import com.solvidor.bluecamera.sdkData.SdkMainModel;
import com.solvidor.bluecamera.sdkData.VideoAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity  extends AppCompatActivity {
    AppPrefrence appPrefrence;
    List<CrossPlatformDatum> crossPlatformDatumList;
    List<AccountwiseApp> accountwiseAppArrayList;
    List<AllHotlink> hotlinkArrayList;
    /**
     * Starts empty rather than null, but the response replaces it and may set it to null.
     */
    List<VideoAd> videoAdsArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPrefrence = new AppPrefrence(this);
        // enqueue returns at once, so the service below starts before the response arrives.
        getSDkData();
startService(new Intent(this, MoreAppDownloadService.class));


    }

    private void getSDkData() {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<SdkMainModel> call = apiInterface.doGetListResources();
        call.enqueue(new Callback<SdkMainModel>() {
            @Override
            public void onResponse(Call<SdkMainModel> call, Response<SdkMainModel> response) {
                try {
                    // A null body throws here; the catch below still routes to CallHome1 and
                    // leaves the shared lists as they were.
                    crossPlatformDatumList = response.body().getCrossPlatformData();
                    hotlinkArrayList = response.body().getAllHotlink();
                    accountwiseAppArrayList = response.body().getAccountwiseApp();
                    videoAdsArrayList = response.body().getVideoAds();
                    // The lists are static and outlive this screen, so a launch in a process that
                    // is still alive starts them afresh.
                    Common.sdkAdData.clear();
                    Common.crossPlatformData.clear();
                    // Hotlinks keep server order and come first; only the first two also go to
                    // sdkAdData. With five hotlinks, sdkAdData gets entries 0 and 1 and
                    // crossPlatformData gets all five.
                    if (hotlinkArrayList != null && hotlinkArrayList.size() != 0) {
                        for (int i = 0; i < hotlinkArrayList.size(); i++) {
                            CrossPlatformDatum crossPlatformDatum = new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(hotlinkArrayList.get(i).getAppName());
                            crossPlatformDatum.setLogo(hotlinkArrayList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(hotlinkArrayList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(hotlinkArrayList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(hotlinkArrayList.get(i).getShortDiscription());
                            if (i < 2) {
                                Common.sdkAdData.add(crossPlatformDatum);
                            }
                            Common.crossPlatformData.add(crossPlatformDatum);
                        }
                    }

                    if (crossPlatformDatumList != null && crossPlatformDatumList.size() != 0) {
                        // Shuffling changes the response list in place before copying, so the
                        // cross-platform group, and then the account-wise group, each follow the
                        // hotlinks in random order.
                        Collections.shuffle(crossPlatformDatumList);
                        for (int i = 0; i < crossPlatformDatumList.size(); i++) {
                            CrossPlatformDatum crossPlatformDatum = new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(crossPlatformDatumList.get(i).getAppName());
                            crossPlatformDatum.setLogo(crossPlatformDatumList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(crossPlatformDatumList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(crossPlatformDatumList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(crossPlatformDatumList.get(i).getShortDiscription());
                            Common.crossPlatformData.add(crossPlatformDatum);
                        }
                    }

                    if (accountwiseAppArrayList != null && accountwiseAppArrayList.size() != 0) {
                        Collections.shuffle(accountwiseAppArrayList);
                        for (int i = 0; i < accountwiseAppArrayList.size(); i++) {
                            CrossPlatformDatum crossPlatformDatum = new CrossPlatformDatum();
                            crossPlatformDatum.setAppName(accountwiseAppArrayList.get(i).getAppName());
                            crossPlatformDatum.setLogo(accountwiseAppArrayList.get(i).getLogo());
                            crossPlatformDatum.setPackageName(accountwiseAppArrayList.get(i).getPackageName());
                            crossPlatformDatum.setPromoBanner(accountwiseAppArrayList.get(i).getPromoBanner());
                            crossPlatformDatum.setShortDiscription(accountwiseAppArrayList.get(i).getShortDiscription());
                            Common.crossPlatformData.add(crossPlatformDatum);
                        }
                    }


                    // With no hotlinks, sdkAdData would stay empty, so it takes the whole combined
                    // list instead.
                    if (Common.sdkAdData != null && Common.sdkAdData.size() == 0) {
                        Common.sdkAdData.addAll(Common.crossPlatformData);
                    }

                    // A missing jsonData throws on the next line; by then the lists are filled, so
                    // the promotion screen can still open, while the saved ad settings keep their
                    // earlier values.
                    JsonData jsonData = response.body().getJsonData();

                    Common.CF = jsonData.getCF();
                    Common.CURL = jsonData.getCURL();

                    // Each setter saves one value from the response; CallHome1 later reads the ad
                    // app ID back from here.
                    appPrefrence.setAds_On_Off(response.body().getAdsShowFlag());
                    appPrefrence.setAM_FB_Priority(jsonData.getAMFBPriority());
                    appPrefrence.setAM_AppID(jsonData.getAMAPPID());
                    appPrefrence.setAM_INTERTITIAL(jsonData.getAMINTERSTITIAL());
                    appPrefrence.setAM_BETA(jsonData.getAMBETA());
                    appPrefrence.setAM_NATIVE_BIG_HOME(jsonData.getAMNATIVE());
                    appPrefrence.setAM_RECT_BIG_HOME(jsonData.getAMRECTANGLE());
                    appPrefrence.setAM_Adaptive_Banner(jsonData.getAMBANNER());
                    // FB
                    appPrefrence.setFB_AppID(jsonData.getFBAppID());
                    appPrefrence.setFB_INTERTITIAL(jsonData.getFBINTERSTITIAL());
                    appPrefrence.setFB_NATIVE_BIG_HOME(jsonData.getFBNATIVE());
                    appPrefrence.setFB_Native_Banner_HOME(jsonData.getFBNATIVEBANNER());
                    appPrefrence.setFB_RECT_BIG_HOME(jsonData.getFBRECTANGLE());
                    appPrefrence.setFB_BANNER_HOME(jsonData.getFBBANNER());

                    // A null list leaves the previous videoAds untouched; otherwise they are
                    // cleared and rebuilt as fresh copies.
                    if (videoAdsArrayList != null) {
                        AllAdsKeyPlace.videoAds.clear();
                        for (int i = 0; i < videoAdsArrayList.size(); i++) {

                            VideoAd v = new VideoAd();
                            v.setAppName(videoAdsArrayList.get(i).getAppName());
                            v.setAppLogo(videoAdsArrayList.get(i).getAppLogo());
                            v.setAppDescription(videoAdsArrayList.get(i).getAppDescription());
                            v.setVideoUrl(videoAdsArrayList.get(i).getVideoUrl());
                            v.setVideoSkipTime(videoAdsArrayList.get(i).getVideoSkipTime());
                            v.setAppDownloadLink(videoAdsArrayList.get(i).getAppDownloadLink());
                            v.setVideoRatio(videoAdsArrayList.get(i).getVideoRatio());
                            v.setAppRating(videoAdsArrayList.get(i).getAppRating());
                            v.setReviewUser(videoAdsArrayList.get(i).getReviewUser());
                            v.setDownloads(videoAdsArrayList.get(i).getDownloads());
                            AllAdsKeyPlace.videoAds.add(v);
                        }
                    }


                    // These run only after all settings above were saved without error; the
                    // exception and failure paths skip both loads.
                    AllAdsKeyPlace.LoadInterstitialAds(SplashActivity.this);
                    AllAdsKeyPlace.LoadInterstitialBetaAds(SplashActivity.this);
                    CallHome1();
                } catch (Exception e) {
                    e.printStackTrace();
                    CallHome1();
                }
            }

            @Override
            public void onFailure(Call<SdkMainModel> call, Throwable t) {
                // String.valueOf turns a null message into the text null before logging.
                Log.e("SDKError", String.valueOf(t.getMessage()));
                // Nothing is cleared on failure, so lists filled by an earlier launch in the same
                // process still decide the next screen.
                CallHome1();
            }

        });
    }


    public void CallHome1() {

        try
        {
            AppPrefs_exit sp1 = new AppPrefs_exit(this);
            if ( sp1.getStartApp_ads().equals("true")) {

            }


            // Uses the app ID just saved, or the value stored earlier if this response never
            // reached the save.
            MobileAds.initialize(this, appPrefrence.getAM_AppID());

            // The six-second wait counts from when the response or failure arrives, not from
            // launch.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Back during the wait has already left the app: nothing opens then.
                    if (isFinishing()) {
                        return;
                    }
                    // Any entry in the combined list sends the user to SkipActivity; an empty
                    // list, from no data or a failed first request, goes to Start1Activity. Both
                    // branches finish the splash, so back never returns to it.
                    if (Common.crossPlatformData != null && Common.crossPlatformData.size() != 0) {
                        Intent i = new Intent(SplashActivity.this, com.solvidor.bluecamera.Exit.SkipActivity.class);
                        startActivity(i);
                        // close this activity
                        finish();
                    } else {


                        Intent intent = new Intent(SplashActivity.this, Start1Activity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }, 6000);




        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
}
