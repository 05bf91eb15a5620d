/*
 * Wraps one boolean call as a task for TranTimeOutOrExceptionExecute. Kind selects either
 * TranThubActivityOptions.applyBooleanOption or the input method manager's applyBooleanSetting.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.view.inputmethod.TranThubInputMethodManager;

public final class OptionsOrInputMethodRunnable implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public OptionsOrInputMethodRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        // Kind 0 needs target to be a TranThubActivityOptions. Every other kind casts target to
        // TranThubInputMethodManager, so a mismatched pair fails with ClassCastException when
        // run() is invoked.
        switch (kind) {
            case 0:
                return TranThubActivityOptions.applyBooleanOption((TranThubActivityOptions) target, flag);
            default:
                return TranThubInputMethodManager.applyBooleanSetting((TranThubInputMethodManager) target, flag);
        }
    }
}
