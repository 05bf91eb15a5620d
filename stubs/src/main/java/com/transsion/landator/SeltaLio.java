// Stand-in for the entry of the account SDK (com.transsion.landator.SeltaLio): sign-in isn't rebuilt, so every call reports "not login".
package com.transsion.landator;

import android.content.Context;

import java.util.Map;

public class SeltaLio {

    /** The SDK's code for a call made without a signed-in account. */
    public static final int NOT_LOGIN = 40105;

    private static final SeltaLio INSTANCE = new SeltaLio();

    /** Answer of an open API call: a(code, message) on failure, b(data) on success. */
    public interface a_2<T> {
        void a(int errorCode, String errorMessage);

        void b(T data);
    }

    public interface DataCallback<T> {
        void onSuccess(T data);

        void onError(int errorCode, String errorMessage);
    }

    public static SeltaLio d(Context context) {
        return INSTANCE;
    }

    /** Posts params to an open API path of the account server. */
    public void b(String path, String accessToken, Map<String, ?> params, a_2<String> callback) {
        callback.a(NOT_LOGIN, "not login");
    }

    /** Reads an open API path of the account server. */
    public void get(String path, String accessToken, a_2<String> callback) {
        callback.a(NOT_LOGIN, "not login");
    }

    /** Refreshes the access token; success hands on the new one. */
    public void h(a_2<String> callback) {
        callback.a(NOT_LOGIN, "not login");
    }
}
