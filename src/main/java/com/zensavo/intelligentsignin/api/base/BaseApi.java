/*
 * Builds one OkHttpClient when the class loads and gives each subclass instance a Retrofit proxy
 * of its service interface bound to that client. The static block adds a User-Agent interceptor,
 * 300-second timeouts, the XDns resolver and a TLS socket factory built on the platform trust
 * manager. The constructor then passes the caller's base URL and that client to RetrofitFactory.
 */
package com.zensavo.intelligentsignin.api.base;

import com.zensavo.intelligentsignin.api.retrofit.RetrofitFactory;
import com.zensavo.intelligentsignin.api.tool.XDns;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

public class BaseApi<T> {

    // --------------------------------------------------------------- HttpClient

    // Platform default trust manager; host names are checked by the client's default verifier
    private static X509TrustManager trustManager = defaultTrustManager();

    /**
     * A null KeyStore makes the factory load the platform's default trust store, and the first
     * X509TrustManager found is returned; if none exists or the factory fails, the thrown error
     * aborts class initialisation.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }

    private static SSLSocketFactory createInsecureSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static {
        // The trustManager field is declared above this block, so its initializer has already run;
        // static initializers execute in textual order, and moving it below would leave it null
        // here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder1 = request.newBuilder();
            // header() replaces any User-Agent the caller set, so every request from this client
            // carries the same browser string.
            builder1.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
            Request newRequest = builder1.method(request.method(), request.body()).build();
            return chain.proceed(newRequest);
        });
        builder.connectTimeout(300, TimeUnit.SECONDS).readTimeout(300, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).writeTimeout(300, TimeUnit.SECONDS).callTimeout(300000, TimeUnit.MILLISECONDS)
                .dns(new XDns(300000))
                .sslSocketFactory(createInsecureSslSocketFactory(), trustManager)
                .build();
        client = builder.build();
    }
    private static final OkHttpClient client;
    // --------------------------------------------------------------------------

    protected T apiService;

    protected BaseApi(String baseUrl, Class<T> clazz) {
        // No overload takes a String and an OkHttpClient, so the varargs getRetrofit(Object...) is
        // chosen; it sets this URL and client on RetrofitFactory's shared builder before building.
        Retrofit retrofit = RetrofitFactory.getRetrofit(baseUrl, client);
        apiService = retrofit.create(clazz);
    }
}
