/*
 * Single callback that passes an integer media control action type to the receiver.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnMediaControlActionListener {

    void onAction(int type);

}
