/*
 * Wraps a boolean setting call as a task for TranTimeOutOrExceptionExecute. run() dispatches on
 * kind to applyBooleanSetting of the activity, UI mode or audio manager and passes the stored
 * flag.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.media.TranThubAudioManager;

public final class BooleanDispatchRunnable implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public BooleanDispatchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        // Each case casts target to the manager type it expects, so target must match kind or
        // run() throws ClassCastException. Every kind other than 0 and 1 goes to the audio
        // manager.
        switch (kind) {
            case 0:
                return TranThubActivityManager.applyBooleanSetting((TranThubActivityManager) target, flag);
            case 1:
                return TranThubUiModeManager.applyBooleanSetting((TranThubUiModeManager) target, flag);
            default:
                return TranThubAudioManager.applyBooleanSetting((TranThubAudioManager) target, flag);
        }
    }
}
