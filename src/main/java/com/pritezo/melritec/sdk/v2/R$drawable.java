package com.pritezo.melritec.sdk.v2;

/**
 * Drawable IDs for the custom dial's default background and its five preset style colours.
 */
public final class R$drawable {
    public static final int fc_dial_custom_default_bg = 2131231338;
    public static final int fc_dial_custom_style_black = 2131231339;
    public static final int fc_dial_custom_style_gray = 2131231340;
    public static final int fc_dial_custom_style_green = 2131231341;
    public static final int fc_dial_custom_style_white = 2131231342;
    public static final int fc_dial_custom_style_yellow = 2131231343;

    private R$drawable() {
    }
}
