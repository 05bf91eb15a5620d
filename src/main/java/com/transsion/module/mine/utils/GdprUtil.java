package com.transsion.module.mine.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.transsion.spi.common.GdprSpi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.kotlin.f_2;
import xs.a_2;

public final class GdprUtil implements GdprSpi {
    @Override
    public Object showGdpr(
            Context context,
            FragmentManager manager,
            a_2<f_2> onAgreement,
            a_2<f_2> onCancel,
            boolean canCancel,
            boolean waitAd,
            Continuation<? super f_2> continuation
    ) {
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
        // other result is replaced by f_2.a.
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return f_2.a;
    }
}
