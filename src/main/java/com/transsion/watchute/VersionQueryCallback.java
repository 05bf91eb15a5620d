/*
 * Bridges a text listener to a suspended coroutine. Received text resumes the waiting continuation
 * with that string, and a finish without text resumes it with null, so the caller reads null as a
 * failed version query.
 */
package com.transsion.watchute;

import kotlinx.coroutines.CancellableContinuation;

import app.utils.AppUtils;

import app.ble4.TextListener;

public final class VersionQueryCallback implements TextListener {
    public final CancellableContinuation<String> continuation;

    public VersionQueryCallback(CancellableContinuation<String> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onTextReceived(String str) {
        AppUtils.logDebug("getLocalDeviceOtaVersion ".concat(str));
        CancellableContinuation<String> continuation = this.continuation;
        // Resuming only while the continuation is active makes the first of the two callbacks win,
        // and any later call does nothing.
        if (!continuation.isActive()) {
            return;
        }
        continuation.resumeWith(str);
    }

    @Override
    public final void onFinished() {
        AppUtils.logDebug("queryFirmwareVersionFail");
        CancellableContinuation<String> continuation = this.continuation;
        if (!continuation.isActive()) {
            return;
        }
        continuation.resumeWith(null);
    }
}
