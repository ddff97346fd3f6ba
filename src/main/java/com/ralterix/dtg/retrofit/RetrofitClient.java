package com.ralterix.dtg.retrofit;

import com.ralterix.dtg.common.AppConfiger;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the device authorisation server. The base URL is the deviceAuthServer
 * setting; the client is built again when the setting changes.
 */
public class RetrofitClient {

    // 설정이 없을 때: 존재할 수 없는 호스트(.invalid)라서 호출은 네트워크 오류로 끝난다
    private static final String NO_SERVER_URL = "http://device-auth.invalid/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Synchronized because the two static fields below are read and replaced together.
     */
    public static synchronized RetrofitInterface getApiService() {
        String baseUrl = AppConfiger.getInstance().getDeviceAuthServer();
        if (baseUrl.isEmpty()) {
            baseUrl = NO_SERVER_URL;
        } else if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        // Rebuilt only when the normalised URL differs from the one it was built with, so a
        // changed setting takes effect on the next call.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        // Each call creates a new service proxy from the cached Retrofit instance.
        return retrofit.create(RetrofitInterface.class);
    }
}
