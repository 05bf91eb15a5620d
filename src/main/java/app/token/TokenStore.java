/*
 * Keeps the login token and openid in memory, persisted in one of two stores chosen by prefsName.
 * A non-empty name selects a private SharedPreferences file with that name; an empty name selects
 * a tray storage client created on first use. restoreSession loads both values and reports whether
 * a session exists, while clearToken blanks them in memory and in the chosen store.
 */
package app.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import logging.AppLogger;

import net.grandcentrix.tray.core.ItemNotFoundException;

import traystore.TrayStorageClient;

/**
 * token 与 openid 的存储
 */
public final class TokenStore {
    public static TokenStore instance;
    public final String prefsName;
    public TrayStorageClient storage;
    public String token;
    public long openId;

    public TokenStore(String name) {
        this.prefsName = name;
    }

    public final void clearToken(Context ctx) {
        // Works from the in-memory token: when it is empty, as before restoreSession has run, the
        // stored values are left as they are.
        if (TextUtils.isEmpty(token)) return;
        token = "";
        openId = 0;
        if (!TextUtils.isEmpty(prefsName)) {
            // Writes empty values instead of removing keys; restoreSession then reads "" and 0 and
            // reports no session.
            ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putString("token", "")
                    .putLong("openid", 0)
                    .apply();
        } else {
            if (storage == null) {
                storage = new TrayStorageClient(ctx);
            }
            storage.remove("TOKEN");
            storage.remove("OPENID");
        }
        AppLogger.INSTANCE.info("tudc token clear");
    }

    public final boolean restoreSession(Context ctx) {
        if (!TextUtils.isEmpty(prefsName)) {
            SharedPreferences sp = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            token = sp.getString("token", "");
            openId = sp.getLong("openid", 0);
        } else {
            if (storage == null) {
                storage = new TrayStorageClient(ctx);
            }
            String savedToken = "";
            try {
                savedToken = storage.getString("TOKEN");
            } catch (ItemNotFoundException e) {
                // 未保存时保持默认值
            }
            token = savedToken;
            long savedOpenId = 0;
            try {
                savedOpenId = storage.getOpenId();
            } catch (ItemNotFoundException e) {
                // 未保存时保持默认值
            }
            openId = savedOpenId;
        }
        // Both parts are needed: token "abc" with openid 0 gives false.
        return (token.length() > 0 && openId > 0);
    }
}
