// Stand-in for the ad network's native and banner ads: the ad service is not rebuilt here, so
// the containers stay empty and the screens run without ads.
package com.solvidor.bluecamera.AdsCode;

import android.app.Activity;
import android.widget.RelativeLayout;

public class CommonAds {
    public static void NativeAdd(Activity activity, RelativeLayout adsContainer, RelativeLayout rlBanner) {
    }

    public static void NativeBannerAds(Activity activity, RelativeLayout adsContainer, RelativeLayout bannerLayout) {
    }

    public static void BannerAds(Activity activity, RelativeLayout bannerContainer) {
    }
}
