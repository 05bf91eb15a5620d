package com.transsion.module.sport.view;

import ac.e_2;

import java.util.Arrays;

public final class ZeroAxisFormatter extends c8.f_2 {

    @Override // c8.f_2
    public String c(float f) {
        // Ignores f; every label reads 0.
        return e_2.P("%d", Arrays.copyOf(new Object[]{0}, 1));
    }
}
