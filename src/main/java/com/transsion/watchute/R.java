package com.transsion.watchute;

public final class R {
/**
 * Holds one int ID per drawable name and nothing else: no instance fields and no methods. Every
 * value has 0x7f08 in its high 16 bits and differs only in the low 16 bits. The top byte 0x7f is
 * below 0x80, so every value is a positive int and sorts the same way signed or unsigned. Down the
 * list the values rise strictly in the alphabetical order of the names. No two fields share a
 * value, so an ID maps back to a single name here.
 */
public static final class drawable {
    /**
     * A private constructor keeps the class from being instantiated. An instance would carry no
     * state, since every member is static. Deleting this constructor would make javac supply a
     * public one with no arguments. Being final already rules out subclasses.
     */
    private drawable() {
    }

    /**
     * Every field with an initializer is a constant variable: static, final, int, set by a
     * constant expression. Javac copies such values into each class that reads them. A changed
     * value here only reaches callers once they are recompiled, and reading it never triggers
     * initialization of this class. In decimal, as Integer.toString prints it: 0x7f0800f6 =
     * 2130706432 + 524288 + 246 = 2131230966. This is also the smallest value in the class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800f6;
    public static final int abc_action_bar_item_background_material = 0x7f0800f7;
    public static final int abc_btn_borderless_material = 0x7f0800f8;
    public static final int abc_btn_check_material = 0x7f0800f9;
    public static final int abc_btn_check_material_anim = 0x7f0800fa;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800fb;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800fc;
    public static final int abc_btn_colored_material = 0x7f0800fd;
    public static final int abc_btn_default_mtrl_shape = 0x7f0800fe;
    public static final int abc_btn_radio_material = 0x7f0800ff;
    public static final int abc_btn_radio_material_anim = 0x7f080100;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080101;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080102;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080103;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080104;
    public static final int abc_cab_background_internal_bg = 0x7f080105;
    public static final int abc_cab_background_top_material = 0x7f080106;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080107;
    public static final int abc_control_background_material = 0x7f080108;
    public static final int abc_dialog_material_background = 0x7f080109;
    public static final int abc_edit_text_material = 0x7f08010a;
    public static final int abc_ic_ab_back_material = 0x7f08010b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08010c;
    public static final int abc_ic_clear_material = 0x7f08010d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08010e;
    public static final int abc_ic_go_search_api_material = 0x7f08010f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080110;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080111;
    public static final int abc_ic_menu_overflow_material = 0x7f080112;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080113;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080114;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080115;
    public static final int abc_ic_search_api_material = 0x7f080116;
    public static final int abc_ic_voice_search_api_material = 0x7f080117;
    public static final int abc_item_background_holo_dark = 0x7f080118;
    public static final int abc_item_background_holo_light = 0x7f080119;
    public static final int abc_list_divider_material = 0x7f08011a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08011b;
    public static final int abc_list_focused_holo = 0x7f08011c;
    public static final int abc_list_longpressed_holo = 0x7f08011d;
    public static final int abc_list_pressed_holo_dark = 0x7f08011e;
    public static final int abc_list_pressed_holo_light = 0x7f08011f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080120;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080121;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080122;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080123;
    public static final int abc_list_selector_holo_dark = 0x7f080124;
    public static final int abc_list_selector_holo_light = 0x7f080125;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080126;
    public static final int abc_popup_background_mtrl_mult = 0x7f080127;
    public static final int abc_ratingbar_indicator_material = 0x7f080128;
    public static final int abc_ratingbar_material = 0x7f080129;
    public static final int abc_ratingbar_small_material = 0x7f08012a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08012b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08012c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08012d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08012e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08012f;
    public static final int abc_seekbar_thumb_material = 0x7f080130;
    public static final int abc_seekbar_tick_mark_material = 0x7f080131;
    public static final int abc_seekbar_track_material = 0x7f080132;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080133;
    public static final int abc_spinner_textfield_background_material = 0x7f080134;
    public static final int abc_star_black_48dp = 0x7f080135;
    public static final int abc_star_half_black_48dp = 0x7f080136;
    public static final int abc_switch_thumb_material = 0x7f080137;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080138;
    public static final int abc_tab_indicator_material = 0x7f080139;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08013a;
    public static final int abc_text_cursor_material = 0x7f08013b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08013c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08013d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08013e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08013f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080140;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080141;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080142;
    public static final int abc_textfield_search_material = 0x7f080143;
    /**
     * The next field does not take the next value. 0x7f08014b − 0x7f080144 = 7, so the steps
     * between neighbours vary. Code must name each ID directly and never derive one by adding an
     * offset to another.
     */
    public static final int abc_vector_test = 0x7f080144;
    /**
     * app_ic_transparent (0x7f08014b) and avd_hide_password (0x7f08014d) differ by 2. Even
     * adjacent entries whose names look unrelated are not spaced evenly.
     */
    public static final int app_ic_transparent = 0x7f08014b;
    /**
     * avd_hide_password and avd_show_password hold 0x7f08014d and 0x7f08014e. They are separate
     * IDs, and neither can be derived from the other by flipping a bit or adding one.
     */
    public static final int avd_hide_password = 0x7f08014d;
    public static final int avd_show_password = 0x7f08014e;
    /**
     * This field has no initializer; Java requires it to be assigned exactly once, in the static
     * block below. Because of that, a read from another class is a real field access and is never
     * copied into the caller. The first such read triggers initialization of this class, and a new
     * value here is seen without recompiling callers. It also cannot appear as a switch case
     * label, unlike every other field here.
     */
    public static final int bg_item_view_drawable;
    /**
     * 0x7f080150 comes right after the 0x7f08014f assigned to bg_item_view_drawable in the static
     * block. So the one field without an initializer still fits the rising order.
     */
    public static final int bg_item_view_press_drawable = 0x7f080150;
    public static final int bg_scroll_bar = 0x7f080151;
    public static final int brvah_sample_footer_loading = 0x7f080153;
    public static final int brvah_sample_footer_loading_progress = 0x7f080154;
    public static final int btn_checkbox_checked_mtrl = 0x7f080155;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080156;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080157;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080158;
    public static final int btn_radio_off_mtrl = 0x7f080159;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08015a;
    public static final int btn_radio_on_mtrl = 0x7f08015b;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08015c;
    /**
     * The common_ entries start at 0x7f080168. The previous field,
     * btn_radio_on_to_off_mtrl_animation, holds 0x7f08015c, a step of 12. From here the common_
     * names run without a break up to common_scan_dialog_selector at 0x7f08018d.
     */
    public static final int common_bottom_bg_item_view = 0x7f080168;
    public static final int common_bottom_bg_item_view_press_left = 0x7f080169;
    public static final int common_bottom_bg_item_view_press_right = 0x7f08016a;
    public static final int common_bottom_btn_selector_left = 0x7f08016b;
    public static final int common_bottom_btn_selector_right = 0x7f08016c;
    public static final int common_bottom_round_bg_white = 0x7f08016d;
    public static final int common_btn_text_color_white = 0x7f08016e;
    public static final int common_button_round_selector = 0x7f08016f;
    public static final int common_button_selector = 0x7f080170;
    public static final int common_button_view_grey_selector = 0x7f080171;
    public static final int common_full_open_on_phone = 0x7f080172;
    /**
     * Each light, dark, focused, normal and disabled variant in this group has its own ID. For
     * example, the dark icon set runs 0x7f080173 to 0x7f080176 and the light set 0x7f080178 to
     * 0x7f08017b. A lookup must pick the exact field; there is no fixed offset between the dark
     * and light forms.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f080173;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080174;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080175;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080176;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080177;
    public static final int common_google_signin_btn_icon_light = 0x7f080178;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080179;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08017a;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08017b;
    public static final int common_google_signin_btn_text_dark = 0x7f08017c;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08017d;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08017e;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08017f;
    public static final int common_google_signin_btn_text_disabled = 0x7f080180;
    public static final int common_google_signin_btn_text_light = 0x7f080181;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080182;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080183;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080184;
    public static final int common_ic_app_bg_alive = 0x7f080185;
    public static final int common_ic_back = 0x7f080186;
    public static final int common_ic_back_white = 0x7f080187;
    public static final int common_ic_bg_process = 0x7f080188;
    public static final int common_round_bg_disable_selector = 0x7f080189;
    public static final int common_round_bg_press_selector = 0x7f08018a;
    public static final int common_round_bg_selector = 0x7f08018b;
    public static final int common_scan_dialog_drawable = 0x7f08018c;
    public static final int common_scan_dialog_selector = 0x7f08018d;
    public static final int design_fab_background = 0x7f08018f;
    public static final int design_ic_visibility = 0x7f080190;
    public static final int design_ic_visibility_off = 0x7f080191;
    public static final int design_password_eye = 0x7f080192;
    public static final int design_snackbar_background = 0x7f080193;
    /**
     * device_circle_white (0x7f0801af) and device_selector_switch (0x7f0801f5) are neighbours in
     * the list but 70 apart. This is one of the wider steps between adjacent fields.
     */
    public static final int device_circle_white = 0x7f0801af;
    public static final int device_selector_switch = 0x7f0801f5;
    public static final int down_arrow_drawable = 0x7f080269;
    public static final int googleg_disabled_color_18 = 0x7f080271;
    public static final int googleg_standard_color_18 = 0x7f080272;
    public static final int ic_add = 0x7f0802a4;
    public static final int ic_arrow_back_black_24 = 0x7f0802a5;
    public static final int ic_back = 0x7f0802a6;
    public static final int ic_clear_black_24 = 0x7f0802a8;
    public static final int ic_clock_black_24dp = 0x7f0802a9;
    public static final int ic_close_top_tips = 0x7f0802aa;
    public static final int ic_cycling_share = 0x7f0802ab;
    public static final int ic_enter_orange = 0x7f0802ad;
    public static final int ic_healthlife_statusbar_icon = 0x7f0802ae;
    public static final int ic_img_none_wifi_hios_light = 0x7f0802af;
    public static final int ic_keyboard_black_24dp = 0x7f0802b0;
    public static final int ic_logo = 0x7f0802b1;
    public static final int ic_m3_chip_check = 0x7f0802b2;
    public static final int ic_m3_chip_checked_circle = 0x7f0802b3;
    public static final int ic_m3_chip_close = 0x7f0802b4;
    public static final int ic_mtrl_checked_circle = 0x7f0802b5;
    public static final int ic_mtrl_chip_checked_black = 0x7f0802b6;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0802b7;
    public static final int ic_mtrl_chip_close_circle = 0x7f0802b8;
    public static final int ic_palm_bind = 0x7f0802b9;
    public static final int ic_pic_select = 0x7f0802bb;
    public static final int ic_popup_tip_close = 0x7f0802bc;
    public static final int ic_red_point = 0x7f0802bd;
    public static final int ic_run = 0x7f0802bf;
    public static final int ic_run_share = 0x7f0802c0;
    public static final int ic_search_black_24 = 0x7f0802c2;
    public static final int ic_share = 0x7f0802c3;
    public static final int ic_share_step = 0x7f0802c4;
    public static final int ic_touch_bg = 0x7f0802c9;
    public static final int ic_walk_share = 0x7f0802ca;
    public static final int icon_battery_frame = 0x7f0802cb;
    public static final int icon_battery_in = 0x7f0802cc;
    public static final int icon_item_arrow = 0x7f0802cf;
    public static final int icon_more = 0x7f0802d0;
    public static final int img_shadow = 0x7f0802d4;
    /**
     * This m3_ entry holds 0x7f080373, while img_shadow just above holds 0x7f0802d4, a step of
     * 159. A range check on IDs in this class can only assume the bounds 0x7f0800f6 and
     * 0x7f0805d1, not a dense range.
     */
    public static final int m3_appbar_background = 0x7f080373;
    public static final int m3_avd_hide_password = 0x7f080374;
    public static final int m3_avd_show_password = 0x7f080375;
    public static final int m3_password_eye = 0x7f080376;
    public static final int m3_popupmenu_background_overlay = 0x7f080377;
    public static final int m3_radiobutton_ripple = 0x7f080378;
    public static final int m3_selection_control_ripple = 0x7f080379;
    public static final int m3_tabs_background = 0x7f08037a;
    public static final int m3_tabs_line_indicator = 0x7f08037b;
    public static final int m3_tabs_rounded_line_indicator = 0x7f08037c;
    public static final int m3_tabs_transparent_background = 0x7f08037d;
    public static final int material_cursor_drawable = 0x7f08037e;
    public static final int material_ic_calendar_black_24dp = 0x7f08037f;
    public static final int material_ic_clear_black_24dp = 0x7f080380;
    public static final int material_ic_edit_black_24dp = 0x7f080381;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080382;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080383;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080384;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080385;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080386;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080387;
    /**
     * The mtrl_ names from here to navigation_empty_icon take consecutive values, 0x7f08038d
     * through 0x7f0803b2.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f08038d;
    public static final int mtrl_checkbox_button = 0x7f08038e;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08038f;
    public static final int mtrl_checkbox_button_icon = 0x7f080390;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080391;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080392;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080393;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080394;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080395;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080396;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080397;
    public static final int mtrl_dialog_background = 0x7f080398;
    public static final int mtrl_dropdown_arrow = 0x7f080399;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08039a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08039b;
    public static final int mtrl_ic_cancel = 0x7f08039c;
    public static final int mtrl_ic_check_mark = 0x7f08039d;
    public static final int mtrl_ic_checkbox_checked = 0x7f08039e;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f08039f;
    public static final int mtrl_ic_error = 0x7f0803a0;
    public static final int mtrl_ic_indeterminate = 0x7f0803a1;
    public static final int mtrl_navigation_bar_item_background = 0x7f0803a2;
    public static final int mtrl_popupmenu_background = 0x7f0803a3;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0803a4;
    public static final int mtrl_switch_thumb = 0x7f0803a5;
    public static final int mtrl_switch_thumb_checked = 0x7f0803a6;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f0803a7;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0803a8;
    public static final int mtrl_switch_thumb_pressed = 0x7f0803a9;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f0803aa;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0803ab;
    public static final int mtrl_switch_thumb_unchecked = 0x7f0803ac;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0803ad;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0803ae;
    public static final int mtrl_switch_track = 0x7f0803af;
    public static final int mtrl_switch_track_decoration = 0x7f0803b0;
    public static final int mtrl_tabs_default_indicator = 0x7f0803b1;
    public static final int navigation_empty_icon = 0x7f0803b2;
    public static final int notification_action_background = 0x7f0803b3;
    public static final int notification_bg = 0x7f0803b4;
    public static final int notification_bg_low = 0x7f0803b5;
    public static final int notification_bg_low_normal = 0x7f0803b6;
    public static final int notification_bg_low_pressed = 0x7f0803b7;
    public static final int notification_bg_normal = 0x7f0803b8;
    public static final int notification_bg_normal_pressed = 0x7f0803b9;
    public static final int notification_icon_background = 0x7f0803ba;
    public static final int notification_template_icon_bg = 0x7f0803bb;
    public static final int notification_template_icon_low_bg = 0x7f0803bc;
    public static final int notification_tile_bg = 0x7f0803bd;
    public static final int notify_panel_notification_icon_bg = 0x7f0803be;
    /**
     * From os_actionbar_pop_bg (0x7f0803bf) to palm_os_web_close (0x7f0804c0), every field takes
     * the next value. That is 0x4c0 − 0x3bf = 257 steps across 258 fields, the longest unbroken
     * run in the class. The run still follows name order, not grouping by meaning. For example,
     * ossnackbar_shape_bg (0x7f0804bf) comes after os_xos_dialog_pos_btn_bg (0x7f0804be) because
     * of where the underscore falls in the sort.
     */
    public static final int os_actionbar_pop_bg = 0x7f0803bf;
    public static final int os_big_title_arrow_down = 0x7f0803c0;
    public static final int os_btn_bg_big = 0x7f0803c1;
    public static final int os_btn_bg_big_outline = 0x7f0803c2;
    public static final int os_btn_bg_big_outline_white = 0x7f0803c3;
    public static final int os_btn_bg_big_text = 0x7f0803c4;
    public static final int os_btn_bg_gray = 0x7f0803c5;
    public static final int os_btn_bg_no_stroke_dark = 0x7f0803c6;
    public static final int os_btn_bg_no_stroke_light = 0x7f0803c7;
    public static final int os_btn_bg_tiny = 0x7f0803c8;
    public static final int os_btn_bg_tiny_gray = 0x7f0803c9;
    public static final int os_btn_big = 0x7f0803ca;
    public static final int os_btn_big_gray = 0x7f0803cb;
    public static final int os_btn_big_gray_normal = 0x7f0803cc;
    public static final int os_btn_big_gray_press = 0x7f0803cd;
    public static final int os_btn_big_normal = 0x7f0803ce;
    public static final int os_btn_big_outline = 0x7f0803cf;
    public static final int os_btn_big_outline_normal = 0x7f0803d0;
    public static final int os_btn_big_outline_press = 0x7f0803d1;
    public static final int os_btn_big_outline_white = 0x7f0803d2;
    public static final int os_btn_big_outline_white_normal = 0x7f0803d3;
    public static final int os_btn_big_outline_white_press = 0x7f0803d4;
    public static final int os_btn_big_press = 0x7f0803d5;
    public static final int os_btn_big_text = 0x7f0803d6;
    public static final int os_btn_big_text_normal = 0x7f0803d7;
    public static final int os_btn_big_text_press = 0x7f0803d8;
    public static final int os_btn_check_material_anim = 0x7f0803d9;
    public static final int os_btn_check_material_anim_white = 0x7f0803da;
    public static final int os_btn_light_shape_white = 0x7f0803db;
    public static final int os_btn_material_light = 0x7f0803dc;
    public static final int os_btn_radio_material_anim = 0x7f0803dd;
    public static final int os_btn_switch_thumb_disable = 0x7f0803de;
    public static final int os_btn_switch_thumb_enable = 0x7f0803df;
    public static final int os_btn_switch_thumb_selector = 0x7f0803e0;
    public static final int os_btn_switch_thumb_unchecked_disable = 0x7f0803e1;
    public static final int os_btn_tiny = 0x7f0803e2;
    public static final int os_btn_tiny_gray = 0x7f0803e3;
    public static final int os_btn_tiny_gray_normal = 0x7f0803e4;
    public static final int os_btn_tiny_gray_press = 0x7f0803e5;
    public static final int os_btn_tiny_normal = 0x7f0803e6;
    public static final int os_btn_tiny_outline = 0x7f0803e7;
    public static final int os_btn_tiny_outline_normal = 0x7f0803e8;
    public static final int os_btn_tiny_outline_press = 0x7f0803e9;
    public static final int os_btn_tiny_outline_white = 0x7f0803ea;
    public static final int os_btn_tiny_outline_white_normal = 0x7f0803eb;
    public static final int os_btn_tiny_outline_white_press = 0x7f0803ec;
    public static final int os_btn_tiny_press = 0x7f0803ed;
    public static final int os_btn_tiny_text = 0x7f0803ee;
    public static final int os_btn_tiny_text_normal = 0x7f0803ef;
    public static final int os_btn_tiny_text_press = 0x7f0803f0;
    public static final int os_btn_two_line = 0x7f0803f1;
    public static final int os_btn_two_line_normal = 0x7f0803f2;
    public static final int os_btn_two_line_press = 0x7f0803f3;
    public static final int os_button_text_light_color = 0x7f0803f4;
    public static final int os_button_top_divider_background = 0x7f0803f5;
    public static final int os_check_drawable_checked_to_unchecked = 0x7f0803f6;
    public static final int os_check_drawable_checked_to_unchecked_white = 0x7f0803f7;
    public static final int os_check_drawable_end_checked = 0x7f0803f8;
    public static final int os_check_drawable_end_checked_white = 0x7f0803f9;
    public static final int os_check_drawable_start_unchecked = 0x7f0803fa;
    public static final int os_check_drawable_start_unchecked_white = 0x7f0803fb;
    public static final int os_check_drawable_unchecked_to_checked = 0x7f0803fc;
    public static final int os_checkbox_checked = 0x7f0803fd;
    public static final int os_checkbox_checked_bg = 0x7f0803fe;
    public static final int os_checkbox_checked_to_unchecked_animation = 0x7f0803ff;
    public static final int os_checkbox_unchecked = 0x7f080400;
    public static final int os_checkbox_unchecked_to_checked_animation = 0x7f080401;
    public static final int os_checked_drawable_shadow = 0x7f080402;
    public static final int os_checked_drawable_unchecked = 0x7f080403;
    public static final int os_control_background_32dp = 0x7f080404;
    public static final int os_control_background_32dp_material_light_blue = 0x7f080405;
    public static final int os_control_background_40dp = 0x7f080406;
    public static final int os_cursor_color = 0x7f080407;
    public static final int os_dialog_background = 0x7f080408;
    public static final int os_dialog_background_curve = 0x7f080409;
    public static final int os_dialog_background_fold = 0x7f08040a;
    public static final int os_dialog_background_fold_pad_gesture_on = 0x7f08040b;
    public static final int os_dialog_background_land = 0x7f08040c;
    public static final int os_dialog_background_land_curve = 0x7f08040d;
    public static final int os_dialog_background_nav = 0x7f08040e;
    public static final int os_dialog_background_nav_curve = 0x7f08040f;
    public static final int os_dialog_background_nav_gone = 0x7f080410;
    public static final int os_dialog_background_nav_gone_curve = 0x7f080411;
    public static final int os_dialog_background_small = 0x7f080412;
    public static final int os_dialog_background_small_black_mode = 0x7f080413;
    public static final int os_dialog_divider = 0x7f080414;
    public static final int os_dialog_edittext_bg = 0x7f080415;
    public static final int os_dialog_input_background_fold = 0x7f080416;
    public static final int os_dialog_negative_btn_background = 0x7f080417;
    public static final int os_dialog_positive_btn_background = 0x7f080418;
    public static final int os_dialog_split_top_line = 0x7f080419;
    public static final int os_edit_text_background = 0x7f08041a;
    public static final int os_edit_text_cursor = 0x7f08041b;
    public static final int os_fab_add = 0x7f08041c;
    public static final int os_fab_normal_bg = 0x7f08041d;
    public static final int os_fab_pressed_bg = 0x7f08041e;
    public static final int os_float_btn_bg_light = 0x7f08041f;
    public static final int os_floating_center_button = 0x7f080420;
    public static final int os_floating_ova_btn_bg = 0x7f080421;
    public static final int os_fob_item_long_press = 0x7f080422;
    public static final int os_foot_action_bar_background = 0x7f080423;
    public static final int os_foot_action_bar_btn_bg = 0x7f080424;
    public static final int os_foot_bar_anim_selector_more = 0x7f080425;
    public static final int os_foot_bar_anim_vector_arrow_to_point = 0x7f080426;
    public static final int os_foot_bar_anim_vector_point_to_arrow = 0x7f080427;
    public static final int os_foot_operation_bar_btn_bg = 0x7f080428;
    public static final int os_foot_opt_bar_background = 0x7f080429;
    public static final int os_foot_opt_popup_background = 0x7f08042a;
    public static final int os_foot_opt_popup_background_curse_0_180 = 0x7f08042b;
    public static final int os_foot_opt_popup_background_curse_270 = 0x7f08042c;
    public static final int os_foot_opt_popup_background_curse_90 = 0x7f08042d;
    public static final int os_foot_option_bar_item_bg = 0x7f08042e;
    public static final int os_foot_option_bar_item_bg_normal = 0x7f08042f;
    public static final int os_foot_option_bar_item_bg_press = 0x7f080430;
    /**
     * The _hios, _itel and _xos variants of each icon are separate IDs that sit next to each other
     * only because their names sort together. Here add is 0x7f080431 to 0x7f080433, and back
     * breaks the pattern by placing _second between _itel and _xos. Pick a variant by name, not by
     * offset.
     */
    public static final int os_ic_add_hios = 0x7f080431;
    public static final int os_ic_add_itel = 0x7f080432;
    public static final int os_ic_add_xos = 0x7f080433;
    public static final int os_ic_back_hios = 0x7f080434;
    public static final int os_ic_back_itel = 0x7f080435;
    /**
     * os_ic_back_second sorts between os_ic_back_itel and os_ic_back_xos, so it takes 0x7f080436.
     * That pushes os_ic_back_xos to 0x7f080437.
     */
    public static final int os_ic_back_second = 0x7f080436;
    public static final int os_ic_back_xos = 0x7f080437;
    public static final int os_ic_cancel = 0x7f080438;
    public static final int os_ic_close_hios = 0x7f080439;
    public static final int os_ic_close_itel = 0x7f08043a;
    public static final int os_ic_close_second = 0x7f08043b;
    public static final int os_ic_close_xos = 0x7f08043c;
    public static final int os_ic_edit_hios = 0x7f08043d;
    public static final int os_ic_edit_itel = 0x7f08043e;
    public static final int os_ic_edit_xos = 0x7f08043f;
    public static final int os_ic_foot_more_hios = 0x7f080440;
    public static final int os_ic_foot_more_itel = 0x7f080441;
    public static final int os_ic_foot_more_xos = 0x7f080442;
    public static final int os_ic_inputtext_eye = 0x7f080443;
    public static final int os_ic_inputtext_noeye = 0x7f080444;
    public static final int os_ic_menu_moreoverflow_material = 0x7f080445;
    public static final int os_ic_more_hios = 0x7f080446;
    public static final int os_ic_more_itel = 0x7f080447;
    public static final int os_ic_more_xos = 0x7f080448;
    public static final int os_ic_save_hios = 0x7f080449;
    public static final int os_ic_save_itel = 0x7f08044a;
    public static final int os_ic_save_xos = 0x7f08044b;
    public static final int os_ic_search_bar_hios = 0x7f08044c;
    public static final int os_ic_search_hios = 0x7f08044d;
    public static final int os_ic_search_in_edit_text = 0x7f08044e;
    public static final int os_ic_search_itel = 0x7f08044f;
    public static final int os_ic_search_xos = 0x7f080450;
    public static final int os_ic_settings_hios = 0x7f080451;
    public static final int os_ic_settings_itel = 0x7f080452;
    public static final int os_ic_settings_xos = 0x7f080453;
    public static final int os_ic_share = 0x7f080454;
    public static final int os_ic_swipmenu_default_delete = 0x7f080455;
    public static final int os_ic_swipmenu_default_read = 0x7f080456;
    public static final int os_ic_swipmenu_default_top = 0x7f080457;
    public static final int os_input_dialog_background = 0x7f080458;
    public static final int os_input_dialog_background_curve = 0x7f080459;
    public static final int os_input_dialog_background_nav_gone = 0x7f08045a;
    public static final int os_input_dialog_background_nav_gone_curve = 0x7f08045b;
    public static final int os_item_background = 0x7f08045c;
    public static final int os_letter_star = 0x7f08045d;
    public static final int os_letter_star_bubble = 0x7f08045e;
    public static final int os_light_blue_selector = 0x7f08045f;
    public static final int os_list_divider = 0x7f080460;
    public static final int os_list_item_arrow_down = 0x7f080461;
    public static final int os_list_item_next = 0x7f080462;
    public static final int os_list_item_view_bg_bottom_corners = 0x7f080463;
    public static final int os_list_item_view_bg_bottom_corners_normal = 0x7f080464;
    public static final int os_list_item_view_bg_bottom_corners_press = 0x7f080465;
    public static final int os_list_item_view_bg_corners = 0x7f080466;
    public static final int os_list_item_view_bg_corners_normal = 0x7f080467;
    public static final int os_list_item_view_bg_corners_press = 0x7f080468;
    public static final int os_list_item_view_bg_left_corners = 0x7f080469;
    public static final int os_list_item_view_bg_left_corners_normal = 0x7f08046a;
    public static final int os_list_item_view_bg_left_corners_press = 0x7f08046b;
    public static final int os_list_item_view_bg_rectangle = 0x7f08046c;
    public static final int os_list_item_view_bg_rectangle_normal = 0x7f08046d;
    public static final int os_list_item_view_bg_rectangle_press = 0x7f08046e;
    public static final int os_list_item_view_bg_right_corners = 0x7f08046f;
    public static final int os_list_item_view_bg_right_corners_normal = 0x7f080470;
    public static final int os_list_item_view_bg_right_corners_press = 0x7f080471;
    public static final int os_list_item_view_bg_top_corners = 0x7f080472;
    public static final int os_list_item_view_bg_top_corners_normal = 0x7f080473;
    public static final int os_list_item_view_bg_top_corners_press = 0x7f080474;
    public static final int os_list_popup_item_selected2 = 0x7f080475;
    public static final int os_list_popup_item_selected_space = 0x7f080476;
    public static final int os_list_popup_item_sort = 0x7f080477;
    public static final int os_loading_dialog_bg = 0x7f080478;
    public static final int os_loading_dialog_ims_bg = 0x7f080479;
    public static final int os_popup_background = 0x7f08047a;
    public static final int os_popup_background_no_insets = 0x7f08047b;
    public static final int os_popup_background_overflow_menu = 0x7f08047c;
    public static final int os_popup_menu_background = 0x7f08047d;
    public static final int os_popup_menu_background_curse_270 = 0x7f08047e;
    public static final int os_popup_menu_background_curse_90 = 0x7f08047f;
    public static final int os_popup_shadow_background = 0x7f080480;
    public static final int os_popup_tip_arrow = 0x7f080481;
    public static final int os_popup_tip_arrow_90 = 0x7f080482;
    public static final int os_press_primary_bg = 0x7f080483;
    public static final int os_press_primary_bg_bottom = 0x7f080484;
    public static final int os_press_primary_bg_bottom_press = 0x7f080485;
    public static final int os_press_primary_bg_ims_press = 0x7f080486;
    public static final int os_press_primary_bg_normal = 0x7f080487;
    public static final int os_press_primary_bg_press = 0x7f080488;
    public static final int os_press_primary_bg_single = 0x7f080489;
    public static final int os_press_primary_bg_single_press = 0x7f08048a;
    public static final int os_press_primary_bg_top = 0x7f08048b;
    public static final int os_press_primary_bg_top_press = 0x7f08048c;
    public static final int os_progress_bar_fine_horizontal = 0x7f08048d;
    public static final int os_progress_bar_horizontal = 0x7f08048e;
    public static final int os_progress_bar_horizontal_vector = 0x7f08048f;
    public static final int os_progress_bar_medium_vector = 0x7f080490;
    public static final int os_progress_indeterminate_horizontal = 0x7f080491;
    public static final int os_progress_medium_material_anim = 0x7f080492;
    public static final int os_radio_drawable_checked_to_unchecked = 0x7f080493;
    public static final int os_radio_drawable_end_checked = 0x7f080494;
    public static final int os_radio_drawable_start_unchecked = 0x7f080495;
    public static final int os_radio_drawable_unchecked_to_checked = 0x7f080496;
    public static final int os_scrollbar_thumb_horizontal = 0x7f080497;
    public static final int os_scrollbar_thumb_vertical = 0x7f080498;
    public static final int os_search_delete_vector = 0x7f080499;
    public static final int os_search_icon_vector = 0x7f08049a;
    public static final int os_search_round_background = 0x7f08049b;
    public static final int os_seekbar_thumb_disabled = 0x7f08049c;
    public static final int os_seekbar_thumb_enabled = 0x7f08049d;
    public static final int os_seekbar_thumb_material_selector_light = 0x7f08049e;
    public static final int os_seekbar_thumb_pressed = 0x7f08049f;
    public static final int os_seekbar_track = 0x7f0804a0;
    public static final int os_small_btn = 0x7f0804a1;
    public static final int os_small_btn_normal = 0x7f0804a2;
    public static final int os_small_btn_press = 0x7f0804a3;
    public static final int os_snackbar_background = 0x7f0804a4;
    public static final int os_special_size_btn = 0x7f0804a5;
    public static final int os_special_size_btn_normal = 0x7f0804a6;
    public static final int os_special_size_btn_press = 0x7f0804a7;
    public static final int os_spinner_background = 0x7f0804a8;
    public static final int os_spinner_background_material_blue_close = 0x7f0804a9;
    public static final int os_spinner_background_material_blue_open = 0x7f0804aa;
    public static final int os_spinner_down_icon = 0x7f0804ab;
    public static final int os_spinner_light_close = 0x7f0804ac;
    public static final int os_spinner_light_open = 0x7f0804ad;
    public static final int os_splash_transparent_icon = 0x7f0804ae;
    public static final int os_svg_radio_off = 0x7f0804af;
    public static final int os_svg_radio_off_to_on = 0x7f0804b0;
    public static final int os_svg_radio_on = 0x7f0804b1;
    public static final int os_svg_radio_on_to_off = 0x7f0804b2;
    public static final int os_switch_track_material_light_blue = 0x7f0804b3;
    public static final int os_tab_layout_nav_line = 0x7f0804b4;
    public static final int os_tab_mask_left = 0x7f0804b5;
    public static final int os_tab_mask_right = 0x7f0804b6;
    public static final int os_tab_overflow_item_bg = 0x7f0804b7;
    public static final int os_tab_overflow_popup_bg = 0x7f0804b8;
    public static final int os_toast_background = 0x7f0804b9;
    public static final int os_vector_foot_opt_bar_arrow = 0x7f0804ba;
    public static final int os_vector_foot_opt_bar_points = 0x7f0804bb;
    public static final int os_window_backgroud_custom = 0x7f0804bc;
    public static final int os_window_background = 0x7f0804bd;
    public static final int os_xos_dialog_pos_btn_bg = 0x7f0804be;
    /**
     * This field holds 0x7f0804bf, one above os_xos_dialog_pos_btn_bg. The name sorts after every
     * os_ name even though it shares the first letters.
     */
    public static final int ossnackbar_shape_bg = 0x7f0804bf;
    public static final int palm_os_web_close = 0x7f0804c0;
    /**
     * selector_dialog_bg (0x7f080507) is 71 above palm_os_web_close (0x7f0804c0). This ends the
     * long unbroken run that starts at os_actionbar_pop_bg.
     */
    public static final int selector_dialog_bg = 0x7f080507;
    public static final int shape_notification_progress = 0x7f08050e;
    public static final int shape_textview_tags_bg = 0x7f08050f;
    /**
     * tab_title_ripple jumps to 0x7f08055c from shape_textview_tags_bg at 0x7f08050f, a step of
     * 77.
     */
    public static final int tab_title_ripple = 0x7f08055c;
    public static final int test_level_drawable = 0x7f08055d;
    public static final int tooltip_frame_dark = 0x7f08055e;
    public static final int tooltip_frame_light = 0x7f08055f;
    /**
     * The ucrop_ names run unbroken from 0x7f080561 to 0x7f080573: 19 fields over 18 steps.
     */
    public static final int ucrop_crop = 0x7f080561;
    public static final int ucrop_ic_angle = 0x7f080562;
    public static final int ucrop_ic_crop = 0x7f080563;
    public static final int ucrop_ic_crop_unselected = 0x7f080564;
    public static final int ucrop_ic_cross = 0x7f080565;
    public static final int ucrop_ic_done = 0x7f080566;
    public static final int ucrop_ic_next = 0x7f080567;
    public static final int ucrop_ic_reset = 0x7f080568;
    public static final int ucrop_ic_rotate = 0x7f080569;
    public static final int ucrop_ic_rotate_unselected = 0x7f08056a;
    public static final int ucrop_ic_scale = 0x7f08056b;
    public static final int ucrop_ic_scale_unselected = 0x7f08056c;
    public static final int ucrop_rotate = 0x7f08056d;
    public static final int ucrop_scale = 0x7f08056e;
    public static final int ucrop_shadow_upside = 0x7f08056f;
    public static final int ucrop_vector_ic_crop = 0x7f080570;
    public static final int ucrop_vector_loader = 0x7f080571;
    public static final int ucrop_vector_loader_animated = 0x7f080572;
    public static final int ucrop_wrapper_controls_shape = 0x7f080573;
    /**
     * up_arrow_drawable (0x7f080574) directly follows ucrop_wrapper_controls_shape, but wheel_bg
     * below is two above it, at 0x7f080576.
     */
    public static final int up_arrow_drawable = 0x7f080574;
    public static final int wheel_bg = 0x7f080576;
    /**
     * The widgetlib_ names take 0x7f080577 through 0x7f08057d, and the xn_ names continue straight
     * on from 0x7f08057e.
     */
    public static final int widgetlib_bg_24_btn = 0x7f080577;
    public static final int widgetlib_bg_week_blue = 0x7f080578;
    public static final int widgetlib_bg_week_gray = 0x7f080579;
    public static final int widgetlib_circle_blue = 0x7f08057a;
    public static final int widgetlib_circle_gray = 0x7f08057b;
    public static final int widgetlib_ic_back = 0x7f08057c;
    public static final int widgetlib_selector_bg_itemview = 0x7f08057d;
    /**
     * The xn_ names run unbroken from 0x7f08057e to 0x7f0805d1: 84 fields over 83 steps.
     */
    public static final int xn_address_book = 0x7f08057e;
    public static final int xn_address_empty = 0x7f08057f;
    public static final int xn_arrow_down = 0x7f080580;
    public static final int xn_banner_bg = 0x7f080581;
    public static final int xn_cancel = 0x7f080582;
    public static final int xn_cancel_bg = 0x7f080583;
    public static final int xn_cancel_new = 0x7f080584;
    public static final int xn_cancel_press = 0x7f080585;
    public static final int xn_cloud_service = 0x7f080586;
    public static final int xn_contact_person = 0x7f080587;
    public static final int xn_contact_person_bg = 0x7f080588;
    public static final int xn_contact_person_press = 0x7f080589;
    public static final int xn_contacts_empty = 0x7f08058a;
    public static final int xn_delete = 0x7f08058b;
    public static final int xn_edit = 0x7f08058c;
    public static final int xn_edit_bg = 0x7f08058d;
    public static final int xn_edit_press = 0x7f08058e;
    public static final int xn_email_empty = 0x7f08058f;
    public static final int xn_emergency_contact = 0x7f080590;
    public static final int xn_emergency_contact_empty = 0x7f080591;
    public static final int xn_error = 0x7f080592;
    public static final int xn_facebook = 0x7f080593;
    public static final int xn_facebook_bg = 0x7f080594;
    public static final int xn_facebook_press = 0x7f080595;
    public static final int xn_get_code = 0x7f080596;
    public static final int xn_google = 0x7f080597;
    public static final int xn_google_bg = 0x7f080598;
    public static final int xn_google_press = 0x7f080599;
    public static final int xn_help_center = 0x7f08059a;
    public static final int xn_icon_account = 0x7f08059b;
    public static final int xn_icon_attention = 0x7f08059c;
    public static final int xn_icon_captcha = 0x7f08059d;
    public static final int xn_icon_code = 0x7f08059e;
    public static final int xn_icon_email = 0x7f08059f;
    public static final int xn_icon_menu = 0x7f0805a0;
    public static final int xn_icon_menu_press = 0x7f0805a1;
    public static final int xn_icon_more = 0x7f0805a2;
    public static final int xn_icon_password = 0x7f0805a3;
    public static final int xn_icon_question = 0x7f0805a4;
    public static final int xn_icon_question_press = 0x7f0805a5;
    public static final int xn_icon_search = 0x7f0805a6;
    public static final int xn_input_dialog_bg = 0x7f0805a7;
    public static final int xn_input_s = 0x7f0805a8;
    public static final int xn_item_click = 0x7f0805a9;
    public static final int xn_label_background = 0x7f0805aa;
    public static final int xn_launcher = 0x7f0805ab;
    public static final int xn_line_bg = 0x7f0805ac;
    public static final int xn_line_logo = 0x7f0805ad;
    public static final int xn_line_logo_press = 0x7f0805ae;
    public static final int xn_list_selector = 0x7f0805af;
    public static final int xn_login_close = 0x7f0805b0;
    public static final int xn_login_dialog_bg = 0x7f0805b1;
    public static final int xn_login_history = 0x7f0805b2;
    public static final int xn_menu_bg = 0x7f0805b3;
    public static final int xn_next = 0x7f0805b4;
    public static final int xn_none_wifi = 0x7f0805b5;
    public static final int xn_palm_portrait_default = 0x7f0805b6;
    public static final int xn_palm_prev_background = 0x7f0805b7;
    public static final int xn_palm_prev_close = 0x7f0805b8;
    public static final int xn_password_invisible = 0x7f0805b9;
    public static final int xn_password_visible = 0x7f0805ba;
    public static final int xn_personal_info = 0x7f0805bb;
    public static final int xn_phone = 0x7f0805bc;
    public static final int xn_phone_empty = 0x7f0805bd;
    public static final int xn_portrait_default = 0x7f0805be;
    public static final int xn_privacy_center = 0x7f0805bf;
    public static final int xn_question_bg = 0x7f0805c0;
    public static final int xn_radius_gray_bg = 0x7f0805c1;
    public static final int xn_radius_white_bg = 0x7f0805c2;
    public static final int xn_recycle = 0x7f0805c3;
    public static final int xn_red_point = 0x7f0805c4;
    public static final int xn_reduction = 0x7f0805c5;
    public static final int xn_ripple_bg = 0x7f0805c6;
    public static final int xn_ripple_no_bg = 0x7f0805c7;
    public static final int xn_rounded_border = 0x7f0805c8;
    public static final int xn_rounded_corners = 0x7f0805c9;
    public static final int xn_rounded_corners_s = 0x7f0805ca;
    public static final int xn_security_center = 0x7f0805cb;
    public static final int xn_shield = 0x7f0805cc;
    public static final int xn_vk_bg = 0x7f0805cd;
    public static final int xn_vk_logo = 0x7f0805ce;
    public static final int xn_vk_logo_press = 0x7f0805cf;
    public static final int xn_warranty_card = 0x7f0805d0;
    /**
     * This is the largest value in the class. Together with 0x7f0800f6 at the top, every ID here
     * lies within [0x7f0800f6, 0x7f0805d1], a span of 1243 values holding far fewer fields.
     */
    public static final int xn_wifi = 0x7f0805d1;

    // Assigned at class initialization, so it is not a compile-time constant.
    static {
        // This is the only assignment, and it runs while the class is being initialized. Until it
        // runs, the field holds the int default 0, but nothing in this class reads it first, so no
        // code shown here can see that 0. The value 0x7f08014f sits between avd_show_password
        // (0x7f08014e) and bg_item_view_press_drawable (0x7f080150), so the list still rises with
        // the names. A second assignment anywhere, or removing this one, is a compile error.
        bg_item_view_drawable = 0x7f08014f;
    }
}
}
