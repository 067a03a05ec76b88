package com.zensavo.intelligentsignin.api;

import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
import com.zensavo.intelligentsignin.bean.smarket.CreateCheckInRequest;
import com.zensavo.intelligentsignin.bean.smarket.StatisticsUploadRequest;
import com.zensavo.intelligentsignin.bean.smarket.UpdateUserRequest;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Each call starts one request right away and returns its Disposable. The result or error reaches
 * the given Subscriber, and disposing the handle stops further callbacks.
 */
public interface SmarketApi {

    Disposable login(String email, String password, Subscriber subscriber);

    Disposable checkSession(String sess, Subscriber subscriber);

    Disposable getCustomFields(String seminarId, String sess, Subscriber subscriber);

    Disposable getMeetingList(String tenantId, int start, int num, String sess, Subscriber subscriber);

    Disposable getContactListCompressed(String seminarId, String lastModify, int start, int num,
                                        String sess, String contactId, Subscriber subscriber);

    /**
     * In SmarketApi_Normal, type 0 sends only signingPointId and any other type sends only
     * groupId.
     */
    Disposable getCheckInHistory(String seminarId, String lastModify, int start, int num, String sess,
                                 int signingPointId, int groupId, int type, Subscriber subscriber);

    Disposable getNFCList(String seminarId, String lastModify, int start, int num, String sess, Subscriber subscriber);

    Disposable getMeetingInformation(String seminarId, String sess, Subscriber subscriber);

    Disposable getSigningPointInformation(String seminarId, String sess, Subscriber subscriber);

    Disposable isFaceImgByID(String mappingId, Subscriber subscriber);

    Disposable statisticsUpload(StatisticsUploadRequest request, Subscriber subscriber);

    Disposable createCheckIn(CreateCheckInRequest request, Subscriber subscriber);

    Disposable updateUser(UpdateUserRequest request, Subscriber subscriber);
}
