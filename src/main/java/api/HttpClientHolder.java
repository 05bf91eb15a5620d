/*
 * Lazily creates one process-wide OkHttpClient with 30-second connect and read timeouts and
 * HeaderInterceptor installed, so every call gets the account headers.
 */
package api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static volatile HttpClientHolder instance;
    public final OkHttpClient client;
    public Context appContext;

    public HttpClientHolder(Context context) {
        this.appContext = context.getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;

        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(this);
        builder.interceptors().add(headerInterceptor);
        this.client = builder.build();
    }

    /**
     * Double-checked locking on the volatile instance builds the client once; appContext is
     * refreshed on every call, and HeaderInterceptor reads it for each request.
     */
    public static OkHttpClient getClient(Context context) {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder(context);
                }
            }
        }
        instance.appContext = context.getApplicationContext();
        return instance.client;
    }
}
