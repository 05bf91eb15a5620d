package com.pritezo.melritec.sdk.v2;

public final class R {
/**
 * Attribute IDs for the DialView styleable. R.styleable.DialView lists them in this same ascending
 * order, so any change here must be mirrored there.
 */
public static final class attr {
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

    private attr() {
    }
}

/**
 * Drawable IDs for the custom dial's default background and its five preset style colours.
 */
public static final class drawable {
    public static final int fc_dial_custom_default_bg = 2131231338;
    public static final int fc_dial_custom_style_black = 2131231339;
    public static final int fc_dial_custom_style_gray = 2131231340;
    public static final int fc_dial_custom_style_green = 2131231341;
    public static final int fc_dial_custom_style_white = 2131231342;
    public static final int fc_dial_custom_style_yellow = 2131231343;

    private drawable() {
    }
}

/**
 * Resource IDs. The names left, top, right and bottom match DialDrawer$Position, and center,
 * center_crop and auto_crop match DialDrawer$ScaleType.
 */
public static final class id {
    public static final int auto_crop = 2131361929;
    public static final int bottom = 2131361957;
    public static final int center = 2131362026;
    public static final int center_crop = 2131362029;
    public static final int circle = 2131362040;
    public static final int left = 2131362530;
    public static final int rectangle = 2131362909;
    public static final int right = 2131362926;
    public static final int top = 2131363164;

    private id() {
    }
}

public static final class styleable {
    /**
     * Entries are in ascending ID order. Each DialView_* constant below is the index of its
     * attribute in this array, used to read values from a TypedArray.
     */
    public static final int[] DialView = {R.attr.dv_background_none_color, R.attr.dv_background_scale_type, R.attr.dv_background_src, R.attr.dv_check_enabled, R.attr.dv_check_line_color, R.attr.dv_check_line_padding, R.attr.dv_check_line_width, R.attr.dv_checked, R.attr.dv_shape, R.attr.dv_shape_corners, R.attr.dv_shape_height, R.attr.dv_shape_width, R.attr.dv_style_base_on_width, R.attr.dv_style_position, R.attr.dv_style_src};
    /**
     * Indices 0–14 follow the array order, so inserting or reordering an attribute shifts every
     * later index.
     */
    public static final int DialView_dv_background_none_color = 0;
    public static final int DialView_dv_background_scale_type = 1;
    public static final int DialView_dv_background_src = 2;
    public static final int DialView_dv_check_enabled = 3;
    public static final int DialView_dv_check_line_color = 4;
    public static final int DialView_dv_check_line_padding = 5;
    public static final int DialView_dv_check_line_width = 6;
    public static final int DialView_dv_checked = 7;
    public static final int DialView_dv_shape = 8;
    public static final int DialView_dv_shape_corners = 9;
    public static final int DialView_dv_shape_height = 10;
    public static final int DialView_dv_shape_width = 11;
    public static final int DialView_dv_style_base_on_width = 12;
    public static final int DialView_dv_style_position = 13;
    public static final int DialView_dv_style_src = 14;

    private styleable() {
    }
}
}
