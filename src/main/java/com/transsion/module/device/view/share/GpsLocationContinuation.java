package com.transsion.module.device.view.share;

import android.location.Location;

import com.transsion.common.utils.LogUtil;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Resumes the awaiting coroutine with the GPS fix. The value is cast to Location, so any other
 * type throws ClassCastException before the continuation resumes.
 */
public final class GpsLocationContinuation<T> implements t1.a_2 {
    public final CancellableContinuation<Location> continuation;

    public GpsLocationContinuation(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object value) {
        Location t = (Location) value;
        LogUtil.debug("GPS_PROVIDER " + t);
        continuation.resumeWith(Result.constructor_impl(t));
    }
}
