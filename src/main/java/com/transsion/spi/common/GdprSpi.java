/*
 * Declares a suspend-style GDPR dialog call, plus a helper that fills in defaults before
 * delegating to it. The helper takes a bitmask in which each set bit marks an argument the caller
 * left out.
 */
package com.transsion.spi.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GdprSpi{

 Object showGdpr(Context context, FragmentManager fm, Function0<Unit> onAccept, Function0<Unit> onCancel, boolean showAgeClause2, boolean needModifyPersonalAdStatus, Continuation<? super Unit> continuation);
final class GdprSpiDefaults{

	/**
	 * Bits 4, 8, 0x10 and 0x20 cover the third to sixth arguments. Bits 1 and 2 are never read, so
	 * activity and fm always pass through unchanged. For example, mask 0x24 nulls onAccept and
	 * sets needModifyPersonalAdStatus to true.
	 */
	public static java.lang.Object showGdpr$default(GdprSpi spi, Activity activity, FragmentManager fm, Function0 onAccept, Function0 onCancel, boolean showAgeClause2, boolean needModifyPersonalAdStatus, Continuation continuation, int mask){
        if((mask & 4) != 0)
            onAccept = null;
        if((mask & 8) != 0)
            onCancel = null;
        if((mask & 0x10) != 0)
            showAgeClause2 = false;
        // An omitted needModifyPersonalAdStatus defaults to true, while an omitted showAgeClause2
        // defaults to false.
        if((mask & 0x20) != 0)
            needModifyPersonalAdStatus = true;
        return spi.showGdpr(activity, fm, onAccept, onCancel, showAgeClause2, needModifyPersonalAdStatus, continuation);
    }
	}
	}
