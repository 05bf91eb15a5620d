package com.transsion.secondaryhome.view;

import android.appwidget.AppWidgetHostView;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.transsion.secondaryhome.RemoteLayoutInflater;
import com.transsion.secondaryhome.common.KolunKeep;

/**
 * TranRemoteViews  callback
 */
@KolunKeep
public interface TranRemoteInterface {

    /**
     * onPreShow  callback
     * @throws Settings.SettingNotFoundException
     */
    void onPreShow() throws Settings.SettingNotFoundException;

    /**
     * onShow  callback
     */
    void onShow();

    /**
     * onDestroy callback
     */
    void onDestroy();

    /**
     * close callback
     */
    void onDismiss();

    /**
     * activity onResume callback
     */
    void onActivityResume();

    /**
     * activity onPause callback
     */
    void onActivityPause();

    /**
     * widget id of the enclosing AppWidgetHostView, 0 if none
     */
    default int getWidgetId() {
        // Implementers that are not Views always get 0.
        if (this instanceof View) {
            // Finds the enclosing AppWidgetHostView. If none is found, the result is 0, the same
            // value as AppWidgetManager.INVALID_APPWIDGET_ID.
            View view = RemoteLayoutInflater.fastFindViewsByClass((View) this, AppWidgetHostView.class);
            if (view instanceof AppWidgetHostView) {
                return ((AppWidgetHostView) view).getAppWidgetId();
            }
        }
        return 0;
    }

    /**
     * onRemoteReceive
     * @param params params
     */
    default void onRemoteReceive(Bundle params) {

    }

    /**
     * onActivityDispatchKeyEvent
     * @param event keyEvent
     */
    default boolean onActivityDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves the key event unconsumed.
        return false;
    }
}
