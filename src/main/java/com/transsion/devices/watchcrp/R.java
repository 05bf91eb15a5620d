package com.transsion.devices.watchcrp;

public final class R {
/**
 * Holds drawable resource ids as int constants. Each value packs three parts. The top byte 0x7f is
 * the package id, the next byte 0x08 is the resource type shared by every entry in this class, and
 * the low 16 bits are the entry index. For example, 0x7f0800f6 splits into package 0x7f, type 0x08
 * and entry 0x00f6 = 246. Because the top byte is below 0x80, every value is a positive int
 * (0x7f0800f6 = 2131230966). None of them is 0, which Android treats as "no resource".
 */
public static final class drawable {
    /**
     * Fields with an initializer are compile-time constants, so any code that refers to them gets
     * the number copied in when it is compiled. If a value here changes, callers that are not
     * recompiled keep using the old id. Each number must match the id given to the same name in
     * the resource table packed with the app. Otherwise, lookups such as Resources.getDrawable
     * return a different image or throw Resources.NotFoundException.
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
    /**
     * The entry index is a full 16-bit field, so 0x7f0800ff followed by 0x7f080100 is entry 255
     * then entry 256. The carry stays inside the low two bytes, and the type byte 0x08 is
     * unchanged. An index can run up to 0xffff before the type byte would be touched.
     */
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
    public static final int abc_vector_test = 0x7f080144;
    /**
     * Ids are not consecutive. abc_vector_test is 0x7f080144 and this is 0x7f08014b, a step of 7,
     * so six index values in between are not named in this class. Code must never derive one id
     * from another by adding or subtracting; each one has to be referenced by its own name.
     */
    public static final int app_ic_transparent = 0x7f08014b;
    public static final int avd_hide_password = 0x7f08014d;
    public static final int avd_show_password = 0x7f08014e;
    /**
     * Unlike every other field, this one has no initializer and gets its value in the static block
     * below, so it is not a compile-time constant. Callers read it from this class at run time
     * instead of having the number inlined where they are compiled. It also cannot be used as a
     * switch case label or an annotation value, which the other fields can. Adding an initializer
     * here would make the static assignment a compile error, because a final field may be assigned
     * only once.
     */
    public static final int bg_item_view_drawable;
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
     * Another gap: the previous field is 0x7f08015c (entry 348) and this one is 0x7f080168 (entry
     * 360), a step of 12 with eleven unnamed index values between them.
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
    public static final int device_circle_white = 0x7f0801af;
    /**
     * The step from device_circle_white (0x7f0801af, entry 431) to this one (0x7f0801f5, entry
     * 501) is 70. Adjacent names in this list are often far apart in number.
     */
    public static final int device_selector_switch = 0x7f0801f5;
    public static final int down_arrow_drawable = 0x7f080269;
    public static final int googleg_disabled_color_18 = 0x7f080271;
    public static final int googleg_standard_color_18 = 0x7f080272;
    public static final int ic_action_notify_cancel = 0x7f0802a3;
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
    public static final int ic_stat_notify_dfu = 0x7f0802c5;
    public static final int ic_touch_bg = 0x7f0802c9;
    public static final int ic_walk_share = 0x7f0802ca;
    public static final int icon_battery_frame = 0x7f0802cb;
    public static final int icon_battery_in = 0x7f0802cc;
    public static final int icon_item_arrow = 0x7f0802cf;
    public static final int icon_more = 0x7f0802d0;
    public static final int img_shadow = 0x7f0802d4;
    /**
     * The step from img_shadow (0x7f0802d4, entry 724) to this one (entry 883) is 159. Values keep
     * rising across every gap, but the gaps mean that a range check such as first <= id <= last
     * does not prove an id is one of the names listed here.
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
    public static final int os_ic_add_hios = 0x7f080431;
    public static final int os_ic_add_itel = 0x7f080432;
    public static final int os_ic_add_xos = 0x7f080433;
    public static final int os_ic_back_hios = 0x7f080434;
    public static final int os_ic_back_itel = 0x7f080435;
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
    public static final int ossnackbar_shape_bg = 0x7f0804bf;
    public static final int palm_os_web_close = 0x7f0804c0;
    /**
     * Names are in sorted order and each value is larger than the one above it. A new entry placed
     * out of that order would not break lookups by name. It would, however, break any code that
     * relies on the ascending order, such as a binary search over these values.
     */
    public static final int selector_dialog_bg = 0x7f080507;
    public static final int shape_notification_progress = 0x7f08050e;
    public static final int shape_textview_tags_bg = 0x7f08050f;
    public static final int tab_title_ripple = 0x7f08055c;
    public static final int test_level_drawable = 0x7f08055d;
    public static final int tooltip_frame_dark = 0x7f08055e;
    public static final int tooltip_frame_light = 0x7f08055f;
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
    public static final int up_arrow_drawable = 0x7f080574;
    public static final int wheel_bg = 0x7f080576;
    public static final int widgetlib_bg_24_btn = 0x7f080577;
    public static final int widgetlib_bg_week_blue = 0x7f080578;
    public static final int widgetlib_bg_week_gray = 0x7f080579;
    public static final int widgetlib_circle_blue = 0x7f08057a;
    public static final int widgetlib_circle_gray = 0x7f08057b;
    public static final int widgetlib_ic_back = 0x7f08057c;
    public static final int widgetlib_selector_bg_itemview = 0x7f08057d;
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
     * This is the highest id in the class: entry 0x05d1 = 1489, or 0x7f0805d1 = 2131232209 as an
     * int. The lowest is abc_ab_share_pack_mtrl_alpha at entry 246.
     */
    public static final int xn_wifi = 0x7f0805d1;

    static {
        // This runs once when the class is initialized, before any code can read the field, so no
        // reader sees the default 0. The value 0x7f08014f sits between avd_show_password
        // (0x7f08014e) and bg_item_view_press_drawable (0x7f080150). That keeps this field in the
        // same ascending order as its neighbours.
        bg_item_view_drawable = 0x7f08014f;
    }

    /**
     * The private constructor, together with final on the class, stops anyone from creating an
     * instance or subclassing it. The class is used only through its static fields.
     */
    private drawable() {
    }
}

/**
 * 字符串对象
 */
public static final class string {
    /**
     * The class only carries static constants. The private constructor and the final modifier mean
     * it can never be instantiated or subclassed. Every field is a compile-time constant, so Java
     * copies its value into each class that reads it when that class is compiled. If a value here
     * changes, code compiled against the old value keeps using the old number until it is
     * recompiled too.
     */
    private string() {
    }

    /**
     * Each value is an Android resource id, and it only means something if it matches the resource
     * table shipped with the same build. Strings are looked up by this int at run time. A number
     * that is in the table but belongs to another entry gives the wrong text. A number that is not
     * in the table makes Resources.getString throw Resources.NotFoundException. Worked example:
     * 2131951616 is 0x7F130000. In Android's id layout the top byte 0x7F is the app package, the
     * next byte 0x13 is the resource type, and the low 16 bits 0x0000 are entry index 0.
     */
    public static final int AD = 2131951616;
    /**
     * Each value is one more than the one above while names follow on in sorted order. Here
     * 2131951617 is 0x7F130001, entry index 1. Every id in this class must be distinct, because
     * two names with one value would resolve to the same string.
     */
    public static final int AE = 2131951617;
    public static final int AF = 2131951618;
    public static final int AG = 2131951619;
    public static final int AL = 2131951620;
    public static final int AM = 2131951621;
    public static final int AO = 2131951622;
    public static final int AR = 2131951623;
    public static final int AT = 2131951624;
    public static final int AU = 2131951625;
    public static final int AZ = 2131951626;
    public static final int BA = 2131951627;
    public static final int BB = 2131951628;
    public static final int BD = 2131951629;
    public static final int BE = 2131951630;
    public static final int BF = 2131951631;
    public static final int BG = 2131951632;
    public static final int BH = 2131951633;
    public static final int BI = 2131951634;
    public static final int BJ = 2131951635;
    public static final int BN = 2131951636;
    public static final int BO = 2131951637;
    public static final int BR = 2131951638;
    public static final int BS = 2131951639;
    public static final int BT = 2131951640;
    public static final int BW = 2131951641;
    public static final int BY = 2131951642;
    public static final int BZ = 2131951643;
    /**
     * Names are ordered by plain character code, so a longer name that shares a prefix sorts right
     * after the shorter one. CA (2131951644) is followed by CAR (2131951645), and then CD
     * (2131951646).
     */
    public static final int CA = 2131951644;
    /**
     * CAR sits between CA and CD both in name order and in number. Adding or removing a name in
     * this block would put it out of step with its neighbours' numbers.
     */
    public static final int CAR = 2131951645;
    public static final int CD = 2131951646;
    public static final int CF = 2131951647;
    public static final int CG = 2131951648;
    public static final int CH = 2131951649;
    public static final int CI = 2131951650;
    public static final int CK = 2131951651;
    public static final int CL = 2131951652;
    public static final int CM = 2131951653;
    public static final int CN = 2131951654;
    public static final int CO = 2131951655;
    /**
     * COG takes the slot right after CO for the same prefix rule: 2131951655 is followed by
     * 2131951656.
     */
    public static final int COG = 2131951656;
    public static final int CR = 2131951657;
    public static final int CU = 2131951658;
    public static final int CV = 2131951659;
    public static final int CY = 2131951660;
    public static final int CZ = 2131951661;
    public static final int DE = 2131951662;
    public static final int DJ = 2131951663;
    public static final int DK = 2131951664;
    public static final int DM = 2131951665;
    public static final int DO = 2131951666;
    public static final int DZ = 2131951667;
    public static final int EC = 2131951668;
    public static final int EE = 2131951669;
    public static final int EG = 2131951670;
    public static final int ER = 2131951671;
    public static final int ES = 2131951672;
    public static final int ET = 2131951673;
    public static final int FG = 2131951674;
    public static final int FI = 2131951675;
    public static final int FJ = 2131951676;
    public static final int FM = 2131951677;
    public static final int FR = 2131951678;
    /**
     * FRG follows FR, 2131951678 then 2131951679, under the same prefix ordering.
     */
    public static final int FRG = 2131951679;
    public static final int GA = 2131951680;
    public static final int GB = 2131951681;
    /**
     * GBL follows GB, 2131951681 then 2131951682.
     */
    public static final int GBL = 2131951682;
    public static final int GD = 2131951683;
    public static final int GE = 2131951684;
    public static final int GH = 2131951685;
    public static final int GI = 2131951686;
    public static final int GM = 2131951687;
    public static final int GN = 2131951688;
    public static final int GQ = 2131951689;
    public static final int GR = 2131951690;
    public static final int GT = 2131951691;
    public static final int GU = 2131951692;
    public static final int GW = 2131951693;
    public static final int GY = 2131951694;
    public static final int HK = 2131951695;
    public static final int HN = 2131951696;
    public static final int HR = 2131951697;
    public static final int HT = 2131951698;
    public static final int HU = 2131951699;
    public static final int ID = 2131951700;
    public static final int IE = 2131951701;
    public static final int IL = 2131951702;
    public static final int IN = 2131951703;
    public static final int IQ = 2131951704;
    public static final int IR = 2131951705;
    public static final int IS = 2131951706;
    public static final int IT = 2131951707;
    public static final int JM = 2131951708;
    public static final int JO = 2131951709;
    public static final int JP = 2131951710;
    public static final int KE = 2131951711;
    public static final int KG = 2131951712;
    public static final int KH = 2131951713;
    public static final int KI = 2131951714;
    public static final int KM = 2131951715;
    public static final int KN = 2131951716;
    public static final int KP = 2131951717;
    public static final int KR = 2131951718;
    public static final int KW = 2131951719;
    public static final int KZ = 2131951720;
    public static final int LA = 2131951721;
    public static final int LB = 2131951722;
    public static final int LC = 2131951723;
    public static final int LI = 2131951724;
    public static final int LK = 2131951725;
    public static final int LR = 2131951726;
    public static final int LS = 2131951727;
    public static final int LT = 2131951728;
    public static final int LU = 2131951729;
    public static final int LV = 2131951730;
    public static final int LY = 2131951731;
    public static final int MA = 2131951732;
    public static final int MC = 2131951733;
    public static final int MD = 2131951734;
    public static final int ME = 2131951735;
    public static final int MG = 2131951736;
    public static final int MH = 2131951737;
    public static final int MK = 2131951738;
    public static final int ML = 2131951739;
    public static final int MM = 2131951740;
    public static final int MN = 2131951741;
    public static final int MO = 2131951742;
    public static final int MR = 2131951743;
    public static final int MS = 2131951744;
    public static final int MT = 2131951745;
    public static final int MU = 2131951746;
    public static final int MV = 2131951747;
    public static final int MW = 2131951748;
    public static final int MX = 2131951749;
    public static final int MY = 2131951750;
    public static final int MZ = 2131951751;
    public static final int NA = 2131951752;
    public static final int NE = 2131951753;
    public static final int NG = 2131951754;
    public static final int NI = 2131951755;
    public static final int NL = 2131951756;
    public static final int NO = 2131951757;
    public static final int NP = 2131951758;
    public static final int NR = 2131951759;
    public static final int NS = 2131951760;
    public static final int NU = 2131951761;
    public static final int NZ = 2131951762;
    public static final int OM = 2131951763;
    public static final int PA = 2131951764;
    public static final int PE = 2131951765;
    public static final int PG = 2131951766;
    public static final int PH = 2131951767;
    public static final int PK = 2131951768;
    public static final int PL = 2131951769;
    public static final int PR = 2131951770;
    public static final int PS = 2131951771;
    public static final int PT = 2131951772;
    public static final int PW = 2131951773;
    public static final int PY = 2131951774;
    public static final int QA = 2131951775;
    public static final int RO = 2131951776;
    public static final int RS = 2131951777;
    public static final int RU = 2131951778;
    public static final int RW = 2131951779;
    public static final int SA = 2131951780;
    public static final int SB = 2131951781;
    public static final int SC = 2131951782;
    public static final int SD = 2131951783;
    public static final int SE = 2131951784;
    public static final int SG = 2131951785;
    public static final int SI = 2131951786;
    public static final int SK = 2131951787;
    public static final int SL = 2131951788;
    /**
     * SLK falls between SL and SM, 2131951788, 2131951789, 2131951790. A three-letter name sorts
     * after its two-letter prefix and before the next two-letter name.
     */
    public static final int SLK = 2131951789;
    public static final int SM = 2131951790;
    public static final int SN = 2131951791;
    public static final int SO = 2131951792;
    public static final int SR = 2131951793;
    public static final int SS = 2131951794;
    public static final int ST = 2131951795;
    public static final int SV = 2131951796;
    public static final int SY = 2131951797;
    public static final int SZ = 2131951798;
    /**
     * TAT comes before TD because 'A' sorts below 'D'. Its value 2131951799 keeps the run
     * ascending.
     */
    public static final int TAT = 2131951799;
    public static final int TD = 2131951800;
    public static final int TG = 2131951801;
    public static final int TH = 2131951802;
    public static final int TJ = 2131951803;
    public static final int TL = 2131951804;
    public static final int TM = 2131951805;
    public static final int TN = 2131951806;
    public static final int TO = 2131951807;
    public static final int TR = 2131951808;
    public static final int TT = 2131951809;
    public static final int TV = 2131951810;
    public static final int TW = 2131951811;
    public static final int TZ = 2131951812;
    public static final int UA = 2131951813;
    public static final int UG = 2131951814;
    public static final int US = 2131951815;
    public static final int UY = 2131951816;
    public static final int UZ = 2131951817;
    public static final int VA = 2131951818;
    public static final int VC = 2131951819;
    public static final int VE = 2131951820;
    public static final int VN = 2131951821;
    public static final int VU = 2131951822;
    public static final int WS = 2131951823;
    public static final int YE = 2131951824;
    public static final int YL = 2131951825;
    public static final int ZA = 2131951826;
    public static final int ZM = 2131951827;
    /**
     * This is the last all-uppercase name. Its value 2131951828 is 0x7F1300D4, entry index 212.
     * Uppercase letters sort below lowercase ones in character code, so every uppercase name comes
     * first.
     */
    public static final int ZW = 2131951828;
    /**
     * The lowercase names carry straight on from the uppercase ones with no gap. 2131951829 is
     * entry index 213, one past the last uppercase value.
     */
    public static final int abc_action_bar_home_description = 2131951829;
    public static final int abc_action_bar_up_description = 2131951830;
    public static final int abc_action_menu_overflow_description = 2131951831;
    public static final int abc_action_mode_done = 2131951832;
    public static final int abc_activity_chooser_view_see_all = 2131951833;
    public static final int abc_activitychooserview_choose_application = 2131951834;
    public static final int abc_capital_off = 2131951835;
    public static final int abc_capital_on = 2131951836;
    public static final int abc_menu_alt_shortcut_label = 2131951837;
    public static final int abc_menu_ctrl_shortcut_label = 2131951838;
    public static final int abc_menu_delete_shortcut_label = 2131951839;
    public static final int abc_menu_enter_shortcut_label = 2131951840;
    public static final int abc_menu_function_shortcut_label = 2131951841;
    public static final int abc_menu_meta_shortcut_label = 2131951842;
    public static final int abc_menu_shift_shortcut_label = 2131951843;
    public static final int abc_menu_space_shortcut_label = 2131951844;
    public static final int abc_menu_sym_shortcut_label = 2131951845;
    public static final int abc_prepend_shortcut_label = 2131951846;
    public static final int abc_search_hint = 2131951847;
    public static final int abc_searchview_description_clear = 2131951848;
    public static final int abc_searchview_description_query = 2131951849;
    public static final int abc_searchview_description_search = 2131951850;
    public static final int abc_searchview_description_submit = 2131951851;
    public static final int abc_searchview_description_voice = 2131951852;
    public static final int abc_shareactionprovider_share_with = 2131951853;
    public static final int abc_shareactionprovider_share_with_application = 2131951854;
    public static final int abc_toolbar_collapse_description = 2131951855;
    public static final int action_bar_up_description = 2131951856;
    public static final int am = 2131951857;
    public static final int androidx_startup = 2131951858;
    public static final int app_login_remind_message = 2131951859;
    public static final int app_name = 2131951860;
    /**
     * The numbering is not contiguous. app_name is 2131951860 and app_version is 2131951864, four
     * apart. An id therefore cannot be worked out from a neighbour's value plus one. Each one has
     * to be taken as written.
     */
    public static final int app_version = 2131951864;
    public static final int appbar_scrolling_view_behavior = 2131951865;
    public static final int apr = 2131951866;
    public static final int aug = 2131951867;
    public static final int base_empty_tip = 2131951868;
    public static final int base_find_new_version = 2131951869;
    public static final int base_not_update = 2131951870;
    public static final int base_quit = 2131951871;
    public static final int base_state_loading = 2131951872;
    public static final int base_update_now = 2131951873;
    public static final int base_update_size = 2131951874;
    public static final int base_update_version = 2131951875;
    public static final int bottom_sheet_behavior = 2131951876;
    public static final int bottomsheet_action_collapse = 2131951877;
    public static final int bottomsheet_action_expand = 2131951878;
    public static final int bottomsheet_action_expand_halfway = 2131951879;
    public static final int bottomsheet_drag_handle_clicked = 2131951880;
    public static final int bottomsheet_drag_handle_content_description = 2131951881;
    public static final int brvah_load_complete = 2131951882;
    public static final int brvah_load_end = 2131951883;
    public static final int brvah_load_failed = 2131951884;
    public static final int brvah_loading = 2131951885;
    public static final int character_counter_content_description = 2131951886;
    public static final int character_counter_overflowed_content_description = 2131951887;
    public static final int character_counter_pattern = 2131951888;
    public static final int clear_text_end_icon_content_description = 2131951889;
    /**
     * Another skip: clear_text_end_icon_content_description is 2131951889 and common_agree is
     * 2131951891. The values still only ever increase down the class.
     */
    public static final int common_agree = 2131951891;
    public static final int common_all_global_reached = 2131951892;
    public static final int common_app_bg_alive = 2131951893;
    public static final int common_app_unexpected_shutdown_tips = 2131951894;
    public static final int common_avg_pace = 2131951895;
    public static final int common_avg_speed = 2131951896;
    public static final int common_battery_charging = 2131951897;
    public static final int common_bg_process_content = 2131951898;
    public static final int common_bg_process_setting_tips = 2131951899;
    public static final int common_bg_process_title = 2131951900;
    public static final int common_bg_process_top_tips = 2131951901;
    public static final int common_cal = 2131951902;
    public static final int common_calorie_global_reached = 2131951903;
    public static final int common_camera = 2131951904;
    public static final int common_cancel = 2131951905;
    public static final int common_check_network = 2131951906;
    public static final int common_choose_pic = 2131951907;
    public static final int common_close_loop_notification = 2131951908;
    public static final int common_cm = 2131951909;
    public static final int common_complete = 2131951910;
    public static final int common_confirm = 2131951911;
    public static final int common_daily_av = 2131951912;
    public static final int common_device_busy = 2131951913;
    public static final int common_device_not_wear_right = 2131951914;
    public static final int common_disenable = 2131951915;
    public static final int common_distance = 2131951916;
    public static final int common_duration_global_reached = 2131951917;
    public static final int common_enable = 2131951918;
    public static final int common_exercise_finished_notification = 2131951919;
    public static final int common_exercise_notification = 2131951920;
    public static final int common_file_not_support = 2131951921;
    public static final int common_go_settings = 2131951922;
    public static final int common_google_play_services_enable_button = 2131951923;
    public static final int common_google_play_services_enable_text = 2131951924;
    public static final int common_google_play_services_enable_title = 2131951925;
    public static final int common_google_play_services_install_button = 2131951926;
    public static final int common_google_play_services_install_text = 2131951927;
    public static final int common_google_play_services_install_title = 2131951928;
    public static final int common_google_play_services_notification_channel_name = 2131951929;
    public static final int common_google_play_services_notification_ticker = 2131951930;
    public static final int common_google_play_services_unknown_issue = 2131951931;
    public static final int common_google_play_services_unsupported_text = 2131951932;
    public static final int common_google_play_services_update_button = 2131951933;
    public static final int common_google_play_services_update_text = 2131951934;
    public static final int common_google_play_services_update_title = 2131951935;
    public static final int common_google_play_services_updating_text = 2131951936;
    public static final int common_google_play_services_wear_update_text = 2131951937;
    public static final int common_heart_rate_and_blood_oxygen = 2131951938;
    public static final int common_i_know = 2131951939;
    public static final int common_in_motion = 2131951940;
    public static final int common_invalid_value = 2131951941;
    public static final int common_kcal = 2131951942;
    public static final int common_km = 2131951943;
    public static final int common_km_h = 2131951944;
    public static final int common_latest_version = 2131951945;
    public static final int common_loading = 2131951946;
    public static final int common_login = 2131951947;
    public static final int common_login_account = 2131951948;
    public static final int common_login_fail = 2131951949;
    public static final int common_network_not_available = 2131951950;
    public static final int common_not_update = 2131951951;
    public static final int common_open_on_phone = 2131951952;
    public static final int common_post_notification_content = 2131951953;
    public static final int common_post_notification_title = 2131951954;
    public static final int common_quit_application = 2131951955;
    public static final int common_reminder = 2131951956;
    public static final int common_save_power_tips = 2131951957;
    public static final int common_share = 2131951958;
    public static final int common_share_camera_permission = 2131951959;
    public static final int common_share_media_permission = 2131951960;
    public static final int common_share_read_photo_permission = 2131951961;
    public static final int common_signin_button_text = 2131951962;
    public static final int common_signin_button_text_long = 2131951963;
    public static final int common_sport_plan = 2131951964;
    public static final int common_step = 2131951965;
    public static final int common_step_global_reached = 2131951966;
    public static final int common_step_goal_reach_text = 2131951967;
    public static final int common_step_num = 2131951968;
    public static final int common_sync_fail = 2131951969;
    public static final int common_sync_recently_go_look = 2131951970;
    public static final int common_three_circle = 2131951971;
    public static final int common_total_cost_format = 2131951972;
    public static final int common_tv_state_connected = 2131951973;
    public static final int common_tv_state_disconnect = 2131951974;
    public static final int common_update_now = 2131951975;
    public static final int common_weight_notification = 2131951976;
    public static final int common_workout_duration = 2131951977;
    public static final int day_time_picker = 2131951979;
    public static final int dec = 2131951980;
    public static final int define_zxingandroidembedded = 2131951982;
    /**
     * This is the largest jump in the class. define_zxingandroidembedded is 2131951982 and
     * dfu_action_abort is 2131952215, a difference of 233. Ordering by value still matches
     * ordering by name.
     */
    public static final int dfu_action_abort = 2131952215;
    public static final int dfu_status_aborted = 2131952216;
    public static final int dfu_status_aborted_msg = 2131952217;
    public static final int dfu_status_aborting = 2131952218;
    public static final int dfu_status_completed = 2131952219;
    public static final int dfu_status_completed_msg = 2131952220;
    public static final int dfu_status_connecting = 2131952221;
    public static final int dfu_status_connecting_msg = 2131952222;
    public static final int dfu_status_disconnecting = 2131952223;
    public static final int dfu_status_disconnecting_msg = 2131952224;
    public static final int dfu_status_error = 2131952225;
    public static final int dfu_status_error_msg = 2131952226;
    public static final int dfu_status_initializing = 2131952227;
    public static final int dfu_status_starting = 2131952228;
    public static final int dfu_status_starting_msg = 2131952229;
    public static final int dfu_status_switching_to_dfu = 2131952230;
    public static final int dfu_status_switching_to_dfu_msg = 2131952231;
    public static final int dfu_status_uploading = 2131952232;
    public static final int dfu_status_uploading_msg = 2131952233;
    public static final int dfu_status_uploading_part = 2131952234;
    public static final int dfu_status_validating = 2131952235;
    public static final int dfu_status_validating_msg = 2131952236;
    public static final int dfu_unknown_name = 2131952237;
    public static final int error_a11y_label = 2131952240;
    public static final int error_icon_content_description = 2131952241;
    public static final int exposed_dropdown_menu_content_description = 2131952243;
    public static final int fab_transformation_scrim_behavior = 2131952244;
    public static final int fab_transformation_sheet_behavior = 2131952245;
    public static final int feb = 2131952246;
    public static final int float_format = 2131952247;
    /**
     * float_format is 2131952247 and health_take_picture_hint is 2131952512, a difference of 265.
     * The high half 0x7F13 is unchanged, so it is still the same package and type.
     */
    public static final int health_take_picture_hint = 2131952512;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952537;
    public static final int icon_content_description = 2131952538;
    public static final int int_format = 2131952539;
    public static final int item_view_role_description = 2131952540;
    public static final int jan = 2131952541;
    public static final int jul = 2131952542;
    public static final int jun = 2131952543;
    public static final int library_zxingandroidembedded_author = 2131952544;
    public static final int library_zxingandroidembedded_authorWebsite = 2131952545;
    public static final int library_zxingandroidembedded_isOpenSource = 2131952546;
    public static final int library_zxingandroidembedded_libraryDescription = 2131952547;
    public static final int library_zxingandroidembedded_libraryName = 2131952548;
    public static final int library_zxingandroidembedded_libraryVersion = 2131952549;
    public static final int library_zxingandroidembedded_libraryWebsite = 2131952550;
    public static final int library_zxingandroidembedded_licenseId = 2131952551;
    public static final int library_zxingandroidembedded_repositoryLink = 2131952552;
    public static final int m3_ref_typeface_brand_medium = 2131952553;
    public static final int m3_ref_typeface_brand_regular = 2131952554;
    public static final int m3_ref_typeface_plain_medium = 2131952555;
    public static final int m3_ref_typeface_plain_regular = 2131952556;
    public static final int m3_sys_motion_easing_emphasized = 2131952557;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952558;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952559;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952560;
    public static final int m3_sys_motion_easing_legacy = 2131952561;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952562;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952563;
    public static final int m3_sys_motion_easing_linear = 2131952564;
    public static final int m3_sys_motion_easing_standard = 2131952565;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952566;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952567;
    public static final int mar = 2131952568;
    public static final int material_clock_display_divider = 2131952569;
    public static final int material_clock_toggle_content_description = 2131952570;
    public static final int material_hour_24h_suffix = 2131952571;
    public static final int material_hour_selection = 2131952572;
    public static final int material_hour_suffix = 2131952573;
    public static final int material_minute_selection = 2131952574;
    public static final int material_minute_suffix = 2131952575;
    public static final int material_motion_easing_accelerated = 2131952576;
    public static final int material_motion_easing_decelerated = 2131952577;
    public static final int material_motion_easing_emphasized = 2131952578;
    public static final int material_motion_easing_linear = 2131952579;
    public static final int material_motion_easing_standard = 2131952580;
    public static final int material_slider_range_end = 2131952581;
    public static final int material_slider_range_start = 2131952582;
    public static final int material_slider_value = 2131952583;
    public static final int material_timepicker_am = 2131952584;
    public static final int material_timepicker_clock_mode_description = 2131952585;
    public static final int material_timepicker_hour = 2131952586;
    public static final int material_timepicker_minute = 2131952587;
    public static final int material_timepicker_pm = 2131952588;
    public static final int material_timepicker_select_time = 2131952589;
    public static final int material_timepicker_text_input_mode_description = 2131952590;
    public static final int may = 2131952591;
    /**
     * may is 2131952591 and mtrl_badge_numberless_content_description is 2131952642, 51 apart. The
     * rule of ascending numbers with ascending names still holds.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952642;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131952643;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131952644;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952645;
    public static final int mtrl_checkbox_button_icon_path_name = 2131952646;
    public static final int mtrl_checkbox_button_path_checked = 2131952647;
    public static final int mtrl_checkbox_button_path_group_name = 2131952648;
    public static final int mtrl_checkbox_button_path_name = 2131952649;
    public static final int mtrl_checkbox_button_path_unchecked = 2131952650;
    public static final int mtrl_checkbox_state_description_checked = 2131952651;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131952652;
    public static final int mtrl_checkbox_state_description_unchecked = 2131952653;
    public static final int mtrl_chip_close_icon_content_description = 2131952654;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952655;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952656;
    public static final int mtrl_picker_a11y_next_month = 2131952657;
    public static final int mtrl_picker_a11y_prev_month = 2131952658;
    public static final int mtrl_picker_announce_current_range_selection = 2131952659;
    public static final int mtrl_picker_announce_current_selection = 2131952660;
    public static final int mtrl_picker_announce_current_selection_none = 2131952661;
    public static final int mtrl_picker_cancel = 2131952662;
    public static final int mtrl_picker_confirm = 2131952663;
    public static final int mtrl_picker_date_header_selected = 2131952664;
    public static final int mtrl_picker_date_header_title = 2131952665;
    public static final int mtrl_picker_date_header_unselected = 2131952666;
    public static final int mtrl_picker_day_of_week_column_header = 2131952667;
    public static final int mtrl_picker_end_date_description = 2131952668;
    public static final int mtrl_picker_invalid_format = 2131952669;
    public static final int mtrl_picker_invalid_format_example = 2131952670;
    public static final int mtrl_picker_invalid_format_use = 2131952671;
    public static final int mtrl_picker_invalid_range = 2131952672;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131952673;
    public static final int mtrl_picker_navigate_to_year_description = 2131952674;
    public static final int mtrl_picker_out_of_range = 2131952675;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952676;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952677;
    public static final int mtrl_picker_range_header_selected = 2131952678;
    public static final int mtrl_picker_range_header_title = 2131952679;
    public static final int mtrl_picker_range_header_unselected = 2131952680;
    public static final int mtrl_picker_save = 2131952681;
    public static final int mtrl_picker_start_date_description = 2131952682;
    public static final int mtrl_picker_text_input_date_hint = 2131952683;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952684;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952685;
    public static final int mtrl_picker_text_input_day_abbr = 2131952686;
    public static final int mtrl_picker_text_input_month_abbr = 2131952687;
    public static final int mtrl_picker_text_input_year_abbr = 2131952688;
    public static final int mtrl_picker_today_description = 2131952689;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952690;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952691;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952692;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952693;
    public static final int mtrl_switch_thumb_group_name = 2131952694;
    public static final int mtrl_switch_thumb_path_checked = 2131952695;
    public static final int mtrl_switch_thumb_path_morphing = 2131952696;
    public static final int mtrl_switch_thumb_path_name = 2131952697;
    public static final int mtrl_switch_thumb_path_pressed = 2131952698;
    public static final int mtrl_switch_thumb_path_unchecked = 2131952699;
    public static final int mtrl_switch_track_decoration_path = 2131952700;
    public static final int mtrl_switch_track_path = 2131952701;
    public static final int mtrl_timepicker_cancel = 2131952702;
    public static final int mtrl_timepicker_confirm = 2131952703;
    public static final int no_network = 2131952704;
    public static final int nov = 2131952705;
    public static final int oct = 2131952706;
    public static final int oneid_process_name = 2131952707;
    public static final int os_dampingl_down_pull_refresh = 2131952708;
    public static final int os_dampingl_loading = 2131952709;
    public static final int os_dampingl_refresh_finish = 2131952710;
    public static final int os_dampingl_refreshing = 2131952711;
    public static final int os_dampingl_release_for_refresh = 2131952712;
    public static final int os_dialog_input_tip_max = 2131952713;
    public static final int os_fontweight_bold = 2131952714;
    public static final int os_fontweight_medium = 2131952715;
    public static final int os_fontweight_regular = 2131952716;
    public static final int os_foot_opt_bar_more = 2131952717;
    public static final int os_preference_dialog_negative_string = 2131952718;
    public static final int os_preference_dialog_positive_string = 2131952719;
    public static final int os_string_fold_dialog_title_verify = 2131952720;
    public static final int os_string_talkback_untagged = 2131952721;
    public static final int password_toggle_content_description = 2131952723;
    public static final int path_arrow0 = 2131952724;
    public static final int path_arrow1 = 2131952725;
    public static final int path_arrow2 = 2131952726;
    public static final int path_password_eye = 2131952727;
    public static final int path_password_eye_mask_strike_through = 2131952728;
    public static final int path_password_eye_mask_visible = 2131952729;
    public static final int path_password_strike_through = 2131952730;
    public static final int path_point0 = 2131952731;
    public static final int path_point1 = 2131952732;
    public static final int path_point2 = 2131952733;
    public static final int pm = 2131952735;
    public static final int reload = 2131952739;
    public static final int sd_card_not = 2131952740;
    /**
     * The field holds only the int id, not the text it names. Whatever string this resolves to is
     * read from the resources at run time, so changing that text never changes this number.
     */
    public static final int sdk_config_agreement_url = 2131952741;
    public static final int sdk_config_brand_id = 2131952742;
    public static final int sdk_config_privacy_url = 2131952743;
    public static final int sdk_orientation_support_mode = 2131952744;
    public static final int sdk_text_actionbar = 2131952745;
    public static final int sdk_text_agree = 2131952746;
    public static final int sdk_text_auth_tips = 2131952747;
    public static final int sdk_text_bind = 2131952748;
    public static final int sdk_text_bind_phone = 2131952749;
    public static final int sdk_text_declare = 2131952750;
    public static final int sdk_text_login = 2131952751;
    public static final int sdk_text_reject = 2131952752;
    public static final int search_menu_title = 2131952753;
    public static final int searchbar_scrolling_view_behavior = 2131952754;
    public static final int searchview_clear_text_content_description = 2131952755;
    public static final int searchview_navigation_content_description = 2131952756;
    public static final int sep = 2131952757;
    public static final int side_sheet_accessibility_pane_title = 2131952758;
    public static final int side_sheet_behavior = 2131952759;
    /**
     * side_sheet_behavior is 2131952759 and status_bar_notification_info_overflow is 2131952899,
     * 140 apart, still inside the same 0x7F13 range.
     */
    public static final int status_bar_notification_info_overflow = 2131952899;
    public static final int trans_error_msg = 2131952900;
    public static final int trans_timeout_msg = 2131952901;
    /**
     * The double underscore is part of the name as it stands. Any code that refers to this field
     * must spell it exactly the same way.
     */
    public static final int tray__authority = 2131952902;
    public static final int ucrop_crop = 2131952904;
    public static final int ucrop_error_input_data_is_absent = 2131952905;
    public static final int ucrop_label_edit_photo = 2131952906;
    public static final int ucrop_label_original = 2131952907;
    public static final int ucrop_menu_crop = 2131952908;
    public static final int ucrop_mutate_exception_hint = 2131952909;
    public static final int ucrop_rotate = 2131952910;
    public static final int ucrop_scale = 2131952911;
    public static final int widgetlib_fifth_week = 2131952913;
    public static final int widgetlib_first_week = 2131952914;
    public static final int widgetlib_format_month = 2131952915;
    public static final int widgetlib_format_month_dot_day = 2131952916;
    public static final int widgetlib_format_year = 2131952917;
    public static final int widgetlib_format_year_month = 2131952918;
    public static final int widgetlib_fourth_week = 2131952919;
    public static final int widgetlib_history_data = 2131952920;
    public static final int widgetlib_second_week = 2131952921;
    public static final int widgetlib_third_week = 2131952922;
    public static final int xn_accept = 2131952923;
    public static final int xn_account_hint = 2131952924;
    public static final int xn_account_id = 2131952925;
    public static final int xn_account_id_digits = 2131952926;
    public static final int xn_account_id_format_list_1 = 2131952927;
    public static final int xn_account_id_format_list_2 = 2131952928;
    public static final int xn_account_id_format_list_3 = 2131952929;
    public static final int xn_account_id_format_list_4 = 2131952930;
    public static final int xn_account_id_format_list_5 = 2131952931;
    public static final int xn_account_id_format_note = 2131952932;
    public static final int xn_account_id_hint = 2131952933;
    public static final int xn_account_login = 2131952934;
    public static final int xn_account_note_1 = 2131952935;
    public static final int xn_account_pwd_error = 2131952936;
    public static final int xn_account_type = 2131952937;
    public static final int xn_account_update_tips = 2131952938;
    public static final int xn_add_label = 2131952939;
    public static final int xn_add_to_account = 2131952940;
    public static final int xn_address = 2131952941;
    public static final int xn_address_add = 2131952942;
    public static final int xn_address_copy = 2131952943;
    public static final int xn_address_default = 2131952944;
    public static final int xn_address_default_set = 2131952945;
    public static final int xn_address_delete = 2131952946;
    public static final int xn_address_detail = 2131952947;
    public static final int xn_address_edit = 2131952948;
    public static final int xn_address_empty_note = 2131952949;
    public static final int xn_address_max = 2131952950;
    public static final int xn_address_num = 2131952951;
    public static final int xn_agreement_privacy = 2131952952;
    public static final int xn_and = 2131952953;
    public static final int xn_app_name = 2131952954;
    public static final int xn_authorization_note = 2131952955;
    public static final int xn_back = 2131952956;
    public static final int xn_bind_contact_tips = 2131952957;
    public static final int xn_bind_email = 2131952958;
    public static final int xn_bind_phone = 2131952959;
    public static final int xn_bind_third = 2131952960;
    public static final int xn_bind_tips = 2131952961;
    public static final int xn_binding_authorization = 2131952962;
    public static final int xn_binding_for = 2131952963;
    public static final int xn_binding_third_tips = 2131952964;
    public static final int xn_binding_to_account = 2131952965;
    public static final int xn_birthday = 2131952966;
    public static final int xn_birthday_error = 2131952967;
    public static final int xn_boot_success = 2131952968;
    public static final int xn_boot_success_tips = 2131952969;
    public static final int xn_bound = 2131952970;
    public static final int xn_bound_note = 2131952971;
    public static final int xn_bound_to = 2131952972;
    public static final int xn_brand = 2131952973;
    public static final int xn_browser_unavailable = 2131952974;
    public static final int xn_cancel = 2131952975;
    public static final int xn_cannot_bind = 2131952976;
    public static final int xn_cannot_bind_note = 2131952977;
    public static final int xn_cannot_modify = 2131952978;
    public static final int xn_captcha_error = 2131952979;
    public static final int xn_change = 2131952980;
    public static final int xn_change_avatar = 2131952981;
    public static final int xn_change_avatar_list_1 = 2131952982;
    public static final int xn_change_avatar_list_2 = 2131952983;
    public static final int xn_china = 2131952984;
    public static final int xn_clear_all = 2131952985;
    public static final int xn_clear_note = 2131952986;
    public static final int xn_clear_title = 2131952987;
    public static final int xn_cloud_open = 2131952988;
    public static final int xn_cloud_services_card = 2131952989;
    public static final int xn_code_error = 2131952990;
    public static final int xn_code_hint = 2131952991;
    public static final int xn_confirm = 2131952992;
    public static final int xn_contact = 2131952993;
    public static final int xn_contact_email = 2131952994;
    public static final int xn_contact_full_name = 2131952995;
    public static final int xn_contact_phone = 2131952996;
    public static final int xn_country_hint = 2131952997;
    public static final int xn_country_region_hint = 2131952998;
    public static final int xn_delete = 2131952999;
    public static final int xn_delete_data = 2131953000;
    public static final int xn_dialog_set_pwd = 2131953001;
    public static final int xn_district = 2131953002;
    public static final int xn_don = 2131953003;
    public static final int xn_edit_address_list_1 = 2131953004;
    public static final int xn_edit_address_list_2 = 2131953005;
    public static final int xn_email = 2131953006;
    public static final int xn_email_digits = 2131953007;
    public static final int xn_email_middle = 2131953008;
    public static final int xn_email_not_exist = 2131953009;
    public static final int xn_email_phone_hint = 2131953010;
    public static final int xn_emergency_contact = 2131953011;
    public static final int xn_enter_now = 2131953012;
    public static final int xn_enter_user_center = 2131953013;
    public static final int xn_facebook = 2131953014;
    public static final int xn_facebook_title = 2131953015;
    public static final int xn_faq = 2131953016;
    public static final int xn_female = 2131953017;
    public static final int xn_fill_signature = 2131953018;
    public static final int xn_find_pwd_success = 2131953019;
    public static final int xn_forget_pwd = 2131953020;
    public static final int xn_forget_pwd_title = 2131953021;
    public static final int xn_frequent_count = 2131953022;
    public static final int xn_frequent_operation = 2131953023;
    public static final int xn_frequent_operation_note = 2131953024;
    public static final int xn_frequent_operation_pwd = 2131953025;
    public static final int xn_frozen_tips = 2131953026;
    public static final int xn_full_name = 2131953027;
    public static final int xn_full_name_empty = 2131953028;
    public static final int xn_gender = 2131953029;
    public static final int xn_get_code = 2131953030;
    public static final int xn_give_up = 2131953031;
    public static final int xn_give_up_edit = 2131953032;
    public static final int xn_go_logout = 2131953033;
    public static final int xn_go_setting = 2131953034;
    public static final int xn_google = 2131953035;
    public static final int xn_google_title = 2131953036;
    public static final int xn_got_it = 2131953037;
    public static final int xn_graphic_code_hint = 2131953038;
    public static final int xn_harassment_number = 2131953039;
    public static final int xn_help_and_private = 2131953040;
    public static final int xn_help_center = 2131953041;
    public static final int xn_info_improve = 2131953042;
    public static final int xn_input_email = 2131953043;
    public static final int xn_input_phone = 2131953044;
    public static final int xn_label = 2131953045;
    public static final int xn_label_list_1 = 2131953046;
    public static final int xn_label_list_2 = 2131953047;
    public static final int xn_label_list_3 = 2131953048;
    public static final int xn_label_list_4 = 2131953049;
    public static final int xn_language = 2131953050;
    public static final int xn_limit_day = 2131953051;
    public static final int xn_limit_month = 2131953052;
    public static final int xn_line_app = 2131953053;
    public static final int xn_line_app_title = 2131953054;
    public static final int xn_link_copy = 2131953055;
    public static final int xn_loading = 2131953056;
    public static final int xn_loading_login = 2131953057;
    public static final int xn_loading_verify_account = 2131953058;
    public static final int xn_login = 2131953059;
    public static final int xn_login_again = 2131953060;
    public static final int xn_login_again_by_code = 2131953061;
    public static final int xn_login_again_by_pwd = 2131953062;
    public static final int xn_login_app = 2131953063;
    public static final int xn_login_by_code = 2131953064;
    public static final int xn_login_by_pwd = 2131953065;
    public static final int xn_login_help = 2131953066;
    public static final int xn_login_manage = 2131953067;
    public static final int xn_login_note = 2131953068;
    public static final int xn_login_note_1 = 2131953069;
    public static final int xn_login_note_title = 2131953070;
    public static final int xn_login_or_register = 2131953071;
    public static final int xn_login_success = 2131953072;
    public static final int xn_logout = 2131953073;
    public static final int xn_logout_account = 2131953074;
    public static final int xn_logout_now = 2131953075;
    public static final int xn_logout_pwd_note = 2131953076;
    public static final int xn_logout_tips = 2131953077;
    public static final int xn_man = 2131953078;
    public static final int xn_merge_title = 2131953079;
    public static final int xn_merge_title_1 = 2131953080;
    public static final int xn_merge_title_2 = 2131953081;
    public static final int xn_midpoint = 2131953082;
    public static final int xn_modify_account_id = 2131953083;
    public static final int xn_modify_full_name = 2131953084;
    public static final int xn_modify_id_note = 2131953085;
    public static final int xn_modify_nickname = 2131953086;
    public static final int xn_my_address = 2131953087;
    public static final int xn_need_open = 2131953088;
    public static final int xn_net_unavailable = 2131953089;
    public static final int xn_new_pwd = 2131953090;
    public static final int xn_next = 2131953091;
    public static final int xn_nickname_empty = 2131953092;
    public static final int xn_nickname_label = 2131953093;
    public static final int xn_no_net = 2131953094;
    public static final int xn_no_result = 2131953095;
    public static final int xn_no_wifi = 2131953096;
    public static final int xn_not_exist = 2131953097;
    public static final int xn_not_exist_prefix = 2131953098;
    public static final int xn_not_exist_suffix = 2131953099;
    public static final int xn_not_filled_in = 2131953100;
    public static final int xn_not_login_now = 2131953101;
    public static final int xn_not_logout_now = 2131953102;
    public static final int xn_not_open = 2131953103;
    public static final int xn_not_select_tips = 2131953104;
    public static final int xn_not_set_pwd = 2131953105;
    public static final int xn_num_c_digits = 2131953106;
    public static final int xn_num_digits = 2131953107;
    public static final int xn_old_account_note = 2131953108;
    public static final int xn_old_password = 2131953109;
    public static final int xn_open = 2131953110;
    public static final int xn_open_cloud_pwd_tips = 2131953111;
    public static final int xn_operating_address = 2131953112;
    public static final int xn_party_login = 2131953113;
    public static final int xn_perfect_info = 2131953114;
    public static final int xn_person_info = 2131953115;
    public static final int xn_phone = 2131953116;
    public static final int xn_phone_empty = 2131953117;
    public static final int xn_phone_middle = 2131953118;
    public static final int xn_phone_not_exist = 2131953119;
    public static final int xn_phone_num = 2131953120;
    public static final int xn_please_select = 2131953121;
    public static final int xn_postcode = 2131953122;
    public static final int xn_privacy_center = 2131953123;
    public static final int xn_privacy_help = 2131953124;
    public static final int xn_privacy_no_net = 2131953125;
    public static final int xn_privacy_notify_msg = 2131953126;
    public static final int xn_privacy_notify_title = 2131953127;
    public static final int xn_privacy_policy = 2131953128;
    public static final int xn_privacy_update_detail = 2131953129;
    public static final int xn_privacy_update_tips = 2131953130;
    public static final int xn_privacy_update_title = 2131953131;
    public static final int xn_privacy_version = 2131953132;
    public static final int xn_province = 2131953133;
    public static final int xn_pwd = 2131953134;
    public static final int xn_pwd_change = 2131953135;
    public static final int xn_pwd_confirm = 2131953136;
    public static final int xn_pwd_digits = 2131953137;
    public static final int xn_pwd_error = 2131953138;
    public static final int xn_pwd_format = 2131953139;
    public static final int xn_pwd_format_list_1 = 2131953140;
    public static final int xn_pwd_format_list_2 = 2131953141;
    public static final int xn_pwd_format_list_3 = 2131953142;
    public static final int xn_pwd_limit = 2131953143;
    public static final int xn_pwd_manage = 2131953144;
    public static final int xn_pwd_not_same = 2131953145;
    public static final int xn_pwd_too_weak = 2131953146;
    public static final int xn_quick_understand = 2131953147;
    public static final int xn_quick_understand_app = 2131953148;
    public static final int xn_read_agreement = 2131953149;
    public static final int xn_read_provider_desc = 2131953150;
    public static final int xn_read_provider_label = 2131953151;
    public static final int xn_refuse = 2131953152;
    public static final int xn_region = 2131953153;
    public static final int xn_region_empty = 2131953154;
    public static final int xn_register_success = 2131953155;
    public static final int xn_reloading = 2131953156;
    public static final int xn_removing = 2131953157;
    public static final int xn_request_timeout = 2131953158;
    public static final int xn_resend = 2131953159;
    public static final int xn_resend_code = 2131953160;
    public static final int xn_restore_factory_settings = 2131953161;
    public static final int xn_safe_center = 2131953162;
    public static final int xn_safe_detail = 2131953163;
    public static final int xn_safe_improve = 2131953164;
    public static final int xn_safe_info = 2131953165;
    public static final int xn_safe_more = 2131953166;
    public static final int xn_safe_msg = 2131953167;
    public static final int xn_safe_note = 2131953168;
    public static final int xn_safe_set_pwd_tips = 2131953169;
    public static final int xn_safe_title = 2131953170;
    public static final int xn_save_data = 2131953171;
    public static final int xn_save_pwd = 2131953172;
    public static final int xn_save_success = 2131953173;
    public static final int xn_secrecy = 2131953174;
    public static final int xn_security_note_title = 2131953175;
    public static final int xn_security_notify = 2131953176;
    public static final int xn_see_more = 2131953177;
    public static final int xn_select_gender = 2131953178;
    public static final int xn_select_reset = 2131953179;
    public static final int xn_sent = 2131953180;
    public static final int xn_set = 2131953181;
    public static final int xn_set_cloud_services = 2131953182;
    public static final int xn_set_net = 2131953183;
    public static final int xn_set_net_note = 2131953184;
    public static final int xn_set_pwd = 2131953185;
    public static final int xn_set_pwd_note = 2131953186;
    public static final int xn_set_pwd_note_msg = 2131953187;
    public static final int xn_set_safe = 2131953188;
    public static final int xn_setting_sub = 2131953189;
    public static final int xn_signature = 2131953190;
    public static final int xn_skip = 2131953191;
    public static final int xn_sms_req_reminder_cancel = 2131953192;
    public static final int xn_sms_req_reminder_continue = 2131953193;
    public static final int xn_sms_req_reminder_msg = 2131953194;
    public static final int xn_star = 2131953195;
    public static final int xn_switch_account = 2131953196;
    public static final int xn_sync_note = 2131953197;
    public static final int xn_sync_title = 2131953198;
    public static final int xn_u_agreement = 2131953199;
    public static final int xn_u_update = 2131953200;
    public static final int xn_unbind = 2131953201;
    public static final int xn_unbind_contact_tips = 2131953202;
    public static final int xn_unbind_tips = 2131953203;
    public static final int xn_unbound_go = 2131953204;
    public static final int xn_unbound_msg = 2131953205;
    public static final int xn_unbound_not_now = 2131953206;
    public static final int xn_unbound_now = 2131953207;
    public static final int xn_unbound_title = 2131953208;
    public static final int xn_update_detail_1 = 2131953209;
    public static final int xn_update_detail_2 = 2131953210;
    public static final int xn_update_detail_3 = 2131953211;
    public static final int xn_update_note = 2131953212;
    public static final int xn_upload_img_failed = 2131953213;
    public static final int xn_user_agreement = 2131953214;
    public static final int xn_user_agreement_version = 2131953215;
    public static final int xn_verify_account = 2131953216;
    public static final int xn_verify_account_note = 2131953217;
    public static final int xn_verify_code = 2131953218;
    public static final int xn_verify_email = 2131953219;
    public static final int xn_verify_email_note = 2131953220;
    public static final int xn_verify_phone = 2131953221;
    public static final int xn_verify_phone_note = 2131953222;
    public static final int xn_verify_pwd = 2131953223;
    public static final int xn_verify_pwd_note = 2131953224;
    public static final int xn_verifying_account = 2131953225;
    public static final int xn_view_help = 2131953226;
    public static final int xn_view_more = 2131953227;
    public static final int xn_vk_app = 2131953228;
    public static final int xn_vk_app_title = 2131953229;
    public static final int xn_warranty_card = 2131953230;
    public static final int xn_write_provider_desc = 2131953231;
    public static final int xn_write_provider_label = 2131953232;
    public static final int zxing_app_name = 2131953233;
    public static final int zxing_button_ok = 2131953234;
    public static final int zxing_msg_camera_framework_bug = 2131953235;
    /**
     * This is the highest value in the class. 2131953236 is 0x7F130654, entry index 1620, which is
     * well inside the 16-bit entry field whose limit is 65535. The top byte 0x7F is below 0x80, so
     * every id here stays a positive Java int. A top byte of 0x80 or more would turn negative,
     * because Java ints are signed. Because these are constant expressions, any of them can be
     * used as a switch case label. Two labels with the same value in one switch would fail to
     * compile.
     */
    public static final int zxing_msg_default_status = 2131953236;
}
}
