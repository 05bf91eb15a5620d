/*
 * FrameLayout that is allowed inside RemoteViews and implements TranRemoteInterface. Every method
 * it declares or overrides only logs an error saying that direct local calls are unsupported, and
 * none of them change state. getWidgetId and onActivityDispatchKeyEvent are inherited unchanged
 * from the interface defaults.
 */
package com.transsion.secondaryhome.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.transsion.secondaryhome.common.KolunKeep;

/**
 * StandRemoteViews
 */
@RemoteViews.RemoteView
@KolunKeep
public class StandRemoteViews extends FrameLayout implements TranRemoteInterface {

    public StandRemoteViews(Context context) {
        super(context);
    }

    public StandRemoteViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * invoke stub class method
     */
    public void invokeStubMethod(Bundle bundle) {
        Log.e("kolun_secondaryHome_sdk",
                "StandRemoteViews.invokeStubMethod() method Local direct call is not supported!!!");
    }

    /**
     * The class name is not stored or loaded; the call only logs.
     */
    public void setViewStubClass(String fullClassName) {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.setViewStubClass() method Local direct call is not supported!!!");
    }

    @Override
    public void onRemoteReceive(Bundle better) {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onRemoteReceive() method Local direct call is not supported!!!");
    }


    /**
     * Unlike the interface declaration, this override declares no checked exception, so callers
     * holding a StandRemoteViews need not catch SettingNotFoundException.
     */
    @Override
    public void onPreShow() {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onPreShow() method Local direct call is not supported!!!");
    }

    @Override
    public void onShow() {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onShow() method Local direct call is not supported!!!");
    }

    /**
     * Removes no child views and releases nothing; only a log line is written.
     */
    @Override
    public void onDestroy() {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onDestroy() method Local direct call is not supported!!!");
    }

    @Override
    public void onDismiss() {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onDismiss() method Local direct call is not supported!!!");
    }

    @Override
    public void onActivityResume() {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onActivityResume() method Local direct call is not supported!!!");
    }

    /**
     * The lifecycle callbacks are all local no-ops apart from the log, so the view does not react
     * to resume or pause.
     */
    @Override
    public void onActivityPause() {
        Log.e("kolun_secondaryHome_sdk", "StandRemoteViews.onActivityPause() method Local direct call is not supported!!!");
    }
}
