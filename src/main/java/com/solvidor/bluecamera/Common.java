package com.solvidor.bluecamera;

import com.solvidor.bluecamera.sdkData.CrossPlatformDatum;

import java.util.ArrayList;

/**
 * What the splash received from the config server, shared by the screens: the CF dialog switch
 * and link (Start1Activity), the apps shown before home (SkipActivity) and every promoted app.
 */
public class Common {
    public static String CF;
    public static String CURL;
    public static ArrayList<CrossPlatformDatum> sdkAdData = new ArrayList<>();
    public static ArrayList<CrossPlatformDatum> crossPlatformData = new ArrayList<>();
}
