/*
 * Exposes a layout-inflater factory and widget-storage helpers. Every method logs an error under
 * one tag and returns a default: an empty string for lookups and keys, false for saves and
 * registrations, null for views and inflaters, and 0 for the screen query. Nothing is stored,
 * inflated or started, so callers must handle these defaults.
 */
package com.transsion.secondaryhome;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.transsion.secondaryhome.common.IValueChangeListener;

public class RemoteLayoutInflater implements LayoutInflater.Factory2 {

    /**
     * Returns an empty string, not null, whatever the key or component.
     */
    public static String getWidgetInfoFromDb(String key, Context context, ComponentName componentName) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.getWidgetInfoFromDb() method Local direct call is not supported!!!");
        return "";
    }

    /**
     * Returns false, and no value is written anywhere.
     */
    public static boolean saveWidgetInfoToDb(String key, Context context, String value, ComponentName componentName) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.saveWidgetInfoToDb() method Local direct call is not supported!!!");
        return false;
    }

    public static String getWidgetInfoFromDb(String key, View view) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.getWidgetInfoFromDb() method Local direct call is not supported!!!");
        return "";
    }

    public static boolean saveWidgetInfoToDb(String key, String value, View view) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.saveWidgetInfoToDb() method Local direct call is not supported!!!");
        return false;
    }

    /**
     * Starts no activity; the request is only logged.
     */
    public static void startActivityToWindows(Context context, int moveTaskToPartId, ComponentName targetCpn) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.startActivityToWindows() method Local direct call is not supported!!!");
    }

    /**
     * Returns null, so a caller searching a view tree must null-check the result.
     */
    public static View fastFindViewsByClass(View view, Class<?> viewClass) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.fastFindViewsByClass() method Local direct call is not supported!!!");
        return null;
    }

    /**
     * A LayoutInflater.Factory2 that returns null makes the inflater fall back to its own view
     * creation. Installing this factory therefore leaves inflation unchanged apart from the log
     * line; the same holds for the overload below.
     */
    @Override
    public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.onCreateView() method Local direct call is not supported!!!");
        return null;
    }

    @Override
    public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.onCreateView() method Local direct call is not supported!!!");
        return null;
    }

    /**
     * Returns 0 whatever the context.
     */
    public static int getSecondaryScreen(Context context) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.getSecondaryScreen() method Local direct call is not supported!!!");
		return 0;
    }

    /**
     * Returns null instead of an inflater; callers must null-check before chaining a call on it.
     */
    public static LayoutInflater from(Context context) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.from() method Local direct call is not supported!!!");
		return null;
    }

    public static LayoutInflater replace(LayoutInflater layoutInflater) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.replace() method Local direct call is not supported!!!");
		return null;
    }

    public static void clear() {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.clear() method Local direct call is not supported!!!");
    }

    /**
     * Returns false and keeps no reference to the observer, so no change callbacks are ever
     * delivered to it.
     */
    public static boolean registerWidgetInfoDbChange(String authority, Context context, ComponentName componentName, IValueChangeListener observer) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.registerWidgetInfoDbChange() method Local direct call is not supported!!!");
        return false;
    }

    public static boolean unRegisterWidgetInfoDbChange(String authority, Context context, ComponentName componentName, IValueChangeListener observer) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.unRegisterWidgetInfoDbChange() method Local direct call is not supported!!!");
        return false;
    }

    public static String getWidgetKey(String authority, ComponentName componentName) {
		Log.e("kolun_secondaryHome_sdk", "RemoteLayoutInflater.getWidgetKey() method Local direct call is not supported!!!");
        return "";
    }

}
