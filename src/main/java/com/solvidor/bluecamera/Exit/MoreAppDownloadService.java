package com.solvidor.bluecamera.Exit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.solvidor.bluecamera.sdkData.APIClient;
import com.solvidor.bluecamera.sdkData.APIInterface;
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
                    fill(CommonArray.Cross_platform_data, body.getCrossPlatformData());
                    fill(CommonArray.allHotAppDataBens, body.getAllHotlink());
                    fill(CommonArray.Accountwise_App, body.getAccountwiseApp());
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

    private static void fill(List<AllHotAppDataBens> list, List<? extends CrossPlatformDatum> apps) {
        list.clear();
        if (apps != null) {
            for (CrossPlatformDatum app : apps) {
                AllHotAppDataBens bean = new AllHotAppDataBens();
                bean.setAppName(app.getAppName());
                bean.setLogo(app.getLogo());
                bean.setPackageName(app.getPackageName());
                bean.setPromoBanner(app.getPromoBanner());
                bean.setShortDiscription(app.getShortDiscription());
                list.add(bean);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
