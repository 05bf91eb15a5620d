/*
 * Sends requests to the content provider at AOD_WIDGET_URL through ContentResolver.call, either to
 * deliver a message between two ids for one widget or to ask for a widget's state or version. Each
 * public method fills a fresh or caller-supplied Bundle, picks a method name and argument string,
 * and goes through executeCall. A widget is identified either by an int id or by a ComponentName
 * stored under WIDGET_KEY, and for messages the argument TYPE_INVOKE_WIDGET_ID or
 * TYPE_INVOKE_WIDGET_CLASS tells the receiver which form that key holds. Queries read the reply's
 * "result" string and turn a missing reply or an exception into a default return value. Callers
 * share one instance obtained from getInstance.
 */
package com.transsion.secondaryhome.tools;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.transsion.secondaryhome.common.KolunKeep;
import com.transsion.secondaryhome.common.KolunRemoteLog;

/**
 * invoke remote widget impl inner method
 */
@KolunKeep
public class WidgetRemoteInvoke {

    private static final String TAG = "WidgetRemoteInvoke";

    /**
     * Passed as the call's arg string when WIDGET_KEY carries an int widget id.
     */
    public static final String TYPE_INVOKE_WIDGET_ID = "type_invoke_widget_id";

    public static final String WIDGET_KEY = "widgetremoteinvoke_widget_key";
    public static final String WIDGET_VERSION_KEY = "widgetremoteinvoke_widget_version_key";

    /**
     * PARENT_ID_KEY receives the sender id ("from") and CURRENT_ID_KEY the target id ("to") in
     * both sendMessage overloads.
     */
    public static final String PARENT_ID_KEY = "parent_id_key";
    public static final String CURRENT_ID_KEY = "current_id_key";

    public static final String INVOKE_TRAN_REMOTE = "invoke_tran_remote";

    public static final String GET_REMOTE_WIDGET_STATE = "get_remote_widget_state";
    public static final String GET_REMOTE_WIDGET_STATE_BY_ID = "get_remote_widget_state_by_id";
    public static final String GET_REMOTE_WIDGET_VERSION = "get_remote_widget_version";

    /**
     * Passed as the call's arg string when WIDGET_KEY carries a ComponentName.
     */
    public static final String TYPE_INVOKE_WIDGET_CLASS = "type_invoke_widget_class";

    /**
     * volatile so that a thread taking the unsynchronized fast path in getInstance sees a fully
     * constructed object.
     */
    private volatile static WidgetRemoteInvoke sInvoke;

    private WidgetRemoteInvoke() {
    }

    private static final String AOD_WIDGET_URL = "content://com.transsion.secondaryhome.widgetProvider";

    /**
     * Queries state by int id; returns the reply's "result" string, or "" when the reply is null,
     * has no "result", or the call throws.
     */
    public String getWidgetStates(Context context, int widgetId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(WIDGET_KEY, widgetId);
            Bundle response = executeCall(context, Uri.parse(AOD_WIDGET_URL), GET_REMOTE_WIDGET_STATE_BY_ID, "", bundle);
            if (response != null) {
                return response.getString("result", "");
            }
        } catch (Exception e) {
            KolunRemoteLog.e(TAG, "sendMessage err:" + e);
        }
        return "";
    }

    /**
     * A null params is replaced by a new Bundle; otherwise the caller's Bundle is modified in
     * place, and any entries it already holds under the three keys are overwritten. The reply is
     * ignored, so the caller gets no delivery result.
     */
    public void sendMessage(Context context, int from, int to, int widgetId, Bundle params) {
        try {
            if (params == null) {
                params = new Bundle();
            }
            params.putInt(PARENT_ID_KEY, from);
            params.putInt(CURRENT_ID_KEY, to);
            params.putInt(WIDGET_KEY, widgetId);
            executeCall(context, Uri.parse(AOD_WIDGET_URL), INVOKE_TRAN_REMOTE, TYPE_INVOKE_WIDGET_ID, params);

        } catch (Exception e) {
            KolunRemoteLog.e(TAG, "sendMessage err:" + e);
        }
    }

    /**
     * Same as the int-id query, but it sends the ComponentName under WIDGET_KEY and uses
     * GET_REMOTE_WIDGET_STATE instead of the by-id method.
     */
    public String getWidgetStates(Context context, ComponentName widgetComponentName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable(WIDGET_KEY, widgetComponentName);
            Bundle response = executeCall(context, Uri.parse(AOD_WIDGET_URL), GET_REMOTE_WIDGET_STATE, "", bundle);
            if (response != null) {
                return response.getString("result", "");
            }
        } catch (Exception e) {
            KolunRemoteLog.e(TAG, "sendMessage err:" + e);
        }
        return "";
    }

    /**
     * Same contract as the int-id overload, including modifying a non-null params, but WIDGET_KEY
     * holds a Parcelable ComponentName.
     */
    public void sendMessage(Context context, int from, int to, ComponentName componentName, Bundle params) {
        try {
            if (params == null) {
                params = new Bundle();
            }
            params.putParcelable(WIDGET_KEY, componentName);
            params.putInt(PARENT_ID_KEY, from);
            params.putInt(CURRENT_ID_KEY, to);
            executeCall(context, Uri.parse(AOD_WIDGET_URL), INVOKE_TRAN_REMOTE, TYPE_INVOKE_WIDGET_CLASS, params);

        } catch (Exception e) {
            KolunRemoteLog.e(TAG, "sendMessage err:" + e);
        }
    }

    /**
     * May return null; every caller either null-checks the reply or discards it.
     */
    private Bundle executeCall(Context context, Uri parse, String method, String arg, Bundle extras) {
        ContentResolver resolver = context.getContentResolver();
        return resolver.call(parse, method, arg, extras);
    }

    /**
     * Double-checked locking: only the first callers enter the lock, and the second null check
     * stops two threads that both saw null from each creating an instance.
     */
    public static WidgetRemoteInvoke getInstance() {
        if (sInvoke == null) {
            synchronized (WidgetRemoteInvoke.class) {
                if (sInvoke == null) {
                    sInvoke = new WidgetRemoteInvoke();
                }
            }
        }
        return sInvoke;
    }

    /**
     * The two names are joined with a colon, so class "W" in package "p" is sent as "W:p". This
     * returns "0.0" only when the reply is null or a Throwable is caught, and it returns "" if a
     * reply comes back without "result".
     */
    public String getWidgetVersion(Context context, String className, String packageName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(WIDGET_VERSION_KEY, className+":"+packageName);
            Bundle response = executeCall(context, Uri.parse(AOD_WIDGET_URL), GET_REMOTE_WIDGET_VERSION, "", bundle);
            if (response != null) {
                return response.getString("result", "");
            }
        } catch (Throwable e) {
            KolunRemoteLog.e(TAG, "sendMessage err:" + e);
        }
        return "0.0";
    }
}
