package com.solvidor.bluecamera.blurcamera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solvidor.bluecamera.R;

/**
 * Settings actions. Callers pass the application context, so every intent starts a new task.
 */
public class AppDataClass {

    /**
     * Shares the app name and its store link as text through a chooser.
     */
    public static void doShare(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(share, "Share App");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Opens the store page listing the publisher's apps.
     */
    public static void OpenDevloperAccount(Context context) {
        openStore(context, "market://search?q=pub:" + context.getString(R.string.publisher_name));
    }

    /**
     * Opens this app's store page.
     */
    public static void doRate(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName());
    }

    // As Start1Activity.RateApp: a toast instead of ActivityNotFoundException when no store app
    // is installed.
    private static void openStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
