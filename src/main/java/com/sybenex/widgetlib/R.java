package com.sybenex.widgetlib;

public final class R {
/**
 * Each field is a drawable resource ID held as a compile-time constant, so code compiled against
 * this class copies the number in. Changing a value here does not reach callers that were already
 * compiled.
 */
public static final class drawable {
    /**
     * Values rise in step with the alphabetical order of the names but are not contiguous. Never
     * compute one ID from another by adding an offset.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230966;

    public static final int abc_action_bar_item_background_material = 2131230967;

    public static final int abc_btn_borderless_material = 2131230968;

    public static final int abc_btn_check_material = 2131230969;

    public static final int abc_btn_check_material_anim = 2131230970;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230971;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230972;

    public static final int abc_btn_colored_material = 2131230973;

    public static final int abc_btn_default_mtrl_shape = 2131230974;

    public static final int abc_btn_radio_material = 2131230975;

    public static final int abc_btn_radio_material_anim = 2131230976;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230977;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230978;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230979;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230980;

    public static final int abc_cab_background_internal_bg = 2131230981;

    public static final int abc_cab_background_top_material = 2131230982;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230983;

    public static final int abc_control_background_material = 2131230984;

    public static final int abc_dialog_material_background = 2131230985;

    public static final int abc_edit_text_material = 2131230986;

    public static final int abc_ic_ab_back_material = 2131230987;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230988;

    public static final int abc_ic_clear_material = 2131230989;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230990;

    public static final int abc_ic_go_search_api_material = 2131230991;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230992;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230993;

    public static final int abc_ic_menu_overflow_material = 2131230994;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230995;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230996;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230997;

    public static final int abc_ic_search_api_material = 2131230998;

    public static final int abc_ic_voice_search_api_material = 2131230999;

    public static final int abc_item_background_holo_dark = 2131231000;

    public static final int abc_item_background_holo_light = 2131231001;

    public static final int abc_list_divider_material = 2131231002;

    public static final int abc_list_divider_mtrl_alpha = 2131231003;

    public static final int abc_list_focused_holo = 2131231004;

    public static final int abc_list_longpressed_holo = 2131231005;

    public static final int abc_list_pressed_holo_dark = 2131231006;

    public static final int abc_list_pressed_holo_light = 2131231007;

    public static final int abc_list_selector_background_transition_holo_dark = 2131231008;

    public static final int abc_list_selector_background_transition_holo_light = 2131231009;

    public static final int abc_list_selector_disabled_holo_dark = 2131231010;

    public static final int abc_list_selector_disabled_holo_light = 2131231011;

    public static final int abc_list_selector_holo_dark = 2131231012;

    public static final int abc_list_selector_holo_light = 2131231013;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231014;

    public static final int abc_popup_background_mtrl_mult = 2131231015;

    public static final int abc_ratingbar_indicator_material = 2131231016;

    public static final int abc_ratingbar_material = 2131231017;

    public static final int abc_ratingbar_small_material = 2131231018;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231019;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231020;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231021;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131231022;

    public static final int abc_scrubber_track_mtrl_alpha = 2131231023;

    public static final int abc_seekbar_thumb_material = 2131231024;

    public static final int abc_seekbar_tick_mark_material = 2131231025;

    public static final int abc_seekbar_track_material = 2131231026;

    public static final int abc_spinner_mtrl_am_alpha = 2131231027;

    public static final int abc_spinner_textfield_background_material = 2131231028;

    /**
     * This is a gap example: 2131231028 is followed by 2131231031, so the two numbers in between
     * belong to no field here.
     */
    public static final int abc_switch_thumb_material = 2131231031;

    public static final int abc_switch_track_mtrl_alpha = 2131231032;

    public static final int abc_tab_indicator_material = 2131231033;

    public static final int abc_tab_indicator_mtrl_alpha = 2131231034;

    public static final int abc_text_cursor_material = 2131231035;

    /**
     * This is another gap: 2131231035 jumps to 2131231039.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231039;

    public static final int abc_textfield_default_mtrl_alpha = 2131231040;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231041;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131231042;

    public static final int abc_textfield_search_material = 2131231043;

    public static final int abc_vector_test = 2131231044;

    /**
     * The sequence jumps from 2131231044 to 2131231053, skipping eight numbers.
     */
    public static final int avd_hide_password = 2131231053;

    public static final int avd_show_password = 2131231054;

    public static final int bg_item_view_drawable = 2131231055;

    public static final int bg_item_view_press_drawable = 2131231056;

    public static final int btn_checkbox_checked_mtrl = 2131231061;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231062;

    public static final int btn_checkbox_unchecked_mtrl = 2131231063;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231064;

    public static final int btn_radio_off_mtrl = 2131231065;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231066;

    public static final int btn_radio_on_mtrl = 2131231067;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231068;

    /**
     * 2131231068 jumps to 2131231119, so sorting by name does not give evenly spaced values.
     */
    public static final int design_fab_background = 2131231119;

    public static final int design_ic_visibility = 2131231120;

    public static final int design_ic_visibility_off = 2131231121;

    public static final int design_password_eye = 2131231122;

    public static final int design_snackbar_background = 2131231123;

    /**
     * This is the largest jump in the class, from 2131231123 to 2131231401, a step of 278.
     */
    public static final int ic_clock_black_24dp = 2131231401;

    public static final int ic_keyboard_black_24dp = 2131231408;

    public static final int ic_mtrl_checked_circle = 2131231413;

    public static final int ic_mtrl_chip_checked_black = 2131231414;

    public static final int ic_mtrl_chip_checked_circle = 2131231415;

    public static final int ic_mtrl_chip_close_circle = 2131231416;

    /**
     * These plain ints carry no resource type, so the compiler accepts a drawable ID where a font
     * or other ID is expected. A mix-up only shows at run time.
     */
    public static final int ic_red_point = 2131231421;

    public static final int icon_battery_frame = 2131231435;

    public static final int icon_battery_in = 2131231436;

    public static final int icon_item_arrow = 2131231439;

    public static final int material_cursor_drawable = 2131231614;

    public static final int material_ic_calendar_black_24dp = 2131231615;

    public static final int material_ic_clear_black_24dp = 2131231616;

    public static final int material_ic_edit_black_24dp = 2131231617;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231618;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231619;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231620;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231621;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231622;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231623;

    public static final int mtrl_dialog_background = 2131231640;

    public static final int mtrl_dropdown_arrow = 2131231641;

    public static final int mtrl_ic_arrow_drop_down = 2131231642;

    public static final int mtrl_ic_arrow_drop_up = 2131231643;

    public static final int mtrl_ic_cancel = 2131231644;

    public static final int mtrl_ic_error = 2131231648;

    public static final int mtrl_popupmenu_background = 2131231651;

    public static final int mtrl_tabs_default_indicator = 2131231665;

    public static final int navigation_empty_icon = 2131231666;

    public static final int notification_action_background = 2131231667;

    public static final int notification_bg = 2131231668;

    public static final int notification_bg_low = 2131231669;

    public static final int notification_bg_low_normal = 2131231670;

    public static final int notification_bg_low_pressed = 2131231671;

    public static final int notification_bg_normal = 2131231672;

    public static final int notification_bg_normal_pressed = 2131231673;

    public static final int notification_icon_background = 2131231674;

    public static final int notification_template_icon_bg = 2131231675;

    public static final int notification_template_icon_low_bg = 2131231676;

    public static final int notification_tile_bg = 2131231677;

    public static final int notify_panel_notification_icon_bg = 2131231678;

    /**
     * The sequence jumps from 2131231678 to 2131232094, a step of 416.
     */
    public static final int tooltip_frame_dark = 2131232094;

    public static final int tooltip_frame_light = 2131232095;

    /**
     * The widgetlib_ entries hold the highest values in this class, from 2131232119 to 2131232125
     * with no gaps among them.
     */
    public static final int widgetlib_bg_24_btn = 2131232119;

    public static final int widgetlib_bg_week_blue = 2131232120;

    public static final int widgetlib_bg_week_gray = 2131232121;

    public static final int widgetlib_circle_blue = 2131232122;

    public static final int widgetlib_circle_gray = 2131232123;

    public static final int widgetlib_ic_back = 2131232124;

    public static final int widgetlib_selector_bg_itemview = 2131232125;

    /**
     * The private constructor blocks instances, so every member is reached statically.
     */
    private drawable() {
    }
}

/**
 * These are font resource IDs with the same rules. The values skip 2131296264.
 */
public static final class font {
    public static final int roboto_medium = 2131296263;

    public static final int roboto_regular = 2131296265;

    private font() {
    }
}

public static final class attr {
    public static final int bottomBtnBackGround = 2130969067;
    public static final int bottomBtnEnable = 2130969068;
    public static final int bottomText = 2130969069;
    public static final int bottomTextColor = 2130969070;
    public static final int showBottom = 2130969085;
    public static final int topBtnBackGround = 2130969089;
    public static final int topBtnEnable = 2130969090;
    public static final int topText = 2130969091;
    public static final int topTextColor = 2130969092;

    private attr() {
    }
}

public static final class color {
    public static final int primary_F80 = 2131099682;

    private color() {
    }
}

public static final class id {
    public static final int btn_bottom = 2131361969;
    public static final int btn_top = 2131361997;
    public static final int con_root = 2131362059;
    public static final int iv_left_img = 2131362472;
    public static final int iv_right = 2131362485;
    public static final int rv_date = 2131362958;
    public static final int rv_month = 2131362963;
    public static final int rv_week = 2131362967;
    public static final int toolbar = 2131363162;
    public static final int tv_left_text = 2131363256;
    public static final int tv_right_text = 2131363294;
    public static final int view_red_point = 2131363398;

    private id() {
    }
}

public static final class layout {
    public static final int item_view = 2131558463;
    public static final int layout_two_button = 2131558470;
    public static final int widgetlib_activity_day = 2131558543;
    public static final int widgetlib_activity_month = 2131558544;
    public static final int widgetlib_activity_week = 2131558545;

    private layout() {
    }
}

public static final class string {
    public static final int widgetlib_format_month_dot_day = 2131952916;
    public static final int widgetlib_format_year = 2131952917;
    public static final int widgetlib_format_year_month = 2131952918;

    private string() {
    }
}

public static final class styleable {
    public static final int[] twoButton = {R.attr.bottomBtnBackGround, R.attr.bottomBtnEnable, R.attr.bottomText, R.attr.bottomTextColor, R.attr.showBottom, R.attr.topBtnBackGround, R.attr.topBtnEnable, R.attr.topText, R.attr.topTextColor};
    public static final int twoButton_bottomBtnBackGround = 0;
    public static final int twoButton_bottomBtnEnable = 1;
    public static final int twoButton_bottomText = 2;
    public static final int twoButton_bottomTextColor = 3;
    public static final int twoButton_showBottom = 4;
    public static final int twoButton_topBtnBackGround = 5;
    public static final int twoButton_topBtnEnable = 6;
    public static final int twoButton_topText = 7;
    public static final int twoButton_topTextColor = 8;

    private styleable() {
    }
}
}
