/*
 * Wraps a TranActivityTaskManager window-container-transaction callback so it fits the
 * TranAospActivityTaskManagerExt callback type. It only stores the wrapped callback.
 */
package com.transsion.hubsdk.aosp.app;

import com.transsion.hubsdk.api.app.TranActivityTaskManager;

public final class WindowContainerTransactionAdapter implements TranAospActivityTaskManagerExt.TranWindowContainerTransactionCallback {
    public final TranActivityTaskManager.TranWindowContainerTransactionCallback callback;

    public WindowContainerTransactionAdapter(TranActivityTaskManager.TranWindowContainerTransactionCallback callback) {
        this.callback = callback;
    }
}
