/*
 * Holds the process-wide account singleton, reached through InstanceHolder.INSTANCE. Its store,
 * preferences and account implementation are public fields set elsewhere. The two convenience
 * methods forward to that implementation and return null or false while it is unset.
 */
package com.transsion.landator.account;

import android.content.Context;
import android.content.SharedPreferences;

import app.security.StoreManagerSingleton;

import com.transsion.landator.SeltaLio;

import java.io.Serializable;

public final class XNManager {

    public interface AccountApi {

        String getUserProfile(Context context, boolean local);

        boolean refreshToken(Context context, String oldToken, SeltaLio.DataCallback<String> callback);

        void saveToken(Context context, String aToken, String rToken);

        void saveAccount(Context context, String account);

        boolean isLoggedIn(Context context);

        void requestAuthCode(Context context, String data);

        String getToken(Context context);

        void silentLogout(Context context);

        void onAuthError(Context context, int errorCode, String errorMessage);
    }

    public static final class InstanceHolder {
        public static final XNManager INSTANCE = new XNManager();
    }

    public StoreManagerSingleton prefsHelper;

    public SharedPreferences prefs;

    public AccountApi accountApi;

    public String getAccessToken(Context context) {
        // Returns getUserProfile with local set to false, that is, the cached profile, possibly
        // queuing a fetch of it.
        return accountApi != null ? accountApi.getUserProfile(context, false) : null;
    }

    public boolean isLoggedIn(Context context) {
        return accountApi != null && accountApi.isLoggedIn(context);
    }
    /**
     * Serialized with Gson as the "config" entry; token and refreshToken are the pair saveToken
     * writes.
     */
    public static class Config implements Serializable {
        public String token;
        public String refreshToken;
        public boolean isKeyUploaded;

    }
}
