package com.solvidor.bluecamera.Exit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Process-wide lists shared by every screen, with no synchronization. ExitActivity and
 * MoreActivity shuffle two of them in place, so their order changes for every reader.
 */
public class CommonArray {
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> Cross_platform_data = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> Accountwise_App = new ArrayList<>();
    public static void getApp(Context mContext, String str) {
        // Opens the store page for the given package. ActivityNotFoundException from startActivity
        // reaches the caller when no app handles market: links.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str)));
    }
    // Builds a list of the given size by cycling through the source list
    public static ArrayList<AllHotAppDataBens> getAssestImageArray(int wallabale_adsCount, ArrayList<AllHotAppDataBens> allineadAppsModelArrayList) {
        ArrayList<AllHotAppDataBens> arrayList = new ArrayList<>();
        int sourceIndex = 0;
        // The source list must not be empty, because i % size would divide by zero. Each slot
        // takes source index i % size. For example, a count of 5 over 2 sources gives indices 0,
        // 1, 0, 1, 0.
        for (int i = 0; i < wallabale_adsCount; i++) {
            if (i % allineadAppsModelArrayList.size() == 0 || i == 0) {
                sourceIndex = 0;
            } else {
                sourceIndex++;
            }
            // Each slot is a new object, so repeated entries can be changed independently. Icon
            // and the ad fields stay null.
            AllHotAppDataBens allHotAppDataBens = new AllHotAppDataBens();
            allHotAppDataBens.setAId(allineadAppsModelArrayList.get(sourceIndex).getAId());
            allHotAppDataBens.setCatArrayName(allineadAppsModelArrayList.get(sourceIndex).getCatArrayName());
            allHotAppDataBens.setAppName(allineadAppsModelArrayList.get(sourceIndex).getAppName());
            allHotAppDataBens.setPackageName(allineadAppsModelArrayList.get(sourceIndex).getPackageName());
            allHotAppDataBens.setDAId(allineadAppsModelArrayList.get(sourceIndex).getDAId());
            allHotAppDataBens.setDownloads(allineadAppsModelArrayList.get(sourceIndex).getDownloads());
            allHotAppDataBens.setViews(allineadAppsModelArrayList.get(sourceIndex).getViews());
            allHotAppDataBens.setPromoBanner(allineadAppsModelArrayList.get(sourceIndex).getPromoBanner());
            allHotAppDataBens.setLogo(allineadAppsModelArrayList.get(sourceIndex).getLogo());
            allHotAppDataBens.setShortDiscription(allineadAppsModelArrayList.get(sourceIndex).getShortDiscription());
            allHotAppDataBens.setTId(allineadAppsModelArrayList.get(sourceIndex).getTId());
            allHotAppDataBens.setPrimaryLogos(allineadAppsModelArrayList.get(sourceIndex).getPrimaryLogos());
            allHotAppDataBens.setSsbanner(allineadAppsModelArrayList.get(sourceIndex).getSsbanner());
            arrayList.add(allHotAppDataBens);
        }
        return arrayList;
    }
}
