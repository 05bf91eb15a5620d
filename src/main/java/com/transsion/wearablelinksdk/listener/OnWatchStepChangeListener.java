/*
 * Single callback that reports an updated integer step count.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnWatchStepChangeListener {

    void onStepChange(int step);

}
