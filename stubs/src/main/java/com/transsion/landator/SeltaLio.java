// Stand-in for the entry of the account SDK (com.transsion.landator.SeltaLio): sign-in isn't rebuilt.
// login hands the user to the account app's LoginActivity as the authorisation preview does; the
// account is the one the host holds (XNManager), which only a test's own signIn/signOut call changes
// here, so it answers "not login" until then.
package com.transsion.landator;

import android.content.Context;
import android.content.Intent;

import com.transsion.landator.account.XNManager;

import java.util.Map;

public class SeltaLio {

    /** The SDK's code for a call made without a signed-in account. */
    public static final int NOT_LOGIN = 40105;

    private static SeltaLio instance;

    /** Answer of an open API call: a(code, message) on failure, b(data) on success. */
    public interface a_2<T> {
        void a(int errorCode, String errorMessage);

        void b(T data);
    }

    public interface DataCallback<T> {
        void onSuccess(T data);

        void onError(int errorCode, String errorMessage);
    }

    /** Told of each sign-in and sign-out. */
    public interface LoginListener {
        void onLoginChanged(boolean login);
    }

    public final Context context;

    public LoginListener loginListener;

    SeltaLio(Context context) {
        this.context = context;
    }

    /** One entry per application. */
    public static SeltaLio d(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new h_2(app);
        }
        return instance;
    }

    public boolean isLogin() {
        return XNManager.InstanceHolder.INSTANCE.isLoggedIn(context);
    }

    public String getToken() {
        return XNManager.InstanceHolder.INSTANCE.accountApi.getToken(context);
    }

    /** Returns 0 when signed in; otherwise opens the account app's sign-in screen and returns NOT_LOGIN. */
    public int login(String key) {
        if (isLogin()) return 0;
        context.startActivity(new Intent()
                .setClassName(context, "com.transsion.xuanniao.account.login.view.LoginActivity")
                .putExtra("isFinish", true)
                .putExtra("source", context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return NOT_LOGIN;
    }

    /** For tests: signs a made-up account in with the given tokens. */
    public void signIn(String accessToken, String refreshToken) {
        XNManager.InstanceHolder.INSTANCE.accountApi.saveToken(context, accessToken, refreshToken);
        if (loginListener != null) loginListener.onLoginChanged(true);
    }

    /** For tests: signs the account out. */
    public void signOut() {
        XNManager.InstanceHolder.INSTANCE.accountApi.silentLogout(context);
        if (loginListener != null) loginListener.onLoginChanged(false);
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
