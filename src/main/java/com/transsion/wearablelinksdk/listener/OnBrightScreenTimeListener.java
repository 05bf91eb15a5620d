/*
 * Single callback that delivers an integer count, named second, through onBrightScreenTime.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnBrightScreenTimeListener {

    void onBrightScreenTime(int second);
}
