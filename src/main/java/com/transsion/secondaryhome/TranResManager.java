/*
 * Static helper that resolves resource ids and values for widget code that may run in its own
 * context or in a remote host context. Each typed getter asks getRemoteResId for a mapped id. That
 * call picks the local or remote worker from ResWorkerManager based on ContextHub.isRemoteContext.
 * The getter then reads the value from the caller's context, using the mapped id, or the original
 * id when the mapping is zero or less. The other methods pass context lookup, widget info storage,
 * pending intents and display queries on to ContextHub, RemoteLayoutInflater and
 * PendingIntentManager. All synchronized static methods here share the one class lock.
 */
package com.transsion.secondaryhome;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;

import com.transsion.secondaryhome.common.KolunKeep;
import com.transsion.secondaryhome.common.KolunRemoteLog;
import com.transsion.secondaryhome.res.ResWorkerInterface;
import com.transsion.secondaryhome.res.ResWorkerManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@KolunKeep
public class TranResManager {

    private static final String TAG = "TranResManager";
    /**
     * Resource type codes passed to the workers; each code has a matching Android resource type
     * name below, for example RES_MIPMAP with "mipmap".
     */
    public static final int RES_DRAWABLE = 0;
    public static final int RES_INTEGER = 1;
    public static final int RES_COLOR = 2;
    public static final int RES_DIMEN = 3;
    public static final int RES_STRING = 4;
    public static final int RES_LAYOUT = 5;
    public static final int RES_BOOL = 6;
    public static final int RES_ID = 7;
    public static final int RES_MIPMAP = 8;
    public static final String DRAWABLE = "drawable";
    public static final String INTEGER = "integer";
    public static final String COLOR = "color";
    public static final String DIMEN = "dimen";
    public static final String STRING = "string";
    public static final String LAYOUT = "layout";
    public static final String BOOL = "bool";
    public static final String ID = "id";
    public static final String MIPMAP = "mipmap";

    /**
     * Key under which the electricity clock flag is kept in widget info, stored as the text "true"
     * or "false".
     */
    public static final String IS_ELECTRICITY_CLOCK = "is_electricity_clock";

    /**
     * Source-only annotation that limits remoteResType arguments to the nine codes above during
     * lint checks; nothing is checked at runtime.
     */
    @IntDef(value = {RES_DRAWABLE, RES_INTEGER, RES_COLOR, RES_DIMEN, RES_STRING, RES_LAYOUT, RES_BOOL, RES_ID, RES_MIPMAP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Res_Type {
    }

    @Deprecated
    public static synchronized int getId(Context context, Integer id) {
        // A lookup result of zero or less means no mapping, so the id comes back unchanged;
        // otherwise the lookup runs again through the three-argument overload, which returns the
        // mapped id.
        if (getRemoteResId(context, RES_ID, id) <= 0) {
            //将原文件注释id转化，id直接透传
            return id;
        }
        return getId(context, null, id);
    }

    public static synchronized int getId(Context context, Class<?> componentName, Integer id) {
        // Falls back to the original id when the worker returns zero or less, which is what
        // RemoteResWorkerImpl in this package returns for every lookup. A null id throws
        // NullPointerException when it is unboxed for the call.
        int remoteId = getRemoteResId(context, componentName, RES_ID, id);
        if (remoteId <= 0) {
            remoteId = id;
        }
        return remoteId;
    }

    /**
     * Returns the id as given, with no worker lookup, whatever the context.
     */
    public static synchronized int getNonWidgetResId(Context context, Integer id) {
        return id;
    }

    public static synchronized int getRemoteResId(Context context, @Res_Type int remoteResType, int id) {
        return getRemoteResId(context, null, remoteResType, id);
    }

    /**
     * Chooses RES_REMOTE when ContextHub reports the context as remote and RES_LOCAL otherwise,
     * then hands off to the worker overload.
     */
    public static synchronized int getRemoteResId(Context context, Class<?> componentName, @Res_Type int remoteResType, int id) {
        return getRemoteResId(context, componentName, ContextHub.isRemoteContext(context) ? ResWorkerManager.RES_REMOTE : ResWorkerManager.RES_LOCAL, remoteResType, id);
    }

    /**
     * Unlike the other overloads this one is not synchronized, so callers passing the worker type
     * directly take no class lock. getResWorker throws IllegalArgumentException for a type other
     * than RES_LOCAL or RES_REMOTE. It returns null when the worker could not be created, and the
     * call below then throws NullPointerException.
     */
    public static int getRemoteResId(Context context, Class<?> componentName, int type, @Res_Type int remoteResType, int id) {
        ResWorkerInterface resWorkerInterface = ResWorkerManager.getResWorker(type);
        return resWorkerInterface.getResId(context, id, remoteResType, componentName);
    }

    @Deprecated
    public static synchronized Drawable getDrawable(Context context, Integer id) {
        return getDrawable(context, null, id);
    }

    public static synchronized Drawable getDrawable(Context context, Class<?> componentName, Integer id) {
        // The drawable lookup counts as missing when it is zero or less or equals the original id;
        // a mipmap lookup is tried next, and the original id is used only if that is also zero or
        // less. Example: id 100 with drawable result 100 and mipmap result 0 loads 100, while a
        // mipmap result of 250 loads 250.
        int remoteId = getRemoteResId(context, componentName, RES_DRAWABLE, id);
        if (remoteId <= 0 || remoteId == id) {
            remoteId = getRemoteResId(context, componentName, RES_MIPMAP, id);
            if (remoteId <= 0) {
                remoteId = id;
            }
        }
        // The resource is loaded through the caller's context, so the chosen id must exist in that
        // context's resources.
        Drawable drawable = context.getDrawable(remoteId);
        KolunRemoteLog.i(TAG, "getDrawable context:" + context + ", drawable :" + drawable);
        return drawable;
    }

    @Deprecated
    public static synchronized int getColor(Context context, Integer id) {
        return getColor(context, null, id);
    }

    public static synchronized int getColor(Context context, Class<?> componentName, Integer id) {
        int remoteId = getRemoteResId(context, componentName, RES_COLOR, id);
        if (remoteId <= 0) {
            remoteId = id;
        }
        // Context.getColor resolves the color with the context's current theme.
        return context.getColor(remoteId);
    }

    @Deprecated
    public static synchronized int getInteger(Context context, Integer id) {
        return getInteger(context, null, id);
    }

    public static synchronized int getInteger(Context context, Class<?> componentName, Integer id) {
        int remoteId = getRemoteResId(context, componentName, RES_INTEGER, id);
        if (remoteId <= 0) {
            remoteId = id;
        }
        return context.getResources().getInteger(remoteId);
    }

    @Deprecated
    public static synchronized float getDimension(Context context, Integer id) {
        return getDimension(context, null, id);
    }

    public static synchronized float getDimension(Context context, Class<?> componentName, Integer id) {
        int remoteId = getRemoteResId(context, componentName, RES_DIMEN, id);
        if (remoteId <= 0) {
            remoteId = id;
        }
        // getDimension returns the value already scaled to pixels for the current display metrics,
        // as an unrounded float.
        return context.getResources().getDimension(remoteId);
    }

    @Deprecated
    public static synchronized String getString(Context context, Integer id) {
        // Unlike the three-argument getString, which falls back to the original id, this overload
        // returns an empty string when the lookup yields zero or less.
        if (getRemoteResId(context, RES_STRING, id) <= 0) {
            //将原文件注释id转化，id直接透传
            return "";
        }
        return getString(context, null, id);
    }

    public static synchronized String getString(Context context, Class<?> componentName, Integer id) {
        int remoteId = getRemoteResId(context, componentName, RES_STRING, id);
        if (remoteId <= 0) {
            remoteId = id;
        }
        return context.getString(remoteId);
    }

    @Deprecated
    public static synchronized boolean getBoolean(Context context, Integer id) {
        return getBoolean(context, null, id);
    }

    public static synchronized boolean getBoolean(Context context, Class<?> componentName, Integer id) {
        int remoteId = getRemoteResId(context, componentName, RES_BOOL, id);
        if (remoteId <= 0) {
            remoteId = id;
        }
        return context.getResources().getBoolean(remoteId);
    }

    public static LayoutInflater from(Context context) {
        // Picks the inflater source the same way getRemoteResId picks its worker;
        // RemoteResWorkerImpl in this package returns null from getLayoutInflater, so a remote
        // context yields null here.
        return from(context, ContextHub.isRemoteContext(context) ? ResWorkerManager.RES_REMOTE : ResWorkerManager.RES_LOCAL);
    }

    public static LayoutInflater from(Context context, int type) {
        ResWorkerInterface resWorkerInterface = ResWorkerManager.getResWorker(type);
        return resWorkerInterface.getLayoutInflater(context);
    }

    public static Context getRemoteResourceContext(Context context) {
        return ContextHub.createRemoteContext(context);
    }

    public static Context getRemoteContext(Context context) {
        return ContextHub.getRemoteContext(context);
    }

    public static Context getLocalStubContext(Context context) {
        return ContextHub.getLocalStubContext(context);
    }

    public static Context getApplicationContext(Context context) {
        return ContextHub.getApplicationContext(context);
    }

    public static <T extends View> T createCustomerView(Context context, Class<T> classz) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, InstantiationException {
        // The view is built with the Activity that ContextHub resolves from the given context, not
        // with the given context itself.
        Context context1 = ContextHub.getActivityFromContext(context);
        // getConstructor finds only a public constructor taking exactly one Context, otherwise
        // NoSuchMethodException propagates; an exception thrown inside the constructor arrives
        // wrapped in InvocationTargetException.
        Constructor<T> constructor = classz.getConstructor(Context.class); // 通过反射取得 (Context) 构造方法
        return constructor.newInstance(context1); // 生成对象
    }

    public static synchronized <T extends View> T findViewById(View view, Class<?> componentName, Integer id) {
        Context context = view.getContext();
        // getId already substitutes the original id when no mapping exists, so the check below
        // only repeats that fallback.
        int remoteId = getId(context, componentName, id);
        if (remoteId <= 0) {
            remoteId = id;
        }

        // The cast to T is unchecked; a mismatched view type fails with ClassCastException where
        // the caller assigns the result.
        return (T) (view.findViewById(remoteId));
    }

    /**
     * save WidgetInfo to fixed database
     *
     * @param type          one of IS_ELECTRICITY_CLOCK,...
     */
    public static boolean saveWidgetInfoToDb(String type, Context context, String value, ComponentName componentName) {
        return RemoteLayoutInflater.saveWidgetInfoToDb(type, context, value, componentName);
    }

    /**
     * get WidgetInfo from fixed database
     *
     * @param type          one of IS_ELECTRICITY_CLOCK,...
     */
    public static String getWidgetInfoFromDb(String type, Context context, ComponentName componentName) {
        return RemoteLayoutInflater.getWidgetInfoFromDb(type, context, componentName);
    }


    /**
     * save WidgetInfo IS_ELECTRICITY_CLOCK value to fixed database
     */
    public static boolean setElectricityClock(Context context, ComponentName componentName, boolean isElectricityClock) {
        // Stores the flag as "true" or "false" so that isElectricityClock can parse it back.
        return saveWidgetInfoToDb(IS_ELECTRICITY_CLOCK, context, String.valueOf(isElectricityClock), componentName);
    }

    /**
     * get WidgetInfo IS_ELECTRICITY_CLOCK value from fixed database
     */
    public static boolean isElectricityClock(Context context, ComponentName componentName) {
        String info = getWidgetInfoFromDb(IS_ELECTRICITY_CLOCK, context, componentName);
        try {
            // A missing or empty value, and any text other than "true" in any letter case, reads
            // as false.
            if (!TextUtils.isEmpty(info)) {
                return Boolean.parseBoolean(info);
            }
        } catch (Exception e) {
        }

        //KEY_IS_ELECTRICITY_CLOCK default value
        return false;
    }


    /**
     * These overloads take the widget view in place of a context and component name and pass it to
     * RemoteLayoutInflater.
     */
    public static String getWidgetInfoFromDb(String key, View widget) {
        return RemoteLayoutInflater.getWidgetInfoFromDb(key, widget);
    }

    public static boolean saveWidgetInfoToDb(String key, String value, View widget) {
        return RemoteLayoutInflater.saveWidgetInfoToDb(key, value, widget);
    }

    public static boolean setElectricityClock(View view, boolean isInElectricityClock) {
        // Uses the same key and "true"/"false" encoding as the Context-based setElectricityClock,
        // but through the View-based store.
        return saveWidgetInfoToDb(IS_ELECTRICITY_CLOCK, String.valueOf(isInElectricityClock), view);
    }

    public static boolean startPendingIntent(View view, PendingIntent pendingIntent) {
        return PendingIntentManager.startPendingIntent(view, pendingIntent);
    }

    public static boolean startPendingIntent(Context context, int requestCode, PendingIntent pendingIntent) {
        return PendingIntentManager.startPendingIntent(context, requestCode, pendingIntent);
    }

    public static void startActivityToWindows(Context context, int displayId, ComponentName component) {
        RemoteLayoutInflater.startActivityToWindows(context, displayId, component);
    }

    public static void startActivityWithTransition(Context context, Intent intent, int enterAnim, int exitAnim) {
        // With an Activity, the transition override is applied right after startActivity, which is
        // when Android expects it.
        Activity activity = ContextHub.getActivityFromContext(context);
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(enterAnim, exitAnim);
        } else {
            // Without an Activity, starting from a plain context needs FLAG_ACTIVITY_NEW_TASK and
            // gets no transition animation; the flag is added to the caller's own Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 获取当前widget所在屏幕的DisplayId
     *
     * @param context
     * @return currentDisplayId
     */
    public static int getSecondaryScreen(Context context) {
        return RemoteLayoutInflater.getSecondaryScreen(context);
    }
}
