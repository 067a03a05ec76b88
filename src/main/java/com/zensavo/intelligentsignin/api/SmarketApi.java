/*
 * Declares the Smarket calls the app makes: login and session checks, queries for meetings,
 * contacts, check-in history, NFC entries and signing points, a face lookup, and uploads of
 * statistics, check-ins and user updates. Each call takes a Subscriber for its result and returns
 * a Disposable that the caller can keep to cancel the request, and most of the queries carry the
 * session token sess.
 */
package com.zensavo.intelligentsignin.api;

import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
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

import io.reactivex.rxjava3.disposables.Disposable;

public interface SmarketApi {

    Disposable login(String email, String password, Subscriber<LoginResponse> subscriber);

    Disposable checkSession(String sess, Subscriber<CheckSessionResponse> subscriber);

    Disposable getCustomFields(String seminarId, String sess, Subscriber<CustomFieldsResponse> subscriber);

    /**
     * start and num page through the list; SmarketApi_Normal sends them as decimal strings.
     */
    Disposable getMeetingList(String tenantId, int start, int num, String sess, Subscriber<MeetingListResponse> subscriber);

    /**
     * The result arrives as raw bytes rather than a parsed response, so the subscriber has to
     * decode the contact list itself.
     */
    Disposable getContactListCompressed(String seminarId, String lastModify, int start, int num,
                                        String sess, String contactId, Subscriber<byte[]> subscriber);

    /**
     * In SmarketApi_Normal, type 0 sends signingPointId and any other type sends groupId, so only
     * the id that matches type needs a real value.
     */
    Disposable getCheckInHistory(String seminarId, String lastModify, int start, int num, String sess,
                                 int signingPointId, int groupId, int type, Subscriber<CheckInHistoryResponse> subscriber);

    Disposable getNFCList(String seminarId, String lastModify, int start, int num, String sess, Subscriber<NFCListResponse> subscriber);

    Disposable getMeetingInformation(String seminarId, String sess, Subscriber<byte[]> subscriber);

    Disposable getSigningPointInformation(String seminarId, String sess, Subscriber<GroupListResponse> subscriber);

    /**
     * Like the contact and meeting-information calls, this one delivers raw bytes to the
     * subscriber.
     */
    Disposable isFaceImgByID(String mappingId, Subscriber<byte[]> subscriber);

    Disposable statisticsUpload(StatisticsUploadRequest request, Subscriber<BaseResponse> subscriber);

    Disposable createCheckIn(CreateCheckInRequest request, Subscriber<CreateCheckInResponse> subscriber);

    Disposable updateUser(UpdateUserRequest request, Subscriber<UpdateUserInforResponse> subscriber);
}
