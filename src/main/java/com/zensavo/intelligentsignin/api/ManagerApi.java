/*
 * Portal client on top of a Retrofit service inherited from BaseApi. Each public call builds its
 * request Observable from apiService and hands it to subscribe, which schedules it, connects it to
 * the given Subscriber's onNext and onError, and returns the Disposable. One lazily created
 * instance is shared until destroyInstance clears it. Its Session supplies the manager token for
 * the number-range calls, and uploadLog builds its own multipart body and parses the raw reply
 * itself.
 */
package com.zensavo.intelligentsignin.api;

import com.alibaba.fastjson.JSON;
import com.zensavo.intelligentsignin.BuildConfig;
import com.zensavo.intelligentsignin.api.base.BaseApi;
import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
import com.zensavo.intelligentsignin.api.service.ManagerApiService;
import com.zensavo.intelligentsignin.bean.manager.BaseResponse;
import com.zensavo.intelligentsignin.bean.manager.Checkinlog;
import com.zensavo.intelligentsignin.bean.manager.ConfigCodeResponse;
import com.zensavo.intelligentsignin.bean.manager.CurrencyResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMRequest;
import com.zensavo.intelligentsignin.bean.manager.DeviceCDMResponse;
import com.zensavo.intelligentsignin.bean.manager.DeviceInforResponse;
import com.zensavo.intelligentsignin.bean.manager.FaceTokenListResponse;
import com.zensavo.intelligentsignin.bean.manager.GetClientAvailableNOResponse;
import com.zensavo.intelligentsignin.bean.manager.ServerTimeResponse;
import com.zensavo.intelligentsignin.bean.manager.SetClientNOResponse;
import com.zensavo.intelligentsignin.bean.manager.UserNumberRangeResponse;
import com.zensavo.intelligentsignin.bean.manager.VersionResponse;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Commons;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.app.Session;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Singleton client for the Macro.API_MANAGER base address (the device portal). Every call runs on
 * the io scheduler and delivers its result on the Android main thread.
 */
public class ManagerApi extends BaseApi<ManagerApiService> {

    /**
     * Null until the first getInstance call, and null again after destroyInstance.
     */
    private static ManagerApi INSTANCE;

    /**
     * The token is asked for each time a number-range request is built, so the token current at
     * that moment is the one sent.
     */
    private final Session mSession;

    private ManagerApi() {
        super(Macro.API_MANAGER, ManagerApiService.class);
        mSession = new Session();
    }

    /**
     * Creates the instance on the first call; later calls return it until destroyInstance.
     */
    public static ManagerApi getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ManagerApi();
        }
        return INSTANCE;
    }

    /**
     * The next getInstance call then builds a new instance, for example after the base address
     * changed.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * 配置码重新登录，只取登录信息
     */
    public Disposable reLogin(String configCode, Subscriber<ConfigCodeResponse> subscriber) {
        // Identical to getConfigCodeInfo except that the second argument is true; both also send
        // the API type and this device's unique id.
        return subscribe(apiService.getConfigCodeInfor(configCode, true, Commons.getAPIType(), AppUtils.getUniqueId()), subscriber);
    }

    /**
     * 配置码登录，取登录信息、会议和配置
     */
    public Disposable getConfigCodeInfo(String configCode, Subscriber<ConfigCodeResponse> subscriber) {
        return subscribe(apiService.getConfigCodeInfor(configCode, false, Commons.getAPIType(), AppUtils.getUniqueId()), subscriber);
    }

    public Disposable getUpdateInfo(Subscriber<VersionResponse> subscriber) {
        // The update lookup is keyed by this build's application id.
        return subscribe(apiService.getUpdateInfo(BuildConfig.APPLICATION_ID), subscriber);
    }

    public Disposable syncSignInformation(Checkinlog checkinlog, Subscriber<DeviceInforResponse> subscriber) {
        return subscribe(apiService.syncSignInformation(checkinlog), subscriber);
    }

    public Disposable recevieCMD(DeviceCDMRequest request, Subscriber<CurrencyResponse> subscriber) {
        // Takes the same request type as getDeviceCMD, but this reply keeps only code and message,
        // while getDeviceCMD's reply adds the queued command in data.
        return subscribe(apiService.recevieCMD(request), subscriber);
    }

    public Disposable getDeviceCMD(DeviceCDMRequest request, Subscriber<DeviceCDMResponse> subscriber) {
        return subscribe(apiService.getDeviceCMD(request), subscriber);
    }

    /**
     * The body is delivered unread; HTTP errors arrive through onNext as an unsuccessful Response.
     */
    public Disposable downloadFile(String url, Subscriber<Response<ResponseBody>> subscriber) {
        return subscribe(apiService.downloadFile(url), subscriber);
    }

    /**
     * 会议人脸 token 列表，lastModify 之后的第 skip 条起 take 条
     */
    public Disposable getFaceTokenList(String seminarId, int skip, int take, String lastModify, Subscriber<FaceTokenListResponse> subscriber) {
        return subscribe(apiService.getFaceTokenList(seminarId, skip, take, lastModify), subscriber);
    }

    public Disposable getServerTime(Subscriber<ServerTimeResponse> subscriber) {
        return subscribe(apiService.getServerTime(), subscriber);
    }

    public Disposable getClientAvailableNO(String clientId, Subscriber<GetClientAvailableNOResponse> subscriber) {
        return subscribe(apiService.getClientAvailableNO(clientId), subscriber);
    }

    public Disposable setClientNO(String clientId, long usedNO, String abandoningNO, Subscriber<SetClientNOResponse> subscriber) {
        return subscribe(apiService.setClientNO(clientId, usedNO, abandoningNO), subscriber);
    }

    /**
     * Sends the file as the multipart part "file", with taskId and deviceCode as text parts. An
     * HTTP error or a body that is not the portal's JSON reaches onError.
     */
    public Disposable uploadLog(String taskId, String deviceCode, File file, Subscriber<BaseResponse> subscriber) {
        // OkHttp reads the file when the body is written on the io thread, not here; the part is
        // labelled application/zip whatever the file holds.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/zip"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("taskId", RequestBody.create(MediaType.parse("multipart/form-data"), taskId));
        map.put("deviceCode", RequestBody.create(MediaType.parse("multipart/form-data"), deviceCode));
        // map runs on the io scheduler, before observeOn, so reading and parsing the body stay off
        // the main thread.
        return subscribe(apiService.uploadLog(part, map).map(response -> {
            // isSuccessful is true only for 2xx codes; the HttpException keeps the status code for
            // onError to read.
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            // Reads the whole body as a string and keeps only code and message, the fields that
            // BaseResponse declares.
            return JSON.parseObject(response.body().string(), BaseResponse.class);
        }), subscriber);
    }

    /**
     * 获取设备白卡号段。The portal token goes in the Authorization header, the device in the body.
     */
    public Disposable getUserNumberRange(String deviceNum, boolean isSetRange, Long seminarId, Subscriber<UserNumberRangeResponse> subscriber) {
        // HashMap accepts a null seminarId, so that key is present with a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceNum", deviceNum);
        map.put("isSetRange", isSetRange);
        map.put("seminarId", seminarId);
        return subscribe(apiService.getUserNumberRange(mSession.getManagerToken(), map), subscriber);
    }

    /**
     * 更新设备白卡号段
     */
    public Disposable updateNumberRange(String deviceCode, String deviceNum, Long seminarId, Subscriber<UserNumberRangeResponse> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        map.put("deviceNum", deviceNum);
        map.put("seminarId", seminarId);
        return subscribe(apiService.updateNumberRange(mSession.getManagerToken(), map), subscriber);
    }

    /**
     * 获取会议当前最大用户号
     */
    public Disposable getMaxUserNumber(Long seminarId, Subscriber<UserNumberRangeResponse> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("seminarId", seminarId);
        return subscribe(apiService.getMaxUserNumber(mSession.getManagerToken(), map), subscriber);
    }

    /**
     * Only onNext and onError are passed, so completion triggers no callback. Disposing the result
     * stops delivery, and unsubscribeOn moves the dispose work, which for a Retrofit call is its
     * cancellation, onto an io thread.
     */
    private <T> Disposable subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }
}
