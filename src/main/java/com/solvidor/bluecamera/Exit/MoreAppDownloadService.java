package com.solvidor.bluecamera.Exit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solvidor.bluecamera.sdkData.APIClient;
import com.solvidor.bluecamera.sdkData.APIInterface;
import com.solvidor.bluecamera.sdkData.AccountwiseApp;
import com.solvidor.bluecamera.sdkData.AllHotlink;
import com.solvidor.bluecamera.sdkData.CrossPlatformDatum;
import com.solvidor.bluecamera.sdkData.SdkMainModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the config the splash reads and fills the lists the home, exit and more screens show:
 * CommonArray.Cross_platform_data from crossPlatformData, allHotAppDataBens from allHotlink and
 * Accountwise_App from accountwiseApp. Each answer replaces what an earlier one filled, so a
 * second start (StartActivity starts it again) does not list the apps twice. Stops itself when
 * the request ends.
 */
public class MoreAppDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.doGetListResources().enqueue(new Callback<SdkMainModel>() {
            @Override
            public void onResponse(Call<SdkMainModel> call, Response<SdkMainModel> response) {
                SdkMainModel body = response.body();
                if (body != null) {
                    List<CrossPlatformDatum> crossPlatformData = body.getCrossPlatformData();
                    CommonArray.Cross_platform_data.clear();
                    if (crossPlatformData != null) {
                        for (CrossPlatformDatum app : crossPlatformData) {
                            CommonArray.Cross_platform_data.add(bean(app.getAppName(), app.getLogo(), app.getPackageName(), app.getPromoBanner(), app.getShortDiscription()));
                        }
                    }
                    List<AllHotlink> allHotlink = body.getAllHotlink();
                    CommonArray.allHotAppDataBens.clear();
                    if (allHotlink != null) {
                        for (AllHotlink app : allHotlink) {
                            CommonArray.allHotAppDataBens.add(bean(app.getAppName(), app.getLogo(), app.getPackageName(), app.getPromoBanner(), app.getShortDiscription()));
                        }
                    }
                    List<AccountwiseApp> accountwiseApp = body.getAccountwiseApp();
                    CommonArray.Accountwise_App.clear();
                    if (accountwiseApp != null) {
                        for (AccountwiseApp app : accountwiseApp) {
                            CommonArray.Accountwise_App.add(bean(app.getAppName(), app.getLogo(), app.getPackageName(), app.getPromoBanner(), app.getShortDiscription()));
                        }
                    }
                }
                stopSelf(startId);
            }

            @Override
            public void onFailure(Call<SdkMainModel> call, Throwable t) {
                Log.e("MoreAppDownloadService", String.valueOf(t.getMessage()));
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private static AllHotAppDataBens bean(String appName, String logo, String packageName, String promoBanner, String shortDiscription) {
        AllHotAppDataBens bean = new AllHotAppDataBens();
        bean.setAppName(appName);
        bean.setLogo(logo);
        bean.setPackageName(packageName);
        bean.setPromoBanner(promoBanner);
        bean.setShortDiscription(shortDiscription);
        return bean;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
