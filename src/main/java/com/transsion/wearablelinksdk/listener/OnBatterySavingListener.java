/*
 * Single callback that reports a boolean enable flag through onBatterSaving.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnBatterySavingListener {

    void onBatterSaving(boolean enable);
}
