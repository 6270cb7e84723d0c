/*
 * Holds one entry of the config's videoAds as ten String fields, each filled by Gson from the
 * capitalized key in its SerializedName; unlike JsonData it has setters, so fields can also be
 * changed in code after parsing.
 */
package com.solvidor.bluecamera.sdkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One video ad of the config's videoAds. */
public class VideoAd {
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("AppLogo")
    @Expose
    private String appLogo;
    @SerializedName("AppDescription")
    @Expose
    private String appDescription;
    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;
    /**
     * Skip time, ratio, rating and downloads are kept as text: Gson stores a JSON number here as
     * its digits, so "5" and 5 both give "5", and any parsing happens where the value is used.
     */
    @SerializedName("VideoSkipTime")
    @Expose
    private String videoSkipTime;
    @SerializedName("AppDownloadLink")
    @Expose
    private String appDownloadLink;
    @SerializedName("VideoRatio")
    @Expose
    private String videoRatio;
    @SerializedName("AppRating")
    @Expose
    private String appRating;
    @SerializedName("ReviewUser")
    @Expose
    private String reviewUser;
    @SerializedName("Downloads")
    @Expose
    private String downloads;

    /**
     * Getters return exactly what was parsed or last set, with no defaults; a key absent from the
     * entry returns null.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Setters overwrite without checks, so an empty or null URL is stored as given.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoSkipTime() {
        return videoSkipTime;
    }

    public void setVideoSkipTime(String videoSkipTime) {
        this.videoSkipTime = videoSkipTime;
    }

    public String getAppDownloadLink() {
        return appDownloadLink;
    }

    public void setAppDownloadLink(String appDownloadLink) {
        this.appDownloadLink = appDownloadLink;
    }

    public String getVideoRatio() {
        return videoRatio;
    }

    public void setVideoRatio(String videoRatio) {
        this.videoRatio = videoRatio;
    }

    public String getAppRating() {
        return appRating;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public String getReviewUser() {
        return reviewUser;
    }

    public void setReviewUser(String reviewUser) {
        this.reviewUser = reviewUser;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }
}
