/*
 * Stores the splash's ad values as strings in the private "SDK PREFS" file and reads back only the
 * app ID. The constructor opens the file and one Editor that every setter reuses; each setter puts
 * one value under its key field and calls commit, which writes synchronously on the calling
 * thread, so an AppPrefrence made later on the same context reads the value at once.
 */
package com.solvidor.bluecamera.sdkData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad values the splash receives from the config server, kept in the "SDK PREFS" preferences
 * file. Each setter commits at once.
 */
public class AppPrefrence {
    public static final String SDK_PREFS = "SDK PREFS";
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    /**
     * Key names are instance fields whose values equal their names; changing one moves the value
     * to a new key, and values saved under the old key are no longer read.
     */
    public String ads_on_off = "ads_on_off";
    public String am_fb_priority = "am_fb_priority";
    public String am_app_id = "am_app_id";
    public String am_interstitial = "am_interstitial";
    public String am_beta = "am_beta";
    public String am_native_big_home = "am_native_big_home";
    public String am_rect_big_home = "am_rect_big_home";
    public String am_adaptive_banner = "am_adaptive_banner";
    public String fb_app_id = "fb_app_id";
    public String fb_interstitial = "fb_interstitial";
    public String fb_native_big_home = "fb_native_big_home";
    public String fb_native_banner_home = "fb_native_banner_home";
    public String fb_rect_big_home = "fb_rect_big_home";
    public String fb_banner_home = "fb_banner_home";

    /**
     * MODE_PRIVATE keeps the file to this app, and within one process every instance opened on
     * this name works on the same SharedPreferences object.
     */
    public AppPrefrence(Context context) {
        this.appSharedPref = context.getSharedPreferences(SDK_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    /** Empty until the splash has stored an ID from the server. */
    public String getAM_AppID() { return appSharedPref.getString(am_app_id, ""); }

    /**
     * Each setter writes one key; a null value passed to putString removes the key, so getAM_AppID
     * goes back to returning "".
     */
    public void setAds_On_Off(String value) { prefEditor.putString(ads_on_off, value).commit(); }
    public void setAM_FB_Priority(String value) { prefEditor.putString(am_fb_priority, value).commit(); }
    public void setAM_AppID(String value) { prefEditor.putString(am_app_id, value).commit(); }
    public void setAM_INTERTITIAL(String value) { prefEditor.putString(am_interstitial, value).commit(); }
    public void setAM_BETA(String value) { prefEditor.putString(am_beta, value).commit(); }
    public void setAM_NATIVE_BIG_HOME(String value) { prefEditor.putString(am_native_big_home, value).commit(); }
    public void setAM_RECT_BIG_HOME(String value) { prefEditor.putString(am_rect_big_home, value).commit(); }
    public void setAM_Adaptive_Banner(String value) { prefEditor.putString(am_adaptive_banner, value).commit(); }
    public void setFB_AppID(String value) { prefEditor.putString(fb_app_id, value).commit(); }
    public void setFB_INTERTITIAL(String value) { prefEditor.putString(fb_interstitial, value).commit(); }
    public void setFB_NATIVE_BIG_HOME(String value) { prefEditor.putString(fb_native_big_home, value).commit(); }
    public void setFB_Native_Banner_HOME(String value) { prefEditor.putString(fb_native_banner_home, value).commit(); }
    public void setFB_RECT_BIG_HOME(String value) { prefEditor.putString(fb_rect_big_home, value).commit(); }
    public void setFB_BANNER_HOME(String value) { prefEditor.putString(fb_banner_home, value).commit(); }
}
