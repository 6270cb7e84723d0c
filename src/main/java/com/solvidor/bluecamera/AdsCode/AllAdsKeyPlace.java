// Stand-in for the ad network's interstitial ads: the ad service is not rebuilt here, so these
// calls load and show no ad and let the screens run.
package com.solvidor.bluecamera.AdsCode;

import android.app.Activity;

import com.solvidor.bluecamera.sdkData.VideoAd;

import java.util.ArrayList;

public class AllAdsKeyPlace {
    public static ArrayList<VideoAd> videoAds = new ArrayList<>();

    public static void LoadInterstitialAds(Activity activity) {
    }

    public static void LoadInterstitialBetaAds(Activity activity) {
    }

    public static void ShowInterstitialAdsOnCreate(Activity activity) {
    }

    public static void ShowInterstitialBetaAdsOnCreate(Activity activity) {
    }
}
