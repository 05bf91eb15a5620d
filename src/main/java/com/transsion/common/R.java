package com.transsion.common;

public final class R {
/**
 * Holds drawable resource ids as int constants. Every value here shares the top 16 bits 0x7F08:
 * 2131230720 is 0x7F080000, and the largest value, 2131232209, is 0x7F0805D1. In the usual Android
 * id layout the top byte is the package and the next byte the resource type, so these drawables
 * differ only in the low 16 bits. Since the top byte 0x7F is below 0x80, every value is a positive
 * int and none is 0.
 */
public static final class drawable {
    /**
     * These are compile-time constants, so every class compiled against them keeps its own copy of
     * the number. Changing a value here does not reach such a class until that class is compiled
     * again. Renaming a field, by contrast, fails the build in every class that still uses the old
     * name. Because they are constants, they can also serve as case labels in a switch.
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
    public static final int abc_star_black_48dp = 2131231029;
    public static final int abc_star_half_black_48dp = 2131231030;
    public static final int abc_switch_thumb_material = 2131231031;
    public static final int abc_switch_track_mtrl_alpha = 2131231032;
    public static final int abc_tab_indicator_material = 2131231033;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231034;
    public static final int abc_text_cursor_material = 2131231035;
    public static final int abc_text_select_handle_left_mtrl = 2131231036;
    public static final int abc_text_select_handle_middle_mtrl = 2131231037;
    public static final int abc_text_select_handle_right_mtrl = 2131231038;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231039;
    public static final int abc_textfield_default_mtrl_alpha = 2131231040;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231041;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231042;
    public static final int abc_textfield_search_material = 2131231043;
    /**
     * From the first constant down to this one the values have no gaps: 2131231044 minus
     * 2131230966 is 78, which matches the 79 names. Adding 1 to an id gives the next name only
     * inside a gap-free run like this.
     */
    public static final int abc_vector_test = 2131231044;
    /**
     * The values jump here from 2131231044 to 2131231051. An id's place in this list cannot be
     * worked out from its value, or the reverse.
     */
    public static final int app_ic_transparent = 2131231051;
    public static final int avd_hide_password = 2131231053;
    public static final int avd_show_password = 2131231054;
    public static final int bg_item_view_drawable = 2131231055;
    public static final int bg_item_view_press_drawable = 2131231056;
    public static final int bg_scroll_bar = 2131231057;
    public static final int brvah_sample_footer_loading = 2131231059;
    public static final int brvah_sample_footer_loading_progress = 2131231060;
    public static final int btn_checkbox_checked_mtrl = 2131231061;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231062;
    public static final int btn_checkbox_unchecked_mtrl = 2131231063;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231064;
    public static final int btn_radio_off_mtrl = 2131231065;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231066;
    public static final int btn_radio_on_mtrl = 2131231067;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231068;
    /**
     * Another jump, from 2131231068 to 2131231080, skips 11 numbers.
     */
    public static final int common_bottom_bg_item_view = 2131231080;
    public static final int common_bottom_bg_item_view_press_left = 2131231081;
    public static final int common_bottom_bg_item_view_press_right = 2131231082;
    public static final int common_bottom_btn_selector_left = 2131231083;
    public static final int common_bottom_btn_selector_right = 2131231084;
    public static final int common_bottom_round_bg_white = 2131231085;
    public static final int common_btn_text_color_white = 2131231086;
    public static final int common_button_round_selector = 2131231087;
    public static final int common_button_selector = 2131231088;
    public static final int common_button_view_grey_selector = 2131231089;
    public static final int common_full_open_on_phone = 2131231090;
    /**
     * The google_signin names run with no gaps from 2131231091 to 2131231108, 18 values for 18
     * names.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231091;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231092;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231093;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231094;
    public static final int common_google_signin_btn_icon_disabled = 2131231095;
    public static final int common_google_signin_btn_icon_light = 2131231096;
    public static final int common_google_signin_btn_icon_light_focused = 2131231097;
    public static final int common_google_signin_btn_icon_light_normal = 2131231098;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231099;
    public static final int common_google_signin_btn_text_dark = 2131231100;
    public static final int common_google_signin_btn_text_dark_focused = 2131231101;
    public static final int common_google_signin_btn_text_dark_normal = 2131231102;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231103;
    public static final int common_google_signin_btn_text_disabled = 2131231104;
    public static final int common_google_signin_btn_text_light = 2131231105;
    public static final int common_google_signin_btn_text_light_focused = 2131231106;
    public static final int common_google_signin_btn_text_light_normal = 2131231107;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231108;
    public static final int common_ic_app_bg_alive = 2131231109;
    public static final int common_ic_back = 2131231110;
    public static final int common_ic_back_white = 2131231111;
    public static final int common_ic_bg_process = 2131231112;
    public static final int common_round_bg_disable_selector = 2131231113;
    public static final int common_round_bg_press_selector = 2131231114;
    public static final int common_round_bg_selector = 2131231115;
    public static final int common_scan_dialog_drawable = 2131231116;
    public static final int common_scan_dialog_selector = 2131231117;
    public static final int design_fab_background = 2131231119;
    public static final int design_ic_visibility = 2131231120;
    public static final int design_ic_visibility_off = 2131231121;
    public static final int design_password_eye = 2131231122;
    public static final int design_snackbar_background = 2131231123;
    /**
     * From here the values spread out: 2131231151 follows 2131231123, then come 2131231221 and
     * 2131231337. The steps are 28, 70 and 116.
     */
    public static final int device_circle_white = 2131231151;
    public static final int device_selector_switch = 2131231221;
    public static final int down_arrow_drawable = 2131231337;
    public static final int googleg_disabled_color_18 = 2131231345;
    public static final int googleg_standard_color_18 = 2131231346;
    /**
     * The values jump from 2131231346 to 2131231396, 50 apart.
     */
    public static final int ic_add = 2131231396;
    public static final int ic_arrow_back_black_24 = 2131231397;
    public static final int ic_back = 2131231398;
    public static final int ic_clear_black_24 = 2131231400;
    public static final int ic_clock_black_24dp = 2131231401;
    public static final int ic_close_top_tips = 2131231402;
    public static final int ic_cycling_share = 2131231403;
    public static final int ic_enter_orange = 2131231405;
    public static final int ic_healthlife_statusbar_icon = 2131231406;
    public static final int ic_img_none_wifi_hios_light = 2131231407;
    public static final int ic_keyboard_black_24dp = 2131231408;
    public static final int ic_logo = 2131231409;
    public static final int ic_m3_chip_check = 2131231410;
    public static final int ic_m3_chip_checked_circle = 2131231411;
    public static final int ic_m3_chip_close = 2131231412;
    public static final int ic_mtrl_checked_circle = 2131231413;
    public static final int ic_mtrl_chip_checked_black = 2131231414;
    public static final int ic_mtrl_chip_checked_circle = 2131231415;
    public static final int ic_mtrl_chip_close_circle = 2131231416;
    public static final int ic_palm_bind = 2131231417;
    public static final int ic_pic_select = 2131231419;
    public static final int ic_popup_tip_close = 2131231420;
    public static final int ic_red_point = 2131231421;
    public static final int ic_run = 2131231423;
    public static final int ic_run_share = 2131231424;
    public static final int ic_search_black_24 = 2131231426;
    public static final int ic_share = 2131231427;
    public static final int ic_share_step = 2131231428;
    public static final int ic_touch_bg = 2131231433;
    public static final int ic_walk_share = 2131231434;
    public static final int icon_battery_frame = 2131231435;
    public static final int icon_battery_in = 2131231436;
    public static final int icon_item_arrow = 2131231439;
    public static final int icon_more = 2131231440;
    public static final int img_shadow = 2131231444;
    /**
     * This is the largest jump in the file: 2131231603 follows 2131231444, 159 apart.
     */
    public static final int m3_appbar_background = 2131231603;
    public static final int m3_avd_hide_password = 2131231604;
    public static final int m3_avd_show_password = 2131231605;
    public static final int m3_password_eye = 2131231606;
    public static final int m3_popupmenu_background_overlay = 2131231607;
    public static final int m3_radiobutton_ripple = 2131231608;
    public static final int m3_selection_control_ripple = 2131231609;
    public static final int m3_tabs_background = 2131231610;
    public static final int m3_tabs_line_indicator = 2131231611;
    public static final int m3_tabs_rounded_line_indicator = 2131231612;
    public static final int m3_tabs_transparent_background = 2131231613;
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
    public static final int mtrl_bottomsheet_drag_handle = 2131231629;
    public static final int mtrl_checkbox_button = 2131231630;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231631;
    public static final int mtrl_checkbox_button_icon = 2131231632;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231633;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231634;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231635;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231636;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231637;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231638;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231639;
    public static final int mtrl_dialog_background = 2131231640;
    public static final int mtrl_dropdown_arrow = 2131231641;
    public static final int mtrl_ic_arrow_drop_down = 2131231642;
    public static final int mtrl_ic_arrow_drop_up = 2131231643;
    public static final int mtrl_ic_cancel = 2131231644;
    public static final int mtrl_ic_check_mark = 2131231645;
    public static final int mtrl_ic_checkbox_checked = 2131231646;
    public static final int mtrl_ic_checkbox_unchecked = 2131231647;
    public static final int mtrl_ic_error = 2131231648;
    public static final int mtrl_ic_indeterminate = 2131231649;
    public static final int mtrl_navigation_bar_item_background = 2131231650;
    public static final int mtrl_popupmenu_background = 2131231651;
    public static final int mtrl_popupmenu_background_overlay = 2131231652;
    public static final int mtrl_switch_thumb = 2131231653;
    public static final int mtrl_switch_thumb_checked = 2131231654;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231655;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231656;
    public static final int mtrl_switch_thumb_pressed = 2131231657;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231658;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231659;
    public static final int mtrl_switch_thumb_unchecked = 2131231660;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231661;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231662;
    public static final int mtrl_switch_track = 2131231663;
    public static final int mtrl_switch_track_decoration = 2131231664;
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
     * From here through ossnackbar_shape_bg the values have no gaps. 2131231935 minus 2131231679
     * is 256, which matches the 257 names in between. palm_os_web_close continues the run at
     * 2131231936.
     */
    public static final int os_actionbar_pop_bg = 2131231679;
    public static final int os_big_title_arrow_down = 2131231680;
    public static final int os_btn_bg_big = 2131231681;
    public static final int os_btn_bg_big_outline = 2131231682;
    public static final int os_btn_bg_big_outline_white = 2131231683;
    public static final int os_btn_bg_big_text = 2131231684;
    public static final int os_btn_bg_gray = 2131231685;
    public static final int os_btn_bg_no_stroke_dark = 2131231686;
    public static final int os_btn_bg_no_stroke_light = 2131231687;
    public static final int os_btn_bg_tiny = 2131231688;
    public static final int os_btn_bg_tiny_gray = 2131231689;
    public static final int os_btn_big = 2131231690;
    public static final int os_btn_big_gray = 2131231691;
    public static final int os_btn_big_gray_normal = 2131231692;
    public static final int os_btn_big_gray_press = 2131231693;
    public static final int os_btn_big_normal = 2131231694;
    public static final int os_btn_big_outline = 2131231695;
    public static final int os_btn_big_outline_normal = 2131231696;
    public static final int os_btn_big_outline_press = 2131231697;
    public static final int os_btn_big_outline_white = 2131231698;
    public static final int os_btn_big_outline_white_normal = 2131231699;
    public static final int os_btn_big_outline_white_press = 2131231700;
    public static final int os_btn_big_press = 2131231701;
    public static final int os_btn_big_text = 2131231702;
    public static final int os_btn_big_text_normal = 2131231703;
    public static final int os_btn_big_text_press = 2131231704;
    public static final int os_btn_check_material_anim = 2131231705;
    public static final int os_btn_check_material_anim_white = 2131231706;
    public static final int os_btn_light_shape_white = 2131231707;
    public static final int os_btn_material_light = 2131231708;
    public static final int os_btn_radio_material_anim = 2131231709;
    public static final int os_btn_switch_thumb_disable = 2131231710;
    public static final int os_btn_switch_thumb_enable = 2131231711;
    public static final int os_btn_switch_thumb_selector = 2131231712;
    public static final int os_btn_switch_thumb_unchecked_disable = 2131231713;
    public static final int os_btn_tiny = 2131231714;
    public static final int os_btn_tiny_gray = 2131231715;
    public static final int os_btn_tiny_gray_normal = 2131231716;
    public static final int os_btn_tiny_gray_press = 2131231717;
    public static final int os_btn_tiny_normal = 2131231718;
    public static final int os_btn_tiny_outline = 2131231719;
    public static final int os_btn_tiny_outline_normal = 2131231720;
    public static final int os_btn_tiny_outline_press = 2131231721;
    public static final int os_btn_tiny_outline_white = 2131231722;
    public static final int os_btn_tiny_outline_white_normal = 2131231723;
    public static final int os_btn_tiny_outline_white_press = 2131231724;
    public static final int os_btn_tiny_press = 2131231725;
    public static final int os_btn_tiny_text = 2131231726;
    public static final int os_btn_tiny_text_normal = 2131231727;
    public static final int os_btn_tiny_text_press = 2131231728;
    public static final int os_btn_two_line = 2131231729;
    public static final int os_btn_two_line_normal = 2131231730;
    public static final int os_btn_two_line_press = 2131231731;
    public static final int os_button_text_light_color = 2131231732;
    public static final int os_button_top_divider_background = 2131231733;
    public static final int os_check_drawable_checked_to_unchecked = 2131231734;
    public static final int os_check_drawable_checked_to_unchecked_white = 2131231735;
    public static final int os_check_drawable_end_checked = 2131231736;
    public static final int os_check_drawable_end_checked_white = 2131231737;
    public static final int os_check_drawable_start_unchecked = 2131231738;
    public static final int os_check_drawable_start_unchecked_white = 2131231739;
    public static final int os_check_drawable_unchecked_to_checked = 2131231740;
    public static final int os_checkbox_checked = 2131231741;
    public static final int os_checkbox_checked_bg = 2131231742;
    public static final int os_checkbox_checked_to_unchecked_animation = 2131231743;
    public static final int os_checkbox_unchecked = 2131231744;
    public static final int os_checkbox_unchecked_to_checked_animation = 2131231745;
    public static final int os_checked_drawable_shadow = 2131231746;
    public static final int os_checked_drawable_unchecked = 2131231747;
    public static final int os_control_background_32dp = 2131231748;
    public static final int os_control_background_32dp_material_light_blue = 2131231749;
    public static final int os_control_background_40dp = 2131231750;
    public static final int os_cursor_color = 2131231751;
    public static final int os_dialog_background = 2131231752;
    public static final int os_dialog_background_curve = 2131231753;
    public static final int os_dialog_background_fold = 2131231754;
    public static final int os_dialog_background_fold_pad_gesture_on = 2131231755;
    public static final int os_dialog_background_land = 2131231756;
    public static final int os_dialog_background_land_curve = 2131231757;
    public static final int os_dialog_background_nav = 2131231758;
    public static final int os_dialog_background_nav_curve = 2131231759;
    public static final int os_dialog_background_nav_gone = 2131231760;
    public static final int os_dialog_background_nav_gone_curve = 2131231761;
    public static final int os_dialog_background_small = 2131231762;
    public static final int os_dialog_background_small_black_mode = 2131231763;
    public static final int os_dialog_divider = 2131231764;
    public static final int os_dialog_edittext_bg = 2131231765;
    public static final int os_dialog_input_background_fold = 2131231766;
    public static final int os_dialog_negative_btn_background = 2131231767;
    public static final int os_dialog_positive_btn_background = 2131231768;
    public static final int os_dialog_split_top_line = 2131231769;
    public static final int os_edit_text_background = 2131231770;
    public static final int os_edit_text_cursor = 2131231771;
    public static final int os_fab_add = 2131231772;
    public static final int os_fab_normal_bg = 2131231773;
    public static final int os_fab_pressed_bg = 2131231774;
    public static final int os_float_btn_bg_light = 2131231775;
    public static final int os_floating_center_button = 2131231776;
    public static final int os_floating_ova_btn_bg = 2131231777;
    public static final int os_fob_item_long_press = 2131231778;
    public static final int os_foot_action_bar_background = 2131231779;
    public static final int os_foot_action_bar_btn_bg = 2131231780;
    public static final int os_foot_bar_anim_selector_more = 2131231781;
    public static final int os_foot_bar_anim_vector_arrow_to_point = 2131231782;
    public static final int os_foot_bar_anim_vector_point_to_arrow = 2131231783;
    public static final int os_foot_operation_bar_btn_bg = 2131231784;
    public static final int os_foot_opt_bar_background = 2131231785;
    public static final int os_foot_opt_popup_background = 2131231786;
    /**
     * The suffixes _0_180, _270 and _90 sort as text, not as numbers, so _270 gets 2131231788 and
     * comes before _90 at 2131231789.
     */
    public static final int os_foot_opt_popup_background_curse_0_180 = 2131231787;
    public static final int os_foot_opt_popup_background_curse_270 = 2131231788;
    public static final int os_foot_opt_popup_background_curse_90 = 2131231789;
    public static final int os_foot_option_bar_item_bg = 2131231790;
    public static final int os_foot_option_bar_item_bg_normal = 2131231791;
    public static final int os_foot_option_bar_item_bg_press = 2131231792;
    public static final int os_ic_add_hios = 2131231793;
    public static final int os_ic_add_itel = 2131231794;
    public static final int os_ic_add_xos = 2131231795;
    public static final int os_ic_back_hios = 2131231796;
    public static final int os_ic_back_itel = 2131231797;
    public static final int os_ic_back_second = 2131231798;
    public static final int os_ic_back_xos = 2131231799;
    public static final int os_ic_cancel = 2131231800;
    public static final int os_ic_close_hios = 2131231801;
    public static final int os_ic_close_itel = 2131231802;
    public static final int os_ic_close_second = 2131231803;
    public static final int os_ic_close_xos = 2131231804;
    public static final int os_ic_edit_hios = 2131231805;
    public static final int os_ic_edit_itel = 2131231806;
    public static final int os_ic_edit_xos = 2131231807;
    public static final int os_ic_foot_more_hios = 2131231808;
    public static final int os_ic_foot_more_itel = 2131231809;
    public static final int os_ic_foot_more_xos = 2131231810;
    public static final int os_ic_inputtext_eye = 2131231811;
    public static final int os_ic_inputtext_noeye = 2131231812;
    public static final int os_ic_menu_moreoverflow_material = 2131231813;
    public static final int os_ic_more_hios = 2131231814;
    public static final int os_ic_more_itel = 2131231815;
    public static final int os_ic_more_xos = 2131231816;
    public static final int os_ic_save_hios = 2131231817;
    public static final int os_ic_save_itel = 2131231818;
    public static final int os_ic_save_xos = 2131231819;
    public static final int os_ic_search_bar_hios = 2131231820;
    public static final int os_ic_search_hios = 2131231821;
    public static final int os_ic_search_in_edit_text = 2131231822;
    public static final int os_ic_search_itel = 2131231823;
    public static final int os_ic_search_xos = 2131231824;
    public static final int os_ic_settings_hios = 2131231825;
    public static final int os_ic_settings_itel = 2131231826;
    public static final int os_ic_settings_xos = 2131231827;
    public static final int os_ic_share = 2131231828;
    public static final int os_ic_swipmenu_default_delete = 2131231829;
    public static final int os_ic_swipmenu_default_read = 2131231830;
    public static final int os_ic_swipmenu_default_top = 2131231831;
    public static final int os_input_dialog_background = 2131231832;
    public static final int os_input_dialog_background_curve = 2131231833;
    public static final int os_input_dialog_background_nav_gone = 2131231834;
    public static final int os_input_dialog_background_nav_gone_curve = 2131231835;
    public static final int os_item_background = 2131231836;
    public static final int os_letter_star = 2131231837;
    public static final int os_letter_star_bubble = 2131231838;
    public static final int os_light_blue_selector = 2131231839;
    public static final int os_list_divider = 2131231840;
    public static final int os_list_item_arrow_down = 2131231841;
    public static final int os_list_item_next = 2131231842;
    public static final int os_list_item_view_bg_bottom_corners = 2131231843;
    public static final int os_list_item_view_bg_bottom_corners_normal = 2131231844;
    public static final int os_list_item_view_bg_bottom_corners_press = 2131231845;
    public static final int os_list_item_view_bg_corners = 2131231846;
    public static final int os_list_item_view_bg_corners_normal = 2131231847;
    public static final int os_list_item_view_bg_corners_press = 2131231848;
    public static final int os_list_item_view_bg_left_corners = 2131231849;
    public static final int os_list_item_view_bg_left_corners_normal = 2131231850;
    public static final int os_list_item_view_bg_left_corners_press = 2131231851;
    public static final int os_list_item_view_bg_rectangle = 2131231852;
    public static final int os_list_item_view_bg_rectangle_normal = 2131231853;
    public static final int os_list_item_view_bg_rectangle_press = 2131231854;
    public static final int os_list_item_view_bg_right_corners = 2131231855;
    public static final int os_list_item_view_bg_right_corners_normal = 2131231856;
    public static final int os_list_item_view_bg_right_corners_press = 2131231857;
    public static final int os_list_item_view_bg_top_corners = 2131231858;
    public static final int os_list_item_view_bg_top_corners_normal = 2131231859;
    public static final int os_list_item_view_bg_top_corners_press = 2131231860;
    /**
     * The name ending in "2" gets 2131231861, one below selected_space at 2131231862, because "2"
     * (0x32) sorts before "_" (0x5F).
     */
    public static final int os_list_popup_item_selected2 = 2131231861;
    public static final int os_list_popup_item_selected_space = 2131231862;
    public static final int os_list_popup_item_sort = 2131231863;
    public static final int os_loading_dialog_bg = 2131231864;
    public static final int os_loading_dialog_ims_bg = 2131231865;
    public static final int os_popup_background = 2131231866;
    public static final int os_popup_background_no_insets = 2131231867;
    public static final int os_popup_background_overflow_menu = 2131231868;
    public static final int os_popup_menu_background = 2131231869;
    public static final int os_popup_menu_background_curse_270 = 2131231870;
    public static final int os_popup_menu_background_curse_90 = 2131231871;
    public static final int os_popup_shadow_background = 2131231872;
    public static final int os_popup_tip_arrow = 2131231873;
    public static final int os_popup_tip_arrow_90 = 2131231874;
    public static final int os_press_primary_bg = 2131231875;
    public static final int os_press_primary_bg_bottom = 2131231876;
    public static final int os_press_primary_bg_bottom_press = 2131231877;
    public static final int os_press_primary_bg_ims_press = 2131231878;
    public static final int os_press_primary_bg_normal = 2131231879;
    public static final int os_press_primary_bg_press = 2131231880;
    public static final int os_press_primary_bg_single = 2131231881;
    public static final int os_press_primary_bg_single_press = 2131231882;
    public static final int os_press_primary_bg_top = 2131231883;
    public static final int os_press_primary_bg_top_press = 2131231884;
    public static final int os_progress_bar_fine_horizontal = 2131231885;
    public static final int os_progress_bar_horizontal = 2131231886;
    public static final int os_progress_bar_horizontal_vector = 2131231887;
    public static final int os_progress_bar_medium_vector = 2131231888;
    public static final int os_progress_indeterminate_horizontal = 2131231889;
    public static final int os_progress_medium_material_anim = 2131231890;
    public static final int os_radio_drawable_checked_to_unchecked = 2131231891;
    public static final int os_radio_drawable_end_checked = 2131231892;
    public static final int os_radio_drawable_start_unchecked = 2131231893;
    public static final int os_radio_drawable_unchecked_to_checked = 2131231894;
    public static final int os_scrollbar_thumb_horizontal = 2131231895;
    public static final int os_scrollbar_thumb_vertical = 2131231896;
    public static final int os_search_delete_vector = 2131231897;
    public static final int os_search_icon_vector = 2131231898;
    public static final int os_search_round_background = 2131231899;
    public static final int os_seekbar_thumb_disabled = 2131231900;
    public static final int os_seekbar_thumb_enabled = 2131231901;
    public static final int os_seekbar_thumb_material_selector_light = 2131231902;
    public static final int os_seekbar_thumb_pressed = 2131231903;
    public static final int os_seekbar_track = 2131231904;
    public static final int os_small_btn = 2131231905;
    public static final int os_small_btn_normal = 2131231906;
    public static final int os_small_btn_press = 2131231907;
    public static final int os_snackbar_background = 2131231908;
    public static final int os_special_size_btn = 2131231909;
    public static final int os_special_size_btn_normal = 2131231910;
    public static final int os_special_size_btn_press = 2131231911;
    public static final int os_spinner_background = 2131231912;
    public static final int os_spinner_background_material_blue_close = 2131231913;
    public static final int os_spinner_background_material_blue_open = 2131231914;
    public static final int os_spinner_down_icon = 2131231915;
    public static final int os_spinner_light_close = 2131231916;
    public static final int os_spinner_light_open = 2131231917;
    public static final int os_splash_transparent_icon = 2131231918;
    public static final int os_svg_radio_off = 2131231919;
    public static final int os_svg_radio_off_to_on = 2131231920;
    public static final int os_svg_radio_on = 2131231921;
    public static final int os_svg_radio_on_to_off = 2131231922;
    public static final int os_switch_track_material_light_blue = 2131231923;
    public static final int os_tab_layout_nav_line = 2131231924;
    public static final int os_tab_mask_left = 2131231925;
    public static final int os_tab_mask_right = 2131231926;
    public static final int os_tab_overflow_item_bg = 2131231927;
    public static final int os_tab_overflow_popup_bg = 2131231928;
    public static final int os_toast_background = 2131231929;
    public static final int os_vector_foot_opt_bar_arrow = 2131231930;
    public static final int os_vector_foot_opt_bar_points = 2131231931;
    /**
     * Names are compared character by character, and "d" sorts before "n". So this name takes
     * 2131231932, one below os_window_background at 2131231933.
     */
    public static final int os_window_backgroud_custom = 2131231932;
    public static final int os_window_background = 2131231933;
    public static final int os_xos_dialog_pos_btn_bg = 2131231934;
    /**
     * Names are ordered by character code, and "_" (0x5F) sorts before "s" (0x73). So every os_
     * name comes earlier, and this value, 2131231935, is higher than all of theirs.
     */
    public static final int ossnackbar_shape_bg = 2131231935;
    public static final int palm_os_web_close = 2131231936;
    /**
     * The values jump from 2131231936 to 2131232007, 71 apart.
     */
    public static final int selector_dialog_bg = 2131232007;
    public static final int shape_notification_progress = 2131232014;
    public static final int shape_textview_tags_bg = 2131232015;
    /**
     * The values jump from 2131232015 to 2131232092, 77 apart.
     */
    public static final int tab_title_ripple = 2131232092;
    public static final int test_level_drawable = 2131232093;
    public static final int tooltip_frame_dark = 2131232094;
    public static final int tooltip_frame_light = 2131232095;
    public static final int ucrop_crop = 2131232097;
    public static final int ucrop_ic_angle = 2131232098;
    public static final int ucrop_ic_crop = 2131232099;
    public static final int ucrop_ic_crop_unselected = 2131232100;
    public static final int ucrop_ic_cross = 2131232101;
    public static final int ucrop_ic_done = 2131232102;
    public static final int ucrop_ic_next = 2131232103;
    public static final int ucrop_ic_reset = 2131232104;
    public static final int ucrop_ic_rotate = 2131232105;
    public static final int ucrop_ic_rotate_unselected = 2131232106;
    public static final int ucrop_ic_scale = 2131232107;
    public static final int ucrop_ic_scale_unselected = 2131232108;
    public static final int ucrop_rotate = 2131232109;
    public static final int ucrop_scale = 2131232110;
    public static final int ucrop_shadow_upside = 2131232111;
    public static final int ucrop_vector_ic_crop = 2131232112;
    public static final int ucrop_vector_loader = 2131232113;
    public static final int ucrop_vector_loader_animated = 2131232114;
    public static final int ucrop_wrapper_controls_shape = 2131232115;
    public static final int up_arrow_drawable = 2131232116;
    public static final int wheel_bg = 2131232118;
    /**
     * This name and every xn_ name after it form one run with no gaps, from 2131232119 through
     * 2131232209. That is 91 values for 91 names.
     */
    public static final int widgetlib_bg_24_btn = 2131232119;
    public static final int widgetlib_bg_week_blue = 2131232120;
    public static final int widgetlib_bg_week_gray = 2131232121;
    public static final int widgetlib_circle_blue = 2131232122;
    public static final int widgetlib_circle_gray = 2131232123;
    public static final int widgetlib_ic_back = 2131232124;
    public static final int widgetlib_selector_bg_itemview = 2131232125;
    public static final int xn_address_book = 2131232126;
    public static final int xn_address_empty = 2131232127;
    public static final int xn_arrow_down = 2131232128;
    public static final int xn_banner_bg = 2131232129;
    public static final int xn_cancel = 2131232130;
    public static final int xn_cancel_bg = 2131232131;
    public static final int xn_cancel_new = 2131232132;
    public static final int xn_cancel_press = 2131232133;
    public static final int xn_cloud_service = 2131232134;
    public static final int xn_contact_person = 2131232135;
    public static final int xn_contact_person_bg = 2131232136;
    public static final int xn_contact_person_press = 2131232137;
    public static final int xn_contacts_empty = 2131232138;
    public static final int xn_delete = 2131232139;
    public static final int xn_edit = 2131232140;
    public static final int xn_edit_bg = 2131232141;
    public static final int xn_edit_press = 2131232142;
    public static final int xn_email_empty = 2131232143;
    public static final int xn_emergency_contact = 2131232144;
    public static final int xn_emergency_contact_empty = 2131232145;
    public static final int xn_error = 2131232146;
    public static final int xn_facebook = 2131232147;
    public static final int xn_facebook_bg = 2131232148;
    public static final int xn_facebook_press = 2131232149;
    public static final int xn_get_code = 2131232150;
    public static final int xn_google = 2131232151;
    public static final int xn_google_bg = 2131232152;
    public static final int xn_google_press = 2131232153;
    public static final int xn_help_center = 2131232154;
    public static final int xn_icon_account = 2131232155;
    public static final int xn_icon_attention = 2131232156;
    public static final int xn_icon_captcha = 2131232157;
    public static final int xn_icon_code = 2131232158;
    public static final int xn_icon_email = 2131232159;
    public static final int xn_icon_menu = 2131232160;
    public static final int xn_icon_menu_press = 2131232161;
    public static final int xn_icon_more = 2131232162;
    public static final int xn_icon_password = 2131232163;
    public static final int xn_icon_question = 2131232164;
    public static final int xn_icon_question_press = 2131232165;
    public static final int xn_icon_search = 2131232166;
    public static final int xn_input_dialog_bg = 2131232167;
    public static final int xn_input_s = 2131232168;
    public static final int xn_item_click = 2131232169;
    public static final int xn_label_background = 2131232170;
    public static final int xn_launcher = 2131232171;
    public static final int xn_line_bg = 2131232172;
    public static final int xn_line_logo = 2131232173;
    public static final int xn_line_logo_press = 2131232174;
    public static final int xn_list_selector = 2131232175;
    public static final int xn_login_close = 2131232176;
    public static final int xn_login_dialog_bg = 2131232177;
    public static final int xn_login_history = 2131232178;
    public static final int xn_menu_bg = 2131232179;
    public static final int xn_next = 2131232180;
    public static final int xn_none_wifi = 2131232181;
    public static final int xn_palm_portrait_default = 2131232182;
    public static final int xn_palm_prev_background = 2131232183;
    public static final int xn_palm_prev_close = 2131232184;
    public static final int xn_password_invisible = 2131232185;
    public static final int xn_password_visible = 2131232186;
    public static final int xn_personal_info = 2131232187;
    public static final int xn_phone = 2131232188;
    public static final int xn_phone_empty = 2131232189;
    public static final int xn_portrait_default = 2131232190;
    public static final int xn_privacy_center = 2131232191;
    public static final int xn_question_bg = 2131232192;
    public static final int xn_radius_gray_bg = 2131232193;
    public static final int xn_radius_white_bg = 2131232194;
    public static final int xn_recycle = 2131232195;
    public static final int xn_red_point = 2131232196;
    public static final int xn_reduction = 2131232197;
    public static final int xn_ripple_bg = 2131232198;
    public static final int xn_ripple_no_bg = 2131232199;
    public static final int xn_rounded_border = 2131232200;
    public static final int xn_rounded_corners = 2131232201;
    public static final int xn_rounded_corners_s = 2131232202;
    public static final int xn_security_center = 2131232203;
    public static final int xn_shield = 2131232204;
    public static final int xn_vk_bg = 2131232205;
    public static final int xn_vk_logo = 2131232206;
    public static final int xn_vk_logo_press = 2131232207;
    public static final int xn_warranty_card = 2131232208;
    public static final int xn_wifi = 2131232209;

    /**
     * The private constructor stops the class from being instantiated. Every member is static, so
     * an instance would hold nothing.
     */
    private drawable() {
    }
}

public static final class anim {
    public static final int enter_anim_end = 2130771968;
    public static final int enter_anim_start = 2130771969;
    public static final int exit_anim_end = 2130771970;
    public static final int exit_anim_start = 2130771971;

    private anim() {
    }
}

public static final class color {
    public static final int bar_color_white_ff282828 = 2131099650;
    public static final int bg_window = 2131099652;
    public static final int button_bg_normal = 2131099653;
    public static final int button_bg_press = 2131099654;
    public static final int color_transparent = 2131099661;
    public static final int health_bg_bottom = 2131099663;
    public static final int health_bg_dialog = 2131099664;

    private color() {
    }
}

public static final class id {
    public static final int bg_pic = 2131361939;
    public static final int card_view = 2131362018;
    public static final int cs_ll = 2131362084;
    public static final int custom_view = 2131362093;
    public static final int cv_share = 2131362100;
    public static final int devide_line = 2131362196;
    public static final int fl_share_data = 2131362296;
    public static final int iv_bg = 2131362440;
    public static final int iv_bg_share = 2131362444;
    public static final int iv_pic_select = 2131362481;
    public static final int iv_qrcode = 2131362483;
    public static final int iv_share_icon = 2131362487;
    public static final int iv_sport_plan = 2131362498;
    public static final int iv_three_circle = 2131362503;
    public static final int iv_user = 2131362506;
    public static final int ll_bottom = 2131362560;
    public static final int ll_container = 2131362564;
    public static final int ll_network = 2131362575;
    public static final int ll_webview = 2131362580;
    public static final int ll_wheel = 2131362581;
    public static final int progress = 2131362869;
    public static final int radioButton = 2131362900;
    public static final int rg_single_choose = 2131362925;
    public static final int rl_wheel = 2131362949;
    public static final int rv_share = 2131362966;
    public static final int toolbar = 2131363162;
    public static final int tvDistance = 2131363179;
    public static final int tvKcal = 2131363180;
    public static final int tvPercent = 2131363182;
    public static final int tvStepNum = 2131363183;
    public static final int tv_Negative = 2131363193;
    public static final int tv_camera = 2131363206;
    public static final int tv_cancel = 2131363207;
    public static final int tv_content = 2131363215;
    public static final int tv_device_name = 2131363227;
    public static final int tv_health = 2131363247;
    public static final int tv_message = 2131363262;
    public static final int tv_photo = 2131363277;
    public static final int tv_point = 2131363279;
    public static final int tv_positive = 2131363281;
    public static final int tv_sport_plan = 2131363304;
    public static final int tv_sport_plan_title = 2131363305;
    public static final int tv_title = 2131363335;
    public static final int tv_unit = 2131363344;
    public static final int tv_update_content = 2131363345;
    public static final int tv_update_size = 2131363346;
    public static final int tv_update_version = 2131363347;
    public static final int view_space = 2131363399;
    public static final int wv_data = 2131363438;
    public static final int wv_decimal = 2131363439;

    private id() {
    }
}

public static final class layout {
    public static final int activity_web_view = 2131562002;
    public static final int bg_process_dialog = 2131558408;
    public static final int bg_setting = 2131562052;
    public static final int common_fragment_share = 2131562300;
    public static final int common_dialog_currency = 2131558409;
    public static final int common_dialog_update = 2131558410;
    public static final int common_pic_select = 2131558411;
    public static final int common_radio_button = 2131558412;
    public static final int common_share_action_pick = 2131558413;
    public static final int sport_plan_big_notification = 2131558528;
    public static final int sport_plan_small_notification = 2131558529;
    public static final int step_big_notification = 2131558537;
    public static final int step_small_notification = 2131558538;
    public static final int three_circle_notification = 2131558541;

    private layout() {
    }
}

public static final class mipmap {
    public static final int default_avatar_female = 2131755030;
    public static final int default_avatar_male = 2131755031;
    public static final int default_avatar_neutral = 2131755032;
    public static final int ic_avator_default = 2131755089;
    public static final int ic_camera = 2131755091;
    public static final int ic_exercise_finished = 2131755095;
    public static final int ic_exercise_notification = 2131755096;
    public static final int ic_weight_notification = 2131755100;
    public static final int share_bg_five = 2131755110;
    public static final int share_bg_four = 2131755111;
    public static final int share_bg_one = 2131755112;
    public static final int share_bg_seven = 2131755113;
    public static final int share_bg_six = 2131755114;
    public static final int share_bg_three = 2131755115;
    public static final int share_bg_two = 2131755116;

    private mipmap() {
    }
}

public static final class raw {
    public static final int glockenspiel = 2131886081;

    private raw() {
    }
}

public static final class string {
    public static final int app_name = 2131951860;
    public static final int base_find_new_version = 2131951869;
    public static final int base_update_size = 2131951874;
    public static final int base_update_version = 2131951875;
    public static final int common_all_global_reached = 2131951892;
    public static final int common_app_bg_alive = 2131951893;
    public static final int common_bg_process_title = 2131951900;
    public static final int common_cal = 2131951902;
    public static final int common_calorie_global_reached = 2131951903;
    public static final int common_cancel = 2131951905;
    public static final int common_confirm = 2131951911;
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
    public static final int common_km = 2131951943;
    public static final int common_loading = 2131951946;
    public static final int common_not_update = 2131951951;
    public static final int common_post_notification_title = 2131951954;
    public static final int common_quit_application = 2131951955;
    public static final int common_reminder = 2131951956;
    public static final int common_save_power_tips = 2131951957;
    public static final int common_share = 2131951958;
    public static final int common_share_camera_permission = 2131951959;
    public static final int common_share_media_permission = 2131951960;
    public static final int common_share_read_photo_permission = 2131951961;
    public static final int common_sport_plan = 2131951964;
    public static final int common_step = 2131951965;
    public static final int common_step_global_reached = 2131951966;
    public static final int common_three_circle = 2131951971;
    public static final int common_update_now = 2131951975;
    public static final int common_weight_notification = 2131951976;
    public static final int health_take_picture_hint = 2131952512;

    private string() {
    }
}

public static final class style {
    public static final int OS_Animation_Dialog = 2132017157;
    public static final int text_150_din_mediumitatic_white = 2132017191;
    public static final int text_24_regular_white_80 = 2132017195;
    public static final int text_30_bold_grey = 2132017196;
    public static final int text_42_regular_white_80 = 2132017198;
    public static final int text_72_din_medium_black = 2132017206;
    public static final int text_81_din_mediumitatic_white = 2132017208;

    private style() {
    }
}
}
