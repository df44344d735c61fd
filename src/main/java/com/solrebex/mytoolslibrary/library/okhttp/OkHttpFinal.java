/*
 * Holds one process-wide instance that turns an OkHttpFinalConfiguration into a shared
 * OkHttpClient. getInstance creates the instance lazily, and init stores the configuration and
 * builds the client from it. The package-private getters then hand both to the rest of the
 * package. Both getters return null until init has run, so init must come first; calling it again
 * replaces the configuration and the client.
 */
package com.solrebex.mytoolslibrary.library.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络请求配置的持有者。
 */
public class OkHttpFinal {

    private static OkHttpFinal instance;

    private OkHttpFinalConfiguration configuration;
    private OkHttpClient okHttpClient;

    private OkHttpFinal() {
    }

    public static synchronized OkHttpFinal getInstance() {
        if (instance == null) {
            instance = new OkHttpFinal();
        }
        return instance;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        this.configuration = configuration;
        Constants.DEBUG = configuration.isDebug();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS);
        // Interceptors are added in list order, which is the order OkHttp runs them in.
        for (Interceptor interceptor : configuration.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        okHttpClient = builder.build();
    }

    synchronized OkHttpFinalConfiguration getConfiguration() {
        return configuration;
    }

    synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
