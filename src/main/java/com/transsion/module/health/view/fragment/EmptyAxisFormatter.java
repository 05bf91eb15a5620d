/*
 * Axis formatter that returns an empty label for every value.
 */
package com.transsion.module.health.view.fragment;

public final class EmptyAxisFormatter extends c8.f_2 {
    @Override
    public final String c(float v) {
        return "";
    }
}
