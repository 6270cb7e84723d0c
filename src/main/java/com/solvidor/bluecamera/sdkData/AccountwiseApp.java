package com.solvidor.bluecamera.sdkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One promoted app of the config's accountwiseApp. */
public class AccountwiseApp {
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("Logo")
    @Expose
    private String logo;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("PromoBanner")
    @Expose
    private String promoBanner;
    @SerializedName("ShortDiscription")
    @Expose
    private String shortDiscription;

    public String getAppName() {
        return appName;
    }

    public String getLogo() {
        return logo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPromoBanner() {
        return promoBanner;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }
}
