/*
 * Receives the config's jsonData object through Gson: fifteen String fields, each filled from the
 * key in its SerializedName annotation and read through plain getters; the class itself has no
 * setters.
 */
package com.solvidor.bluecamera.sdkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The config's jsonData: the CF dialog switch and link, and the ad network values. */
public class JsonData {
    /**
     * JSON key names are matched case-sensitively, so a server sending "cf" instead of "CF" leaves
     * this field null.
     */
    @SerializedName("CF")
    @Expose
    private String cF;
    @SerializedName("CURL")
    @Expose
    private String cURL;
    /**
     * Every value, priorities and switches included, is kept as text; Gson stores a JSON number or
     * boolean under these keys as its text too, and any conversion is left to the caller.
     */
    @SerializedName("AM_FB_Priority")
    @Expose
    private String aMFBPriority;
    @SerializedName("AM_APP_ID")
    @Expose
    private String aMAPPID;
    @SerializedName("AM_INTERSTITIAL")
    @Expose
    private String aMINTERSTITIAL;
    @SerializedName("AM_BETA")
    @Expose
    private String aMBETA;
    @SerializedName("AM_NATIVE")
    @Expose
    private String aMNATIVE;
    @SerializedName("AM_RECTANGLE")
    @Expose
    private String aMRECTANGLE;
    @SerializedName("AM_BANNER")
    @Expose
    private String aMBANNER;
    /**
     * The Java field names are only Gson's targets: renaming one changes nothing while its
     * SerializedName stays, but changing the annotation changes which JSON key is read.
     */
    @SerializedName("FB_AppID")
    @Expose
    private String fBAppID;
    @SerializedName("FB_INTERSTITIAL")
    @Expose
    private String fBINTERSTITIAL;
    @SerializedName("FB_NATIVE")
    @Expose
    private String fBNATIVE;
    @SerializedName("FB_NATIVE_BANNER")
    @Expose
    private String fBNATIVEBANNER;
    @SerializedName("FB_RECTANGLE")
    @Expose
    private String fBRECTANGLE;
    @SerializedName("FB_BANNER")
    @Expose
    private String fBBANNER;

    public String getCF() {
        return cF;
    }

    public String getCURL() {
        return cURL;
    }

    public String getAMFBPriority() {
        return aMFBPriority;
    }

    public String getAMAPPID() {
        return aMAPPID;
    }

    public String getAMINTERSTITIAL() {
        return aMINTERSTITIAL;
    }

    public String getAMBETA() {
        return aMBETA;
    }

    public String getAMNATIVE() {
        return aMNATIVE;
    }

    public String getAMRECTANGLE() {
        return aMRECTANGLE;
    }

    public String getAMBANNER() {
        return aMBANNER;
    }

    public String getFBAppID() {
        return fBAppID;
    }

    public String getFBINTERSTITIAL() {
        return fBINTERSTITIAL;
    }

    public String getFBNATIVE() {
        return fBNATIVE;
    }

    public String getFBNATIVEBANNER() {
        return fBNATIVEBANNER;
    }

    public String getFBRECTANGLE() {
        return fBRECTANGLE;
    }

    public String getFBBANNER() {
        return fBBANNER;
    }
}
