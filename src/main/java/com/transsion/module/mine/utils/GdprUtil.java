/*
 * Implements GdprSpi by passing every argument unchanged to GdprHelper.INSTANCE.showGdpr as a
 * suspend call. It then narrows the result so callers see only the suspension marker or Unit.
 */
package com.transsion.module.mine.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.transsion.spi.common.GdprSpi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GdprUtil implements GdprSpi {
    @Override
    public Object showGdpr(
            Context context,
            FragmentManager manager,
            Function0<Unit> onAgreement,
            Function0<Unit> onCancel,
            boolean canCancel,
            boolean waitAd,
            Continuation<? super Unit> continuation
    ) {
        // The caller's own continuation is handed on, so if GdprHelper suspends, its later
        // resumption goes straight back to whoever called this method.
        Object o = GdprHelper.INSTANCE.showGdpr(
                context,
                manager,
                onAgreement,
                onCancel,
                canCancel,
                waitAd,
                continuation
        );
        // A suspended marker must be returned unchanged so the coroutine can resume later. Any
        // other result is replaced by Unit.INSTANCE.
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return Unit.INSTANCE;
    }
}
