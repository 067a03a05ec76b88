/*
 * Uploads a face image file to the Macro.API_SMARKET_CONTENT service as a multipart form, together
 * with the event id and a set of fixed form fields. uploadFace builds every part first, then picks
 * one of two service endpoints by host prefix. It returns the Disposable of whichever request it
 * started, and results are delivered on the main thread.
 */
package com.zensavo.intelligentsignin.api;

import com.zensavo.intelligentsignin.api.base.BaseApi;
import com.zensavo.intelligentsignin.api.retrofit.Subscriber;
import com.zensavo.intelligentsignin.api.service.SmarketContentApiService;
import com.zensavo.intelligentsignin.bean.smarket.UploadImageResponse;
import com.zensavo.intelligentsignin.util.Macro;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SmarketContentApi extends BaseApi<SmarketContentApiService> {

    private static SmarketContentApi INSTANCE;

    private SmarketContentApi() {
        super(Macro.API_SMARKET_CONTENT, SmarketContentApiService.class);
    }

    public static SmarketContentApi getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SmarketContentApi();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public Disposable uploadFace(File file, String eventId, Subscriber<UploadImageResponse> subscriber) {
        // The file goes in the part named "file" under its own file name, typed image/jpg. Its
        // bytes are read only when the request body is written, so the file must still exist when
        // the request runs on the io thread.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Each remaining field is a plain text part with a constant value; eventId is the only
        // caller value among them and is sent as "value".
        RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        RequestBody appId = RequestBody.create(MediaType.parse("multipart/form-data"), "02-0001-00000001");
        RequestBody menuId = RequestBody.create(MediaType.parse("multipart/form-data"), "01-0300");
        RequestBody actionId = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
        RequestBody methodName = RequestBody.create(MediaType.parse("multipart/form-data"), "file.upload");
        RequestBody start = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        RequestBody num = RequestBody.create(MediaType.parse("multipart/form-data"), "1000");
        RequestBody path = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), eventId);
        Disposable disposable;
        // these API hosts take the alternative upload endpoint
        if (Macro.API_SMARKET.startsWith("https://upload-one.example") || Macro.API_SMARKET.startsWith("https://upload-two.example")) {
            // Both branches pass the same ten parts in the same order; only the service method
            // differs.
            disposable = apiService.uploadFace2(fileType, appId, menuId, actionId, methodName, start, num, path, value, part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber.onNext, subscriber.onError);
        } else {
            disposable = apiService.uploadFace(fileType, appId, menuId, actionId, methodName, start, num, path, value, part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber.onNext, subscriber.onError);
        }
        return disposable;
    }
}
