/*
 * Holds one promoted app's details as plain mutable strings with no validation, so any field may
 * be null. The exit and more lists read its logo, fallback logo, name and package name.
 * CommonArray.getAssestImageArray copies instances field by field into new lists.
 */
package com.solvidor.bluecamera.Exit;

public class AllHotAppDataBens {

    /**
     * getAssestImageArray copies every field on this line except Icon, and none of the ad-setting
     * fields declared further down.
     */
    String AppName, PackageName, Logo, ShortDiscription, Icon, CatArrayName, AId, DAId, Downloads, Views, PromoBanner, PrimaryLogos, TId, ssbanner;

    public String getAM_FB_Priority() {
        return AM_FB_Priority;
    }

    public void setAM_FB_Priority(String AM_FB_Priority) {
        this.AM_FB_Priority = AM_FB_Priority;
    }

    /**
     * These ad-setting fields share key names with AppPrefs_exit, such as am_fb_priority and
     * ads_show_flag, but this class only stores them.
     */
    String AM_FB_Priority;
    String ads_show_flag;

    public String getAds_show_flag() {
        return ads_show_flag;
    }

    /**
     * The parameter name differs from the field, but the value is stored in ads_show_flag.
     */
    public void setAds_show_flag(String seeMoreAdsFlag) {
        this.ads_show_flag = seeMoreAdsFlag;
    }

    public String getSTARTAPP() {
        return STARTAPP;
    }

    public void setSTARTAPP(String STARTAPP) {
        this.STARTAPP = STARTAPP;
    }

    String STARTAPP;

    public String getAM_APP_ID() {
        return AM_APP_ID;
    }

    public void setAM_APP_ID(String AM_APP_ID) {
        this.AM_APP_ID = AM_APP_ID;
    }

    String AM_APP_ID;

    public String getAM_INTERSTITIAL() {
        return AM_INTERSTITIAL;
    }

    public void setAM_INTERSTITIAL(String AM_INTERSTITIAL) {
        this.AM_INTERSTITIAL = AM_INTERSTITIAL;
    }

    String AM_INTERSTITIAL;

    public String getAM_NATIVE() {
        return AM_NATIVE;
    }

    public void setAM_NATIVE(String AM_NATIVE) {
        this.AM_NATIVE = AM_NATIVE;
    }

    String AM_NATIVE;

    public String getAM_RECTANGLE() {
        return AM_RECTANGLE;
    }

    public void setAM_RECTANGLE(String AM_RECTANGLE) {
        this.AM_RECTANGLE = AM_RECTANGLE;
    }

    String AM_RECTANGLE;

    public String getSsbanner() {
        return ssbanner;
    }


    public void setSsbanner(String ssbanner) {
        this.ssbanner = ssbanner;
    }

    /**
     * Fallback image for both lists when Logo is null or lacks a lowercase .jpg, .png or .webp
     * ending; a null here is passed on to Glide unchanged.
     */
    public String getPrimaryLogos() {
        return PrimaryLogos;
    }

    public void setPrimaryLogos(String primaryLogos) {
        PrimaryLogos = primaryLogos;
    }

    public String getTId() {
        return TId;
    }

    public void setTId(String TId) {
        this.TId = TId;
    }

    public String getCatArrayName() {
        return CatArrayName;
    }

    public void setCatArrayName(String catArrayName) {
        CatArrayName = catArrayName;
    }

    public String getAId() {
        return AId;
    }

    public void setAId(String AId) {
        this.AId = AId;
    }

    /**
     * Shown as the row title, scrolling as a marquee when it is longer than the row.
     */
    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getDAId() {
        return DAId;
    }

    public void setDAId(String DAId) {
        this.DAId = DAId;
    }

    public String getDownloads() {
        return Downloads;
    }

    public void setDownloads(String downloads) {
        Downloads = downloads;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String views) {
        Views = views;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }

    public void setPromoBanner(String promoBanner) {
        PromoBanner = promoBanner;
    }

    /**
     * The exit and more lists load this image only when it ends in .jpg, .png or .webp,
     * case-sensitive. Otherwise, a null value too, they load PrimaryLogos.
     */
    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    /**
     * Copied by getAssestImageArray but not shown by either list's adapter.
     */
    public String getShortDiscription() {
        return ShortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        ShortDiscription = shortDiscription;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

}
