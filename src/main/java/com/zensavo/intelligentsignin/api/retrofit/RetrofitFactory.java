/*
 * Produces Retrofit instances from one static Retrofit.Builder that every method mutates, so a
 * client, base URL or factory set by any call carries into later calls. Each path adds FastJson
 * conversion and an RxJava3 call adapter before building, which lets service methods return
 * Observables.
 */
package com.zensavo.intelligentsignin.api.retrofit;

import com.alibaba.fastjson.JSON;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class RetrofitFactory {
    //构建静态化变量
    static Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    static String baseUrl = "";
    //重写构造函数私有化
    private RetrofitFactory(){ }
    //默认的retrofit对象
    public static Retrofit getDefaultRetrofit(){
        return retrofitBuilder
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    //带有baseUrl的构造函数
    public static Retrofit getRetrofit(String url){
        return retrofitBuilder
                .baseUrl(url)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    //带有client的构造函数
    public static Retrofit getRetrofit(OkHttpClient client){
        return retrofitBuilder
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
    //使用默认baseUrl的构造函数
    public static Retrofit getRetrofit(){
        return retrofitBuilder
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
    //可变参数的构造函数
    public static Retrofit getRetrofit(Object...args){
        // A null or empty array falls back to getDefaultRetrofit and its static baseUrl.
        if (args==null||args.length==0){
            return getDefaultRetrofit();
        }
        // Factories are added before the arguments are scanned; arguments other than String,
        // OkHttpClient and JSON are ignored.
        retrofitBuilder.addConverterFactory(FastJsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        for (Object arg : args) {
            if (arg instanceof String) {
                // A later String replaces an earlier one, and with no String the builder keeps the
                // base URL from a previous call. For BaseApi's (url, client), the URL is set, then
                // the client, then the builder builds.
                retrofitBuilder.baseUrl((String) arg);
            } else if (arg instanceof OkHttpClient) {
                retrofitBuilder.client((OkHttpClient) arg);
            } else if (arg instanceof JSON) {
                retrofitBuilder.addConverterFactory(FastJsonConverterFactory.create());
            }
        }
        return retrofitBuilder.build();
    }


    /**
     * Callers receive the shared builder itself, so anything they change affects every later
     * getRetrofit call.
     */
    public static Retrofit.Builder getRetrofitBuilder() {
        return retrofitBuilder;
    }


}
