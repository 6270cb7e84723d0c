/*
 * Top of the Gson-parsed config answer that APIInterface.doGetListResources returns: three lists
 * of promoted apps, the video ads, the jsonData object and the AdsShowFlag text, each read only
 * through its getter.
 */
package com.solvidor.bluecamera.sdkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The config server's answer, read by Gson. */
public class SdkMainModel {
    /**
     * A list whose key is missing stays null, not empty; an empty JSON array gives an empty list.
     */
    @SerializedName("crossPlatformData")
    @Expose
    private List<CrossPlatformDatum> crossPlatformData;
    @SerializedName("allHotlink")
    @Expose
    private List<AllHotlink> allHotlink;
    @SerializedName("accountwiseApp")
    @Expose
    private List<AccountwiseApp> accountwiseApp;
    @SerializedName("videoAds")
    @Expose
    private List<VideoAd> videoAds;
    @SerializedName("jsonData")
    @Expose
    private JsonData jsonData;
    @SerializedName("AdsShowFlag")
    @Expose
    private String adsShowFlag;

    public List<CrossPlatformDatum> getCrossPlatformData() {
        return crossPlatformData;
    }

    public List<AllHotlink> getAllHotlink() {
        return allHotlink;
    }

    public List<AccountwiseApp> getAccountwiseApp() {
        return accountwiseApp;
    }

    public List<VideoAd> getVideoAds() {
        return videoAds;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    public String getAdsShowFlag() {
        return adsShowFlag;
    }
}
