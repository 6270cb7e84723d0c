// Stand-in for the ad SDK's MobileAds (the SDK is not served here): it initializes nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
