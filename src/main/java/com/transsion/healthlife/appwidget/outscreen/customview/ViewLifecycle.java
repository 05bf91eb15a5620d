/*
 * Singleton listener that tracks two visibility flags from lifecycle callbacks. onShow and
 * onDismiss record whether the card is shown, and onActivityResume and onActivityPause record
 * whether the activity is visible. The flags are static, so every reader sees the same values, and
 * the setters let other code override them outside the callbacks.
 */
package com.transsion.healthlife.appwidget.outscreen.customview;

import com.transsion.secondaryhome.view.TranRemoteInterface;

public final class ViewLifecycle implements TranRemoteInterface {

    public static final ViewLifecycle INSTANCE;

    private ViewLifecycle() {

    }

    /**
     * Both flags are false until the first callback or setter call.
     */
    private static boolean isCardVisible;

    private static boolean isActivityVisible;

    public final boolean isCardVisible() {
        return isCardVisible;
    }

    public final boolean isActivityVisible() {
        return isActivityVisible;
    }

    public final void setCardVisible(boolean isCardVisible) {
        ViewLifecycle.isCardVisible = isCardVisible;
    }

    public final void setActivityVisible(boolean isActivityVisible) {
        ViewLifecycle.isActivityVisible = isActivityVisible;
    }

    @Override
    public void onPreShow() {

    }

    @Override
    public void onShow() {
        isCardVisible = true;
    }

    @Override
    public void onDismiss() {
        isCardVisible = false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResume() {
        isActivityVisible = true;
    }

    @Override
    public void onActivityPause() {
        isActivityVisible = false;
    }

    static {
        ViewLifecycle viewLifecycle = new ViewLifecycle();
        INSTANCE = viewLifecycle;
    }
}
