package com.solvidor.bluecamera.com.gallery;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The next index given to a selected image, kept in SharedPreferences. HomeTab creates it before
 * the gallery can use the static methods.
 */
public class PreferenceManager {
    private static SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gallery", Context.MODE_PRIVATE);
    }

    public static int getIndexId() {
        return preferences.getInt("indexId", 0);
    }

    public static void setIndexId(int indexId) {
        preferences.edit().putInt("indexId", indexId).apply();
    }
}
