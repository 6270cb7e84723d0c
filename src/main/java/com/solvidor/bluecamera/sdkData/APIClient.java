package com.solvidor.bluecamera.sdkData;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the config server. BASE_URL is a setting: the System property "config.url", else
 * this machine's config server stand-in (stubs/server/serve.sh).
 */
public class APIClient {
    public static String BASE_URL = System.getProperty("config.url", "http://127.0.0.1:8765/");

    public static Retrofit getClient() {
        // Callbacks are posted to the main looper, as Retrofit does on a device, so the callers'
        // Handlers and views are used on the main thread.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
