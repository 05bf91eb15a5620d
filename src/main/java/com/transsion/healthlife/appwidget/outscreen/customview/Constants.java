/*
 * Shared action strings, bundle keys and view ids for the widget code, plus two helpers that carry
 * an object through a Bundle as JSON under the "data" key. putData serializes with Gson and
 * parseData reverses it, so both sides must agree on the type.
 */
package com.transsion.healthlife.appwidget.outscreen.customview;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

public class Constants {
    public static final String CLICK_ACTION = "com.transsion.healthlife.widgetClick";
    public static final String CLICK_ACTION_OUT = "com.transsion.healthlife.widgetClick.OutScreenClick";
    public static final String REMOTE_VIEW_READY_ACTION = "com.transsion.healthlife.widgetClick.ViewReady";
    public static final String REMOTE_VIEW_LIFECYCLE = "com.transsion.healthlife.widgetClick.lifecycle";

    public static final String OPEN_APP_ACTION = "com.transsion.healthlife.widgetClick.OpenApp_sport";

    public static final String OPEN_HOME_ACTION = "com.transsion.healthlife.widgetClick.OpenApp_home";

    public static final String REMOTE_VIEW_ANIM_END_ACTION = "com.transsion.healthlife.widgetClick.AnimReady";

    public static final String BUNDLE_KEY_DATA = "data";
    public static final String BUNDLE_KEY_THREE_CIRCLE_ANIM = "key_three_circle_anim";

    public static final int ROOT_ID = 1;
    public static final int VIEW_PAGER_ID = 2;

    public static final int ANIM_ID = 3;


    public static final int SINGLE_CIRCLE_ID = 4;

    /**
     * The private constructor keeps this a static-only holder.
     */
    private Constants() {}

    /**
     * Returns null for a null bundle and for a missing or empty string under BUNDLE_KEY_DATA.
     * Otherwise Gson converts the string into type.
     */
    public static <T> T parseData(Bundle bundle, Class<T> type) {
        if (null == bundle) return null;
        String data = bundle.getString(BUNDLE_KEY_DATA, "");
        if (TextUtils.isEmpty(data)) return null;
        // A new Gson is built per call, and fromJson throws JsonSyntaxException on malformed text
        // rather than returning null.
        return (T) new Gson().fromJson(data, type);
    }

    public static <T> void putData(Bundle bundle, T data) {
        // Overwrites any earlier value under the data key, and a null bundle throws here, unlike
        // in parseData, which accepts null.
        bundle.putString(BUNDLE_KEY_DATA, new Gson().toJson(data));
    }
}
