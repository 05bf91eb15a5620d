package com.transsion.apiinvoke.monitor;

import com.transsion.apiinvoke.invoke.api.ApiCallback;

/**
 * Watches calls as they start and end.
 */
public interface InvokeMonitor {
    void onInvokeStart(RecordItem recordItem);

    void onInvokeEnd(RecordItem recordItem, ApiCallback callback);
}
