package com.sybenex.widgetlib;

/**
 * These are font resource IDs with the same rules. The values skip 2131296264.
 */
public final class R$font {
    public static final int roboto_medium = 2131296263;

    public static final int roboto_regular = 2131296265;

    private R$font() {
    }
}
