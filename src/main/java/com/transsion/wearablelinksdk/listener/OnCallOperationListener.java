/*
 * Callback that receives an integer action type, where ACTION_ON is 1 and ACTION_HANG_UP is 2; the
 * nested Companion repeats both values as static constants and cannot be instantiated.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnCallOperationListener {
    int ACTION_ON = 0x01;
    int ACTION_HANG_UP = 0x02;

    void onCallOperation(int actionType);

    final class Companion {
        public static final int ACTION_ON = 0x01;
        public static final int ACTION_HANG_UP = 0x02;

        private Companion() {

        }
    }
}
