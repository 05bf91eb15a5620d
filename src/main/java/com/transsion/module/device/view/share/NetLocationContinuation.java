/*
 * Turns a single location callback into a coroutine result: each delivered location is logged
 * under a network tag and handed to the stored continuation, which resumes the coroutine waiting
 * for it.
 */
package com.transsion.module.device.view.share;

import android.location.Location;

import com.transsion.common.utils.LogUtil;

import androidx.core.util.Consumer;

import kotlinx.coroutines.CancellableContinuation;

public final class NetLocationContinuation implements Consumer<Location> {
    public final CancellableContinuation<Location> continuation;

    public NetLocationContinuation(CancellableContinuation<Location> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Location t) {
        LogUtil.debug("Net_PROVIDER " + t);
        continuation.resumeWith(t);
    }
}
