/*
 * Sends each SmarketApi request to the Macro.API_SMARKET service through one lazily created
 * singleton. The query methods pack their arguments into a string map of form fields.
 * getCustomFields, getMeetingList and the contact, check-in history and NFC queries also pass that
 * map through addBaseRequestInformation, which stamps the device number, device type, IP and
 * account. The upload methods hand their request object to the service as it is. Every call runs
 * on the io scheduler, delivers its result or error to the subscriber's callbacks on the Android
 * main thread, and returns the Disposable that cancels it.
 */
package com.zensavo.intelligentsignin.api;

import android.text.TextUtils;

import com.lib.common.CommonConfig;
import com.zensavo.intelligentsignin.api.base.BaseApi;
import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
import com.zensavo.intelligentsignin.api.service.SmarketApiService;
import com.zensavo.intelligentsignin.bean.manager.BaseResponse;
import com.zensavo.intelligentsignin.bean.smarket.CheckInHistoryResponse;
import com.zensavo.intelligentsignin.bean.smarket.CheckSessionResponse;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInRequest;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInResponse;
import com.zensavo.intelligentsignin.bean.smarket.CustomFieldsResponse;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponse;
import com.zensavo.intelligentsignin.bean.smarket.LoginResponse;
import com.zensavo.intelligentsignin.bean.smarket.MeetingListResponse;
import com.zensavo.intelligentsignin.bean.smarket.NFCListResponse;
import com.zensavo.intelligentsignin.bean.smarket.StatisticsUploadRequest;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;
import com.zensavo.intelligentsignin.util.AppUtils;
import com.zensavo.intelligentsignin.util.Macro;
import com.zensavo.intelligentsignin.util.app.Session;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SmarketApi_Normal extends BaseApi<SmarketApiService> implements SmarketApi {

    /**
     * Holds the single instance: null until the first getInstance call, and null again after
     * destroyInstance.
     */
    private static SmarketApi_Normal INSTANCE;

    private SmarketApi_Normal() {
        super(Macro.API_SMARKET, SmarketApiService.class);
    }

    /**
     * Creates the client on the first call; later calls return the same object until
     * destroyInstance is called.
     */
    public static SmarketApi_Normal getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SmarketApi_Normal();
        }
        return INSTANCE;
    }

    /**
     * Drops the cached client so that the next getInstance builds a new one from the current
     * Macro.API_SMARKET value.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public Disposable login(String email, String password, Subscriber<LoginResponse> subscriber) {
        // Login sends fixed client descriptor fields alongside the credentials and gets no device
        // or account fields from addBaseRequestInformation.
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        map.put("clientType", "1");
        map.put("clientBrand", "Netscape");
        map.put("clientVersion", "5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.132 Safari/537.36");
        map.put("platform", "zensavo");
        map.put("_deviceType", "pda");

        // subscribeOn and unsubscribeOn keep the network call and its cancellation off the main
        // thread, while observeOn delivers onNext and onError on the main thread; there is no
        // completion callback.
        return apiService.login(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable checkSession(String sess, Subscriber<CheckSessionResponse> subscriber) {
        Map<String, String> map = new HashMap<>();
        // The token is the only field sent; no device or account information is added.
        map.put("sess", sess);
        return apiService.checkSession(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getCustomFields(String seminarId, String sess, Subscriber<CustomFieldsResponse> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("seminarId", seminarId);
        map.put("sess", sess);

        // addBaseRequestInformation adds its fields to this same map before the map is handed to
        // the service.
        return apiService.getCustomFields(addBaseRequestInformation(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getMeetingList(String tenantId, int start, int num, String sess, Subscriber<MeetingListResponse> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The ints become decimal strings for the form; for example, start 0 and num 100 are sent
        // as "0" and "100".
        map.put("start", start + "");
        map.put("num", num + "");
        map.put("sess", sess);

        // This query is scoped by tenantId rather than seminarId, but it still carries the device
        // and account fields.
        return apiService.getMeetingList(addBaseRequestInformation(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getContactListCompressed(String seminarId, String lastModify, int start, int num,
                                               String sess, String contactId, Subscriber<byte[]> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("seminarId", seminarId);
        map.put("lastModify", lastModify);
        map.put("start", start + "");
        map.put("num", num + "");
        // type and version are fixed values sent with every contact request, whatever the
        // arguments are.
        map.put("type", "app");
        map.put("sess", sess);
        map.put("contactId", contactId);
        map.put("version", "2");

        return apiService.getContactListCompressed(addBaseRequestInformation(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getCheckInHistory(String seminarId, String lastModify, int start, int num,
                                        String sess, int signingPointId, int groupId, int type,
                                        Subscriber<CheckInHistoryResponse> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("seminarId", seminarId);
        map.put("lastModify", lastModify);
        map.put("start", start + "");
        map.put("num", num + "");
        map.put("sess", sess);
        // Exactly one scope id is sent. Type 0 puts signingPointId and any other type puts
        // groupId, so type 1 with groupId 7 sends groupId "7" and no signingPointId.
        if (type == 0) {
            map.put("signingPointId", signingPointId + "");
        } else {
            map.put("groupId", groupId + "");
        }
        // The contact list request also sends version "2"; the other queries send no version
        // field.
        map.put("version", "2");

        return apiService.getCheckInHistory(addBaseRequestInformation(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getNFCList(String seminarId, String lastModify, int start, int num, String sess,
                                 Subscriber<NFCListResponse> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("seminarId", seminarId);
        map.put("lastModify", lastModify);
        map.put("start", start + "");
        map.put("num", num + "");
        map.put("sess", sess);

        return apiService.getNFCList(addBaseRequestInformation(map))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getMeetingInformation(String seminarId, String sess, Subscriber<byte[]> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("seminarId", seminarId);
        map.put("sess", sess);

        // This request and getSigningPointInformation skip addBaseRequestInformation, so only
        // seminarId and sess reach the service.
        return apiService.getMeetingInformation(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable getSigningPointInformation(String seminarId, String sess, Subscriber<GroupListResponse> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("seminarId", seminarId);
        map.put("sess", sess);

        return apiService.getSigningPointInformation(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable isFaceImgByID(String mappingId, Subscriber<byte[]> subscriber) {
        Map<String, String> map = new HashMap<>();
        // The mapping id is the only field; no session token or device information is sent.
        map.put("mappingId", mappingId);

        return apiService.isFaceImgById(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable statisticsUpload(StatisticsUploadRequest request, Subscriber<BaseResponse> subscriber) {
        // The request object goes to the service unchanged; no form map or device fields are built
        // here, and the same holds for createCheckIn and updateUser.
        return apiService.statisticsUpload(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable createCheckIn(CreateCheckInRequest request, Subscriber<CreateCheckInResponse> subscriber) {
        return apiService.createCheckIn(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    @Override
    public Disposable updateUser(UpdateUserRequest request, Subscriber<UpdateUserInforResponse> subscriber) {
        return apiService.updateUserInfor(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber.onNext, subscriber.onError);
    }

    /**
     * 添加基础请求信息
     */
    private Map<String, String> addBaseRequestInformation(Map<String, String> map) {
        // The IP is cached in the static Macro field on first use, so later calls reuse the
        // address read then for as long as the field stays non-empty.
        if (TextUtils.isEmpty(Macro.DEVICE_IP)) {
            Macro.DEVICE_IP = AppUtils.getIPAddress();
        }
        if (TextUtils.isEmpty(Macro.ACCOUNT)) {
            // The account is cached the same way, from the logged-in user's mobile number read
            // through a fresh Session, and is kept while Macro.ACCOUNT is non-empty.
            Macro.ACCOUNT = new Session().getLoginUserInfor().getMobile();
        }
        // The unique device id is read on every call rather than cached.
        map.put("deviceNum", AppUtils.getUniqueId());
        // CommonConfig.APP_TYPE picks one of two fixed device-type labels: 0 gets the first and
        // any other value gets the second.
        if (CommonConfig.APP_TYPE == 0) {
            map.put("deviceType", "一体机");
        } else {
            map.put("deviceType", "门禁");
        }
        map.put("ip", Macro.DEVICE_IP);
        map.put("account", Macro.ACCOUNT);
        // The caller's map is changed in place and returned, so any caller key named deviceNum,
        // deviceType, ip or account is overwritten by these values.
        return map;
    }
}
