/*
 * Dims a touched view to 20% opacity on press and restores full opacity on release or cancel.
 */
package com.transsion.common.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Describe: 改变item点击透明度
 */
public final class ViewAlphaTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.2f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
