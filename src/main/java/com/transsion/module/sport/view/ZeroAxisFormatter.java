/*
 * Returns the label 0 for every input value.
 */
package com.transsion.module.sport.view;


import java.util.Arrays;

public final class ZeroAxisFormatter extends c8.f_2 {

    @Override // c8.f_2
    public String c(float f) {
        // %d uses the default locale, so the zero may appear in that locale's digits.
        return String.format("%d", Arrays.copyOf(new Object[]{0}, 1));
    }
}
