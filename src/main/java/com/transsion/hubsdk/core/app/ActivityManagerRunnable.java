/*
 * Wraps one of two TranThubActivityManager integer calls as a task that
 * TranTimeOutOrExceptionExecute can run. The kind given at construction picks the call, and the
 * stored argument is passed through unchanged.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;

public final class ActivityManagerRunnable implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int kind;
    public final TranThubActivityManager manager;
    public final int argument;

    public ActivityManagerRunnable(TranThubActivityManager manager, int argument, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        int argument = this.argument;
        TranThubActivityManager manager = this.manager;
        switch (kind) {
            case 0:
                return TranThubActivityManager.applyIntSetting(manager, argument);
            // Any kind other than 0 lands here, so kind 1 and kind 7 both run queryIntSetting.
            default:
                return TranThubActivityManager.queryIntSetting(manager, argument);
        }
    }
}
