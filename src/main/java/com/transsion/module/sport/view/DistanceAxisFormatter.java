/*
 * Formats a float as a rounded integer label, blanks values strictly between 0 and 1, and mirrors
 * values against maxValue under right-to-left locales.
 */
package com.transsion.module.sport.view;

import android.text.TextUtils;

import kotlin.math.MathKt;
import com.transsion.module.sport.utils.SportFormatKt;

import java.util.Locale;

public final class DistanceAxisFormatter extends c8.f_2 {

    private final float maxValue;

    public DistanceAxisFormatter(float maxValue) {
        this.maxValue = maxValue;
    }

    @Override // c8.f_2
    public String c(float f) {
        // Exactly 0 and 1 still get labels, and this test uses the value before any mirroring.
        if (f > 0.0f && f < 1.0f) {
            return "";
        }
        // Direction 1 is right-to-left; with maxValue 10, an input of 3.4 becomes 6.6, which
        // rounds to 7.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            f = this.maxValue - f;
        }
        return SportFormatKt.formatInteger(MathKt.roundToInt(f));
    }
}
