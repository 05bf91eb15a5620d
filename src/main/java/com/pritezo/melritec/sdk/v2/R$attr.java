package com.pritezo.melritec.sdk.v2;

/**
 * Attribute IDs for the DialView styleable. R$styleable.DialView lists them in this same ascending
 * order, so any change here must be mirrored there.
 */
public final class R$attr {
    public static final int dv_background_none_color = 2130969052;
    public static final int dv_background_scale_type = 2130969053;
    public static final int dv_background_src = 2130969054;
    public static final int dv_check_enabled = 2130969055;
    public static final int dv_check_line_color = 2130969056;
    public static final int dv_check_line_padding = 2130969057;
    public static final int dv_check_line_width = 2130969058;
    public static final int dv_checked = 2130969059;
    public static final int dv_shape = 2130969060;
    public static final int dv_shape_corners = 2130969061;
    public static final int dv_shape_height = 2130969062;
    public static final int dv_shape_width = 2130969063;
    public static final int dv_style_base_on_width = 2130969064;
    public static final int dv_style_position = 2130969065;
    public static final int dv_style_src = 2130969066;

    private R$attr() {
    }
}
