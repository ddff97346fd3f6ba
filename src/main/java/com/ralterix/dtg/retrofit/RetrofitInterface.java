/*
 * Declares the single Retrofit GET call to apps/auth.do. Its seven arguments become query
 * parameters, and the reply is parsed into DeviceInfo.
 */
package com.ralterix.dtg.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitInterface
{
    // 파라미터 예 제조사&기기 고유번호&차량정보
    @GET("apps/auth.do?")
    Call<DeviceInfo> api_get_device_info(
            @Query("model_name") String modelName,
            @Query("serial_number") String serialNumber,
            @Query("car_number") String carNumber,
            @Query("fw_idx") int fwIdx,
            @Query("fw_version") String fwVersion,
            @Query("sw_idx") int swIdx,
            @Query("sw_version") String swVersion
    );
}
