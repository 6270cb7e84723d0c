/*
 * Wraps one private SharedPreferences file as string getters and setters for ad-related settings.
 * Each setter writes through a single editor made in the constructor and calls commit, so the
 * value is on disk before the setter returns. Each getter reads the file and falls back to a
 * default when the key is absent, mostly an empty string. Every instance opened on the same file
 * name sees the same values.
 */
package com.solvidor.bluecamera.Exit;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs_exit {
    /**
     * File name passed to getSharedPreferences; any code that opens this name shares these
     * settings.
     */
    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    /**
     * One editor is reused by every setter; each put is followed by commit, so no pending edit
     * carries over between calls.
     */
    public SharedPreferences.Editor prefEditor;
    public   String AlterNetInter="AlterNetInter";

    public  String ads_show_flag = "ads_show_flag";
    public String CNT_INTERSTITIAL="CNT_INTERSTITIAL";


    public  String am_fb_priority="am_fb_priority";
    public String startapp="startapp";
    public  String StartApp_ads="StartApp_ads";

    public String am_app_id="am_app_id";
    public String am_interstitial="am_interstitial";
    public String am_native="am_native";
    public String am_rectangle="am_rectangle";

    public String fb_appid="fb_appid";
    public  String fb_interstitial="fb_interstitial";
    public  String fb_native_banner="fb_native_banner";
    public  String fb_native="fb_native";


    public AppPrefs_exit(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    public String getCNT_INTERSTITIAL() {
        // Returns "1" until set; the count is kept as text, not as a number.
        return appSharedPref.getString(CNT_INTERSTITIAL, "1");
    }

    public void setCNT_INTERSTITIAL(String data) {
        // commit writes synchronously on the calling thread and returns whether it succeeded, a
        // result this setter drops.
        prefEditor.putString(CNT_INTERSTITIAL, data).commit();
    }

    public String getPriority() {
        // Returns an empty string when unset, which callers cannot tell apart from a stored empty
        // value.
        return appSharedPref.getString(am_fb_priority, "");
    }

    public void setPriority(String value) {
        prefEditor.putString(am_fb_priority, value).commit();
    }


    public String getStartapp() {
        return appSharedPref.getString(startapp, "");
    }

    public void setStartapp(String value) {
        prefEditor.putString(startapp, value).commit();
    }

    //Admob getters and setters

    public String getAm_app_id()
    {
        return appSharedPref.getString(am_app_id,"");
    }
    public void setAm_app_id(String value)
    {
        prefEditor.putString(am_app_id, value).commit();
    }
    public String getAm_interstitial()
    {
        return appSharedPref.getString(am_interstitial,"");
    }
    public void setAm_interstitial(String value)
    {
        prefEditor.putString(am_interstitial, value).commit();
    }
    public String getAm_native()
    {
        return appSharedPref.getString(am_native,"");
    }
    public void setAm_native(String value)
    {
        prefEditor.putString(am_native, value).commit();
    }
    public String getAm_rectangle()
    {
        return appSharedPref.getString(am_rectangle,"");
    }
    public void setAm_rectangle(String value)
    {
        prefEditor.putString(am_rectangle, value).commit();
    }


    // setter getter facebook
    public String getFb_appid() { return appSharedPref.getString(fb_appid, "YOUR_FB_APP_ID"); }
    /**
     * The parameter shadows the key field, so this.fb_appid is the key and fb_appid is the value;
     * dropping "this." would use the value as its own key.
     */
    public void setFb_appid(String fb_appid) { prefEditor.putString(this.fb_appid, fb_appid).commit(); }

    public String getFb_interstitial() { return appSharedPref.getString(fb_interstitial, ""); }
    public void setFb_interstitial(String fb_interstitial) { prefEditor.putString(this.fb_interstitial, fb_interstitial).commit(); }

    public String getFb_native_banner() { return appSharedPref.getString(fb_native_banner, ""); }
    public void setFb_native_banner(String fb_native_banner) { prefEditor.putString(this.fb_native_banner, fb_native_banner).commit(); }

    public String getFb_native() { return appSharedPref.getString(fb_native, ""); }
    public void setFb_native(String fb_native) { prefEditor.putString(this.fb_native, fb_native).commit(); }


    public String getStartApp_ads() { return appSharedPref.getString(StartApp_ads, ""); }
    public void setStartApp_ads(String data) { prefEditor.putString(this.StartApp_ads, data).commit(); }


    /**
     * Unlike most keys here, this defaults to "on" until a value is stored.
     */
    public String getads_show_flag() { return appSharedPref.getString(ads_show_flag, "on"); }
    public void setads_show_flag(String data) { prefEditor.putString(this.ads_show_flag, data).commit(); }

}
