/*
 * Declares the Retrofit endpoints for update checks, config lookup, device commands, check-in and
 * face sync, card-number ranges, face tokens, client numbering, server time, file download and log
 * upload. With the RxJava3 adapter from RetrofitFactory, each call runs only once subscribed.
 * Paths starting with a slash resolve from the host root and ignore any path in the base URL.
 */
package com.zensavo.intelligentsignin.api.service;

import com.zensavo.intelligentsignin.bean.manager.Checkinlog;
import com.zensavo.intelligentsignin.bean.manager.ConfigCodeResponse;
import com.zensavo.intelligentsignin.bean.manager.CurrencyResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceInforResponse;
import com.zensavo.intelligentsignin.bean.manager.FacePassStatusResponse;
import com.zensavo.intelligentsignin.bean.manager.FaceTokenListResponse;
import com.zensavo.intelligentsignin.bean.manager.GetClientAvailableNOResponse;
import com.zensavo.intelligentsignin.bean.manager.ServerTimeResponse;
import com.zensavo.intelligentsignin.bean.manager.SetClientNOResponse;
import com.zensavo.intelligentsignin.bean.manager.UserNumberRangeResponse;
import com.zensavo.intelligentsignin.bean.manager.VersionResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ManagerApiService {

    /**
     * productName is URL-encoded into the query string; a null value leaves the parameter out.
     */
    @GET("/api/App/GetLastUpdateInfo")
    Observable<VersionResponse> getUpdateInfo(@Query("productName") String productName);

    /**
     * Sent as a form-encoded body; loginOnly and meetingServerType are written as their string
     * forms, such as true or 2.
     */
    @FormUrlEncoded
    @POST("/api/ConfigCode/GetConfigByCode")
    Observable<ConfigCodeResponse> getConfigCodeInfor(@Field("configCode") String configCode, @Field("loginOnly") boolean loginOnly,
                                                      @Field("meetingServerType") int meetingServerType, @Field("deviceNum") String deviceNum);

    /**
     * With no leading slash this path resolves under the base URL's path, so a base ending in /v1/
     * yields /v1/api/device/getDeviceCmd.
     */
    @POST("api/device/getDeviceCmd")
    Observable<DeviceCDMResponse> getDeviceCMD(@Body Object object);

    @POST("/api/device/receiveCmd")
    Observable<CurrencyResponse> recevieCMD(@Body Object object);

    @POST("/api/App/FaceRecognitionAdd")
    Observable<DeviceInforResponse> syncSignFaceInformation(@Body Object signFaceLog);

    @POST("/api/Seminar/AddCheckinLogs")
    Observable<DeviceInforResponse> syncSignInformation(@Body Checkinlog checkinlog);

    /**
     * The token is copied verbatim into Authorization, so any scheme prefix must already be in the
     * string; updateNumberRange and getMaxUserNumber do the same.
     */
    @POST("/api/WhiteCardNo/getUserNumberRange")
    Observable<UserNumberRangeResponse> getUserNumberRange(@Header("Authorization") String token, @Body Object object);

    @POST("/api/WhiteCardNo/updateNumberRange")
    Observable<UserNumberRangeResponse> updateNumberRange(@Header("Authorization") String token, @Body Object object);

    @GET("/api/Contact/GetTokenFace")
    Observable<FaceTokenListResponse> getFaceTokenList(@Query("seminarId") String seminarId, @Query("skip") int skip,
                                                       @Query("take") int take,  @Query("lastModify") String lastModify);

    /**
     * Two parameters are sent under other keys: bizSignpointID as signpointId and deviceCode as
     * assetCode.
     */
    @GET("/api/CheckinClient/CheckFacepassStatus")
    Observable<FacePassStatusResponse> getCheckFacepassStatus(@Query("clientId") String clientId, @Query("seminarId") String seminarId,
                                                              @Query("signpointId") String bizSignpointID, @Query("version") String version, @Query("assetCode") String deviceCode);

    @GET("/api/CheckinClient/GetClientAvailableNO")
    Observable<GetClientAvailableNOResponse> getClientAvailableNO(@Query("clientId") String clientId);
    @GET("/api/CheckinClient/SetClientNO")
    Observable<SetClientNOResponse> setClientNO(@Query("clientId") String clientId, @Query("usedNO") long usedNO, @Query("abandoningNO") String abandoningNO);

    /*服务器时间*/
    @POST("/api/device/GetServerTime")
    Observable<ServerTimeResponse> getServerTime();

    @POST("/api/WhiteCardNo/getMaxNumber")
    Observable<UserNumberRangeResponse>getMaxUserNumber(@Header("Authorization") String token, @Body Object object);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);

    /**
     * Sends the file part plus one form-data part for each map entry, named by its key.
     */
    @Multipart
    @POST("/api/device/UploadDeviceLog")
    Observable<Response<ResponseBody>> uploadLog(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> mapRequestBody);
}
