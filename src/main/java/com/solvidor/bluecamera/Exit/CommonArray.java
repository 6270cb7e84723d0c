/*
 * Keeps three process-wide lists of promoted apps and two helpers. One helper opens an app's store
 * listing; the other builds a list of a requested length by repeating a source list in order. The
 * exit and more screens read these lists and shuffle two of them in place.
 */
package com.solvidor.bluecamera.Exit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class CommonArray {
    /**
     * Static and mutable: a shuffle done by one screen changes the order that every later reader
     * sees.
     */
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> Cross_platform_data = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> Accountwise_App = new ArrayList<>();
    public static void getApp(Context mContext, String packageName) {
        // Nothing here catches the exception that startActivity throws when no app handles market:
        // URIs.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
    // Builds a list of the given size by cycling through the source list
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(int count, ArrayList<AllHotAppDataBens> apps) {
        ArrayList<AllHotAppDataBens> arrayList = new ArrayList<>();
        int sourceIndex = 0;
        for (int i = 0; i < count; i++) {
            // With 3 source apps and count 7, the indexes run 0,1,2,0,1,2,0. An empty source list
            // makes i % 0 throw ArithmeticException when count is positive; a count of 0 or less
            // returns an empty list.
            if (i % apps.size() == 0 || i == 0) {
                sourceIndex = 0;
            } else {
                sourceIndex++;
            }
            // Each entry is a new object, so editing the result leaves the source untouched; Icon
            // and the ad-setting fields stay null.
            AllHotAppDataBens allHotAppDataBens = new AllHotAppDataBens();
            allHotAppDataBens.setAId(apps.get(sourceIndex).getAId());
            allHotAppDataBens.setCatArrayName(apps.get(sourceIndex).getCatArrayName());
            allHotAppDataBens.setAppName(apps.get(sourceIndex).getAppName());
            allHotAppDataBens.setPackageName(apps.get(sourceIndex).getPackageName());
            allHotAppDataBens.setDAId(apps.get(sourceIndex).getDAId());
            allHotAppDataBens.setDownloads(apps.get(sourceIndex).getDownloads());
            allHotAppDataBens.setViews(apps.get(sourceIndex).getViews());
            allHotAppDataBens.setPromoBanner(apps.get(sourceIndex).getPromoBanner());
            allHotAppDataBens.setLogo(apps.get(sourceIndex).getLogo());
            allHotAppDataBens.setShortDiscription(apps.get(sourceIndex).getShortDiscription());
            allHotAppDataBens.setTId(apps.get(sourceIndex).getTId());
            allHotAppDataBens.setPrimaryLogos(apps.get(sourceIndex).getPrimaryLogos());
            allHotAppDataBens.setSsbanner(apps.get(sourceIndex).getSsbanner());
            arrayList.add(allHotAppDataBens);
        }
        return arrayList;
    }
}
