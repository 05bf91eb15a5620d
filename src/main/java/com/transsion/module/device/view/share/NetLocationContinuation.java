package com.transsion.module.device.view.share;

import android.location.Location;

import com.transsion.common.utils.LogUtil;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes the awaiting coroutine with the network-provider fix. The value is cast to Location, so
 * any other type throws ClassCastException before resuming.
 */
public final class NetLocationContinuation<T> implements t1.a_2 {
    public final CancellableContinuation<Location> continuation;

    public NetLocationContinuation(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object value) {
        Location t = (Location) value;
        LogUtil.debug("Net_PROVIDER " + t);
        continuation.resumeWith(Result.constructor_impl(t));
    }
}
