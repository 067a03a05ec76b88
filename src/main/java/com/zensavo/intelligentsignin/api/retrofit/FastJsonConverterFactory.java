package com.zensavo.intelligentsignin.api.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * fastjson for request and response bodies, except byte[] responses, which arrive raw (the
 * compressed contact list and the meeting details). Retrofit's built-in converters come first, so
 * ResponseBody, Response<ResponseBody> and RequestBody parts never reach this factory.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    private final Retrofit2ConverterFactory mFastJsonFactory = Retrofit2ConverterFactory.create();

    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == byte[].class) {
            return ResponseBody::bytes;
        }
        return mFastJsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mFastJsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
