/*
 * Wraps a call that takes a string and a boolean as a task for TranTimeOutOrExceptionExecute. The
 * constructor used fixes kind, and run() dispatches on it to either the activity manager or
 * TranThubTrancareManager.invokePutAsBoolean.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.trancare.TranThubTrancareManager;

public final class StringFlagRunnable implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int kind;
    public final boolean flag;
    public final String text;
    /**
     * Holds the activity manager when kind is 0 and the second string key when kind is 1. run()
     * casts it back according to kind.
     */
    public final Object target;

    public StringFlagRunnable(TranThubActivityManager manager, String text, boolean flag) {
        this.kind = 0;
        this.target = manager;
        this.text = text;
        this.flag = flag;
    }

    /**
     * Here text is passed as the first argument of invokePutAsBoolean and key as the second.
     */
    public StringFlagRunnable(String text, String key, boolean flag) {
        this.kind = 1;
        this.text = text;
        this.target = key;
        this.flag = flag;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        boolean flag = this.flag;
        String text = this.text;
        Object target = this.target;
        switch (kind) {
            case 0:
                return TranThubActivityManager.applyStringBooleanSetting((TranThubActivityManager) target, text, flag);
            default:
                return TranThubTrancareManager.invokePutAsBoolean(text, (String) target, flag);
        }
    }
}
