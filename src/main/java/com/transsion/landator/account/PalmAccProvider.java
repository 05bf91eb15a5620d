/*
 * Exposes the account state held by XNManager to other components through a content provider.
 * Reads work two ways: query maps a path to a one-row, one-column cursor, and getStreamTypes
 * treats the mime type filter as a key and returns the value in a one-element array, which
 * resolveStreamType wraps. insert is the only write path; it stores either a token pair with the
 * profile or a linked package record. onCreate must run before any matching, since it fills the
 * static authority and URI matcher.
 */
package com.transsion.landator.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import logging.AppLogger;
import app.security.StoreManagerSingleton;

public class PalmAccProvider extends ContentProvider {
    /**
     * Static and filled only in onCreate; before that, every match is NO_MATCH.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int STATUS = 1;
    private static final int TOKEN = 2;
    private static final int PROFILE = 3;
    private static final int LINKED = 4;

    public static String authority;

    // The mime type filter is used as a key; the single returned entry holds its value.
    @Override
    public final String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        // An empty filter falls back to the default behaviour instead of a key lookup.
        if (TextUtils.isEmpty(mimeTypeFilter)) {
            return super.getStreamTypes(uri, mimeTypeFilter);
        }
        Context context = getContext().getApplicationContext();
        String[] strings = new String[1];
        XNManager manager = XNManager.InstanceHolder.INSTANCE;
        switch (mimeTypeFilter) {
            case "token":
                strings[0] = manager.accountApi != null ? manager.accountApi.getToken(context) : null;
                break;
            case "profile":
                // The "profile" key returns the cached profile through getAccessToken, which may
                // also queue a fetch of it.
                strings[0] = manager.getAccessToken(context);
                break;
            case "status":
                strings[0] = manager.isLoggedIn(context) ? "1" : "0";
                break;
            case "userLogout":
                strings[0] = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("user_log_out", false) ? "1" : "0";
                break;
        }
        // An unknown key still returns one element, left null.
        return strings;
    }

    // Reads a value from this provider through getStreamTypes, keyed by tag.
    public static String resolveStreamType(Context context, String tag) {
        // The authority is built from the caller's own package name, matching the one onCreate
        // registers for that package.
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".PalmAccProvider");
        String[] type = context.getContentResolver().getStreamTypes(uri, tag);
        // A null or empty result gives an empty string, while a null entry passes through as null.
        return type != null && type.length > 0 ? type[0] : "";
    }

    @Override
    public final boolean onCreate() {
        authority = getContext().getPackageName() + ".PalmAccProvider";
        uriMatcher.addURI(authority, "status", STATUS);
        uriMatcher.addURI(authority, "token", TOKEN);
        uriMatcher.addURI(authority, "profile", PROFILE);
        uriMatcher.addURI(authority, "linked", LINKED);
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Context context = getContext();
        AppLogger.INSTANCE.info("query uri = " + uri);
        XNManager manager = XNManager.InstanceHolder.INSTANCE;
        // The linked path is registered but has no case here, so it returns null like any
        // unmatched URI.
        switch (uriMatcher.match(uri)) {
            case STATUS:
                // The status column holds 1 when logged in and 0 otherwise.
                int state = manager.isLoggedIn(context) ? 1 : 0;
                MatrixCursor statusCursor = new MatrixCursor(new String[]{"status"}, 1);
                statusCursor.addRow(new Object[] {state});
                return statusCursor;
            case TOKEN:
                String token = manager.accountApi != null ? manager.accountApi.getToken(context) : null;
                MatrixCursor tokenCursor = new MatrixCursor(new String[]{"token"}, 1);
                tokenCursor.addRow(new Object[] {token});
                return tokenCursor;
            case PROFILE:
                String profile = manager.getAccessToken(context);
                MatrixCursor profileCursor = new MatrixCursor(new String[]{"profile"}, 1);
                profileCursor.addRow(new Object[] {profile});
                return profileCursor;
        }
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (values == null) {
            return null;
        }
        try {
            XNManager manager = XNManager.InstanceHolder.INSTANCE;
            switch (uriMatcher.match(uri)) {
                case TOKEN:
                    String aToken = values.getAsString("aToken");
                    String rToken = values.getAsString("rToken");
                    // Both tokens are required; if either is missing, nothing is stored, not even
                    // the account.
                    if (TextUtils.isEmpty(aToken) || TextUtils.isEmpty(rToken)) {
                        return null;
                    }
                    String account = values.getAsString("account");
                    // The account is saved before saveToken, so its change broadcast goes out with
                    // the new profile already stored.
                    if (manager.accountApi != null) {
                        manager.accountApi.saveAccount(getContext(), account);
                    }
                    if (manager.accountApi != null) {
                        manager.accountApi.saveToken(getContext(), aToken, rToken);
                    }
                    AppLogger.INSTANCE.info("setToken success");
                    break;
                case LINKED:
                    String pkg = values.getAsString("linkedPkg");
                    String roomId = values.getAsString("linkedId");
                    String bdAddr = values.getAsString("linkedBd");
                    // Package and id are required. linkedBd is optional, and when it is absent any
                    // earlier linked_bd value stays in place.
                    if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(roomId)) {
                        return null;
                    }
                    StoreManagerSingleton.getInstance(getContext()).storeManager.putString("linked_pkg", pkg);
                    StoreManagerSingleton.getInstance(getContext()).storeManager.putString("linked_id", roomId);
                    if (bdAddr != null) {
                        StoreManagerSingleton.getInstance(getContext()).storeManager.putString("linked_bd", bdAddr);
                    }
                    AppLogger.INSTANCE.info("setLinked success");
                    break;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(Log.getStackTraceString(e));
        }
        // Always returns null, whether the values were stored, rejected or lost to a caught
        // exception.
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletion and updates are not supported and report zero rows.
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }
}
