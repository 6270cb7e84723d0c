package com.solvidor.bluecamera.sdkData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    /** The remote config: promoted apps, video ads and ad settings. */
    @GET("sdk_config.json")
    Call<SdkMainModel> doGetListResources();
}
