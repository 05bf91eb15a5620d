/*
 * Reads health values such as the birthday, step goal, step calories, step count and a permission
 * flag from health content providers as the current user. It also forwards change notifications on
 * the stepChange path to a caller's listener. newInstant chooses which health package and URI the
 * bridge is built for, based on whether the older package is installed and enabled. Most getters
 * go through getHealthMsg, which queries a named path under one provider. observerListener and
 * disconnect share mContext and mHealthContentObserver, so unregistering happens through the same
 * context that was used to register.
 */
package com.transsion.kolun.living;


import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.transsion.kolun.bridge.ContentProviderMultiUserBridge;
import com.transsion.kolun.util.KolunLog;

public class HealthBridge extends ContentProviderMultiUserBridge {
    private static final String AUTHORITIES = "com.health.provider";
    private static final int COLUMN_BIRTHDAY_VALUE = 1;
    public static final String HEALTH_PACKAGE_NAME = "com.transsion.health";
    public static final String NEW_HEALTH_PACKAGE_NAME = "com.transsion.healthlife";
    /**
     * Birthday table of the older health package; getBirthdayInfo queries it, and the two-argument
     * constructor hands it to the superclass.
     */
    private static final Uri CONTENT_URI_BIRTHDAY = Uri.parse("content://com.transsion.health.stepweight/birthday");
    /**
     * observerListener replaces this with the current user's context, so disconnect unregisters
     * through the context used to register.
     */
    private Context mContext;
    private HealthObserver mHealthObserver;
    private HealthContentObserver mHealthContentObserver;

    public interface HealthObserver {
        void onChange(boolean z, Uri uri);
    }

    /**
     * Inner class, so each notification reads the bridge's current mHealthObserver; while that is
     * null, changes are dropped.
     */
    public class HealthContentObserver extends ContentObserver {
        public HealthContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean z, Uri uri) {
            super.onChange(z, uri);
            if (mHealthObserver != null) {
                mHealthObserver.onChange(z, uri);
            }
        }
    }

    public HealthBridge(Context context, String str, Uri uri) {
        super(context, str, uri);
        mContext = context;
    }

    public HealthBridge(Context context, String str) {
        super(context, str, CONTENT_URI_BIRTHDAY);
        mContext = context;
    }

    /**
     * True only for an installed package whose application is enabled; a null or empty name, an
     * uninstalled package (NameNotFoundException) or any other exception gives false.
     */
    private static boolean isAppExistAndEnabled(Context context, String pkgName) {
        if (pkgName != null) {
            try {
                if (!"".equals(pkgName)) {
                    ApplicationInfo pkgInfo = null;
                    if (context.getPackageManager().getPackageInfo(pkgName, 0) != null) {
                        pkgInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
                    }
                    if (pkgInfo == null || !pkgInfo.enabled) {
                        return false;
                    }
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                KolunLog.w("HealthBridge", "observerListener", e);
            } catch (Exception e2) {
                KolunLog.w("HealthBridge", "observerListener", e2);
            }
        }
        return false;
    }

    private String getHealthMsg(String name) {
        String message = "";
        String uri = "content://com.health.provider/" + name;
        KolunLog.d(TAG, "uri is " + uri);
        Uri resultUri = Uri.parse(uri);
        Cursor cursor = null;
        try {
            cursor = getCurUserContext().getContentResolver().query(resultUri, null, null, null,  null);
            if (cursor == null || !cursor.moveToNext()) {
                message = "";
                if (cursor == null) {
                    KolunLog.d(TAG, uri + "= cursor is null");
                }
            } else {
                message = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            KolunLog.w(TAG, "hasPermission,err:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(message)) {
            KolunLog.d(TAG, "get nothing data in system");
        }
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return "";
    }

    private String getNewBirthdayInfo() {
        return getHealthMsg("birthday");
    }

    /**
     * If the older package is installed and enabled, the bridge is built for it on the birthday
     * URI; otherwise it is built for the newer package name on the stepChange URI.
     */
    public static HealthBridge newInstant(Context context) {
        if (isAppExistAndEnabled(context, "com.transsion.health")) {
            return new HealthBridge(context, "com.transsion.health");
        }
        Uri uri = Uri.parse("content://com.health.provider/stepChange");
        return new HealthBridge(context, NEW_HEALTH_PACKAGE_NAME, uri);
    }

    /**
     * Installation is checked on every call, not at construction. With the older package present,
     * this reads column index 1 of the first row of its birthday table. Only
     * IllegalArgumentException is caught, and "" is returned when there is no row.
     */
    public String getBirthdayInfo() {
        if (!isAppExistAndEnabled(getContext(), "com.transsion.health")) {
            return getNewBirthdayInfo();
        }
        String birthday = "";
        Cursor cursor = null;
        try {
            cursor = getCurUserContext().getContentResolver().query(CONTENT_URI_BIRTHDAY, null, "", null, null);
            if (cursor != null && cursor.moveToNext()) {
                birthday = cursor.getString(1);
            }
        } catch (IllegalArgumentException e) {
            KolunLog.w(TAG, "getBirthdayInfo error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        KolunLog.d(TAG, "queryBirthday birthday: " + birthday);
        return birthday;
    }

    public String getGoalStep() {
        return getHealthMsg("stepGoal");
    }

    public String getStepCalories() {
        return getHealthMsg("stepCalories");
    }

    public String getStepCount() {
        return getHealthMsg("stepCount");
    }

    public String getStepUnit() {
        return "";
    }

    public String hasPermission() {
        return getHealthMsg("hasPermission");
    }


    /**
     * The observer is built on the first call with that call's handler; later calls re-register it
     * and keep the first handler. Descendant paths of stepChange also notify, and exceptions are
     * logged rather than thrown.
     */
    public void observerListener(HealthObserver observer, Handler handler) {
        try {
            if (mHealthContentObserver == null) {
                mHealthContentObserver = new HealthContentObserver(handler);
            } else {
                // Unregistering first keeps one observer from being registered twice.
                mContext.getContentResolver().unregisterContentObserver(mHealthContentObserver);
            }
            mHealthObserver = observer;
            Uri uri = Uri.parse("content://com.health.provider/stepChange");
            mContext = getCurUserContext();
            mContext.getContentResolver().registerContentObserver(uri, true, mHealthContentObserver);
        } catch (Exception e) {
            KolunLog.w(TAG, "observerListener", e);
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        if (mHealthContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mHealthContentObserver);
        }
    }

}
