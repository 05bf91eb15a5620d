/*
 * Adapts a caller's TranAppOpsManager.ITranAppOpsActiveCallback to the AOSP extension's callback
 * interface, so a backend service can deliver active-state events to it. Each event is passed on
 * unchanged through TranAppOpsManager.dispatchActiveChanged.
 */
package com.transsion.hubsdk.api.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospAppOpsServiceExt;

public final class AppOpsActiveCallbackAdapter implements TranAospAppOpsServiceExt.ITranAppOpsActiveCallback {

    /**
     * May be null; dispatchActiveChanged then drops every event.
     */
    public final TranAppOpsManager.ITranAppOpsActiveCallback callback;

    public AppOpsActiveCallbackAdapter(final TranAppOpsManager.ITranAppOpsActiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void opActiveChanged(int op, int uid, String packageName, String attributionTag, boolean active,
                                int attributionFlags, int attributionChainId) {
        TranAppOpsManager.dispatchActiveChanged(callback, op, uid, packageName, attributionTag, active,
                attributionFlags, attributionChainId);
    }

}
