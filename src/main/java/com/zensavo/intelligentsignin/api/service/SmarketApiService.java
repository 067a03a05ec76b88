/*
 * Declares the Retrofit POST endpoints for login, session checks, meetings, contacts, signing
 * points and check-ins. Each takes a body, mostly a string map, which the installed converter
 * serializes. All paths but getNFCList's start with a slash and resolve from the host root;
 * getNFCList's resolves under the base URL's path.
 */
package com.zensavo.intelligentsignin.api.service;

import com.zensavo.intelligentsignin.bean.manager.BaseResponse;
import com.zensavo.intelligentsignin.bean.smarket.CheckInHistoryResponse;
import com.zensavo.intelligentsignin.bean.smarket.CheckSessionResponse;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInResponse;
import com.zensavo.intelligentsignin.bean.smarket.CustomFieldsResponse;
import com.zensavo.intelligentsignin.bean.smarket.GroupListResponse;
import com.zensavo.intelligentsignin.bean.smarket.LoginResponse;
import com.zensavo.intelligentsignin.bean.smarket.MeetingListResponse;
import com.zensavo.intelligentsignin.bean.smarket.NFCListResponse;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserInforResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SmarketApiService {
    //登录服务
    @POST("/account/login")
    Observable<LoginResponse> login(@Body Map<String, String> params);
    @POST("/anonymous/checkSess")
    Observable<CheckSessionResponse> checkSession(@Body Map<String, String>data) ;
    /**
     * Declared as raw bytes rather than a bean, so the caller decodes the payload;
     * getMeetingInformation and getContactListCompressed do the same.
     */
    @POST("/customForm/isFaceImg")
    Observable<byte[]> isFaceImgById(@Body Map<String, String>params);
    @POST("/seminar/get")
    Observable<byte[]> getMeetingInformation(@Body Map<String, String>params);
    /**
     * Typed as Object, so any bean or map can be sent and the converter decides its JSON shape;
     * createCheckIn and statisticsUpload take their bodies the same way.
     */
    @POST("/admin/seminar/contacts/update")
    Observable<UpdateUserInforResponse> updateUserInfor(@Body java.lang.Object param);
    @POST("/app/seminar/getList")
    Observable<MeetingListResponse> getMeetingList(@Body Map<String,String> params);
    @POST("/api/seminar/app/signingpoint/group/query")
    Observable<GroupListResponse> getSigningPointInformation(@Body Map<String,String> params);
    /*获取nfc白卡信息*/
    @POST("app/seminar/contact/nfc/getList")
    Observable<NFCListResponse> getNFCList(@Body Map<String, String>params);
    /*获取用户集合*/
    @POST("/app/seminar/contact/getListCompressed")
    Observable<byte[]> getContactListCompressed(@Body Map<String, String>params);
    @POST("/app/seminar/contact/field/getCustomFields")
    Observable<CustomFieldsResponse> getCustomFields(@Body Map<String, String> params);
    @POST("/app/seminar/signingPoint/checkIn/create")
    Observable<CreateCheckInResponse> createCheckIn(@Body java.lang.Object param);
    @POST("/api/seminar/app/monitor/statistics/upload")
    Observable<BaseResponse> statisticsUpload(@Body java.lang.Object param);
    @POST("/app/seminar/signingPoint/checkIn/getList")
    Observable<CheckInHistoryResponse> getCheckInHistory(@Body Map<String,String>param);
}
