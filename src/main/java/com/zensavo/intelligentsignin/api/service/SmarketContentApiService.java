/*
 * Declares two multipart upload endpoints that take the same nine command text parts and one file
 * part and differ only in path.
 */
package com.zensavo.intelligentsignin.api.service;

import com.zensavo.intelligentsignin.bean.smarket.UploadImageResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SmarketContentApiService {

    //上传人脸图像
    @Multipart
    @POST("/file/upload")
    Observable<UploadImageResponse> uploadFace(@Part("command[size]") RequestBody commandSize,
                              @Part("command[orn]") RequestBody commandOrn,
                              @Part("command[dst]") RequestBody commandDst,
                              @Part("command[type]") RequestBody commandType,
                              @Part("command[cmd]") RequestBody commandCmd,
                              @Part("command[seq]") RequestBody commandSeq,
                              @Part("command[ver]") RequestBody commandVer,
                              @Part("command[body]") RequestBody commandBody,
                              @Part("command[sess]") RequestBody commandSess,
                              @Part MultipartBody.Part file);

    //上传人脸图像
    @Multipart
    @POST("/content/file/upload")
    Observable<UploadImageResponse> uploadFace2(@Part("command[size]") RequestBody commandSize,
                                               @Part("command[orn]") RequestBody commandOrn,
                                               @Part("command[dst]") RequestBody commandDst,
                                               @Part("command[type]") RequestBody commandType,
                                               @Part("command[cmd]") RequestBody commandCmd,
                                               @Part("command[seq]") RequestBody commandSeq,
                                               @Part("command[ver]") RequestBody commandVer,
                                               @Part("command[body]") RequestBody commandBody,
                                               @Part("command[sess]") RequestBody commandSess,
                                               @Part MultipartBody.Part file);
}
