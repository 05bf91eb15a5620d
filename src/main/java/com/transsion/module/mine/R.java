package com.transsion.module.mine;

public final class R {
/**
 * Holds one int ID per drawable, as constant fields only. Code reads them by name, for example
 * `R.drawable.ic_logo`. The numbers are resource IDs, not indexes or counts. Pass them only to
 * APIs that take a drawable resource ID.
 */
public static final class drawable {
    /**
     * Each value packs three fields into 32 bits, in the standard Android resource ID layout:
     * package byte, type byte, then a 16-bit entry index. For example, 2131230966 is 0x7F0800F6.
     * That is package 0x7F, type 0x08 and entry 0x00F6, which is 246.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230966;
    public static final int abc_action_bar_item_background_material = 2131230967;
    public static final int abc_btn_borderless_material = 2131230968;
    public static final int abc_btn_check_material = 2131230969;
    public static final int abc_btn_check_material_anim = 2131230970;
    /**
     * `_000` and `_015` are distinct names with distinct values, 2131230971 and 2131230972. The
     * digits are part of the field name, not a number the code computes from, so keep both
     * spellings exactly as written.
     */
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
    public static final int abc_vector_test = 2131231044;
    /**
     * The numbers jump here from 2131231044 (0x7F080144) to 2131231051 (0x7F08014B), so the IDs in
     * this class are not consecutive. Never derive one ID from another by adding an offset, and
     * never loop over a numeric range expecting to hit only these drawables. Always name the
     * field.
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
     * The `common_google_signin_btn_*` fields from here through `text_light_normal_background`
     * take consecutive values from 2131231091 to 2131231108. Nothing outside this class may depend
     * on that run staying unbroken, since the jumps elsewhere show the numbering can skip.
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
    public static final int device_circle_white = 2131231151;
    /**
     * Another jump, from 2131231151 (0x7F0801AF) to 2131231221 (0x7F0801F5), a gap of 70. Code
     * that stores these IDs in an array sized by the lowest and highest value would waste those
     * slots and could map a stray number to no field at all.
     */
    public static final int device_selector_switch = 2131231221;
    public static final int dialog_window_bg = 2131231336;
    public static final int down_arrow_drawable = 2131231337;
    public static final int gdpr_scroll_thumb = 2131231344;
    public static final int googleg_disabled_color_18 = 2131231345;
    public static final int googleg_standard_color_18 = 2131231346;
    public static final int guide_dot_select = 2131231347;
    public static final int guide_dot_unselect = 2131231348;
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
    /**
     * The `mine_ic_*` and `mine_pic_profile` fields run consecutively from 2131231624 to
     * 2131231628. Like every other field, refer to them by name, not by their position in the run.
     */
    public static final int mine_ic_about = 2131231624;
    public static final int mine_ic_message = 2131231625;
    public static final int mine_ic_mine = 2131231626;
    public static final int mine_ic_person_message = 2131231627;
    public static final int mine_pic_profile = 2131231628;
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
    public static final int os_window_backgroud_custom = 2131231932;
    public static final int os_window_background = 2131231933;
    public static final int os_xos_dialog_pos_btn_bg = 2131231934;
    public static final int ossnackbar_shape_bg = 2131231935;
    public static final int palm_os_web_close = 2131231936;
    public static final int selector_dialog_bg = 2131232007;
    public static final int shape_notification_progress = 2131232014;
    public static final int shape_textview_tags_bg = 2131232015;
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
    /**
     * This is the highest value in the class, 2131232209 = 0x7F0805D1, entry index 1489. Every
     * entry index here stays far below the 16-bit limit of 0xFFFF, so the package and type bytes
     * are the same for all fields.
     */
    public static final int xn_wifi = 2131232209;

    /**
     * The private constructor means no instance of this class can be made from outside it. The
     * class has no instance state, so every use goes through the static fields. Being `final` also
     * rules out a subclass that could add a public constructor.
     */
    private drawable() {
    }
}

/**
 * Holds the integer ids of the string resources used by this module, one public static final int
 * per resource name. Code passes these ids to Android resource lookups such as Context.getString
 * or Resources.getText. A changed number silently points at a different string, or makes the
 * lookup throw Resources.NotFoundException if no entry has that id. The class has only static
 * members and cannot be instantiated, so it is used purely as a namespace of constants.
 */
public static final class string {

    /**
     * Each id packs three fields into one int as 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. This first value is 2131951616 = 0x7F130000, so package 0x7F, type 0x13,
     * entry 0. Every other id here is that base plus its entry index. With 16 bits for the entry,
     * the highest possible id in this band is 0x7F13FFFF = 2132017151.
     */
    public static final int AD = 2131951616;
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
    public static final int CA = 2131951644;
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
    public static final int FRG = 2131951679;
    public static final int GA = 2131951680;
    public static final int GB = 2131951681;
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
    public static final int ZW = 2131951828;
    /**
     * The lowercase names continue the numbering directly after the uppercase block. ZW is
     * 2131951828 and this field is 2131951829, because in ASCII every uppercase letter sorts
     * before every lowercase one.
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
    /**
     * This field has no initializer on purpose. It is a blank final assigned once in the static
     * block below, so it is not a compile-time constant. Classes that use it read the field at
     * class-initialization time instead of copying the number into their own bytecode. The fields
     * that do carry a literal initializer are constants and get inlined into callers at compile
     * time. Changing one of those only reaches code that is recompiled against this class.
     */
    public static final int app_name;
    /**
     * The jump from 2131951860 for app_name to 2131951864 here means the ids are not contiguous.
     * Three entry indexes between them belong to no field of this class. An id therefore cannot be
     * worked out from a neighbour by adding one.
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
     * Another skip of one: clear_text_end_icon_content_description is 2131951889 and this is
     * 2131951891. The entry at 2131951890 has no field here.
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
    /**
     * A blank final like app_name, set in the static block to 2131951900. That value falls exactly
     * between common_bg_process_setting_tips at 2131951899 and common_bg_process_top_tips at
     * 2131951901. So the name-to-id ordering holds for the static-block values as well.
     */
    public static final int common_bg_process_title;
    public static final int common_bg_process_top_tips = 2131951901;
    public static final int common_cal = 2131951902;
    public static final int common_calorie_global_reached = 2131951903;
    public static final int common_camera = 2131951904;
    /**
     * common_cancel and common_check_network are both assigned in the static block, to 2131951905
     * and 2131951906. They sit between common_camera at 2131951904 and common_choose_pic at
     * 2131951907.
     */
    public static final int common_cancel;
    public static final int common_check_network;
    public static final int common_choose_pic = 2131951907;
    public static final int common_close_loop_notification = 2131951908;
    public static final int common_cm;
    public static final int common_complete = 2131951910;
    public static final int common_confirm;
    public static final int common_daily_av = 2131951912;
    public static final int common_device_busy = 2131951913;
    public static final int common_device_not_wear_right = 2131951914;
    public static final int common_disenable;
    public static final int common_distance = 2131951916;
    public static final int common_duration_global_reached = 2131951917;
    public static final int common_enable;
    public static final int common_exercise_finished_notification = 2131951919;
    public static final int common_exercise_notification = 2131951920;
    public static final int common_file_not_support = 2131951921;
    public static final int common_go_settings;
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
    public static final int common_latest_version;
    public static final int common_loading;
    public static final int common_login = 2131951947;
    public static final int common_login_account = 2131951948;
    public static final int common_login_fail = 2131951949;
    public static final int common_network_not_available;
    public static final int common_not_update = 2131951951;
    public static final int common_open_on_phone = 2131951952;
    public static final int common_post_notification_content;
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
    /**
     * Skip of one: common_workout_duration is 2131951977 and this is 2131951979.
     */
    public static final int day_time_picker = 2131951979;
    public static final int dec = 2131951980;
    public static final int define_zxingandroidembedded = 2131951982;
    /**
     * A large skip in the numbering. define_zxingandroidembedded is 2131951982 and this is
     * 2131952240, a gap of 258 entry indexes with no field in this class. All of these ids still
     * share the 0x7F13 prefix: 2131952240 - 2131951616 = 624 = 0x270, giving 0x7F130270.
     */
    public static final int error_a11y_label = 2131952240;
    public static final int error_icon_content_description = 2131952241;
    public static final int exposed_dropdown_menu_content_description = 2131952243;
    public static final int fab_transformation_scrim_behavior = 2131952244;
    public static final int fab_transformation_sheet_behavior = 2131952245;
    public static final int feb = 2131952246;
    public static final int float_format = 2131952247;
    public static final int gdpr_agree = 2131952250;
    /**
     * gdpr_agreement, gdpr_content, gdpr_policy, gdpr_title, gdpr_title_login_call and gpdr_bottom
     * are all assigned in the static block. Their values, 2131952251 through 2131952263, keep the
     * ascending order. gpdr_bottom sorts after every gdpr_ name because 'p' comes after 'd', and
     * its id 2131952263 is the highest of the group.
     */
    public static final int gdpr_agreement;
    public static final int gdpr_cancel = 2131952252;
    public static final int gdpr_content;
    public static final int gdpr_policy;
    public static final int gdpr_quit = 2131952255;
    public static final int gdpr_sub_title = 2131952256;
    public static final int gdpr_title;
    public static final int gdpr_title_login_call;
    public static final int gpdr_bottom;
    /**
     * Gap of 249 entry indexes: gpdr_bottom, from the static block, is 2131952263 and this is
     * 2131952512.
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
     * Most mine_ fields are blank finals filled in by the static block, with ids from 2131952592
     * to 2131952637. The ones with literal initializers sit in the same range and are interleaved
     * with them in name order. Examples are mine_accurate_steps_display at 2131952593 and
     * mine_welcome at 2131952638.
     */
    public static final int mine_about;
    public static final int mine_accurate_steps_display = 2131952593;
    public static final int mine_age_limit = 2131952594;
    public static final int mine_age_tips = 2131952595;
    public static final int mine_birthday;
    public static final int mine_cancel;
    public static final int mine_complete_mes = 2131952598;
    public static final int mine_complete_mes_desc = 2131952599;
    public static final int mine_female;
    public static final int mine_gender;
    public static final int mine_guide_page_tips1 = 2131952602;
    public static final int mine_guide_page_tips2 = 2131952603;
    public static final int mine_guide_page_tips3 = 2131952604;
    public static final int mine_guide_page_tips4 = 2131952605;
    public static final int mine_height;
    public static final int mine_kg;
    public static final int mine_login_register;
    public static final int mine_male;
    public static final int mine_message_manager;
    public static final int mine_net_error = 2131952611;
    public static final int mine_no = 2131952612;
    public static final int mine_not_setting;
    public static final int mine_overall_sports_data = 2131952614;
    public static final int mine_personal_info;
    public static final int mine_privacy_policy;
    public static final int mine_recommend_personal;
    public static final int mine_recommend_who;
    public static final int mine_show_step_notification = 2131952619;
    public static final int mine_show_step_notification_dialog_close = 2131952620;
    public static final int mine_show_step_notification_dialog_content;
    public static final int mine_show_step_notification_dialog_title;
    public static final int mine_skip = 2131952623;
    public static final int mine_slogan = 2131952624;
    public static final int mine_smart_management = 2131952625;
    public static final int mine_smart_voice_control = 2131952626;
    public static final int mine_step_goal_reach_remind = 2131952627;
    public static final int mine_step_total_day_remind = 2131952628;
    public static final int mine_tip_1;
    public static final int mine_tip_2;
    public static final int mine_tip_3;
    public static final int mine_title;
    public static final int mine_try_it_now = 2131952633;
    public static final int mine_user_agreement;
    public static final int mine_user_feedback;
    public static final int mine_version_update;
    public static final int mine_weight;
    public static final int mine_welcome = 2131952638;
    public static final int mine_yes = 2131952639;
    /**
     * Skip of two: mine_yes is 2131952639 and this is 2131952642.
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
     * Gap of 140 entry indexes: side_sheet_behavior is 2131952759 and this is 2131952899.
     */
    public static final int status_bar_notification_info_overflow = 2131952899;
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
    /**
     * The only xn_ field without a literal initializer. It is set in the static block to
     * 2131952967, between xn_birthday at 2131952966 and xn_boot_success at 2131952968.
     */
    public static final int xn_birthday_error;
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
     * Last and highest id in the class. 2131953236 - 2131951616 = 1620 = 0x654, giving 0x7F130654,
     * still inside the same package and type band as the first field.
     */
    public static final int zxing_msg_default_status = 2131953236;
    public static final int common_privacy = 2131953237;

    /**
     * The private constructor stops instances from being created. Nothing in the class is instance
     * state, so an object of this type would carry no data.
     */
    private string() {
    }

    static {
        // Runs once, when the class is first initialized. Every blank final field declared above
        // must be assigned here exactly once: a missing or repeated assignment is a compile error.
        // Any code that reads one of these fields before initialization completes would see 0. 0
        // is never a valid resource id, and passing it to a resource lookup throws
        // Resources.NotFoundException.
        app_name = 2131951860;
        common_bg_process_title = 2131951900;
        common_cancel = 2131951905;
        common_check_network = 2131951906;
        common_cm = 2131951909;
        common_confirm = 2131951911;
        common_disenable = 2131951915;
        common_enable = 2131951918;
        common_go_settings = 2131951922;
        common_latest_version = 2131951945;
        common_loading = 2131951946;
        common_network_not_available = 2131951950;
        common_post_notification_content = 2131951953;
        gdpr_agreement = 2131952251;
        gdpr_content = 2131952253;
        gdpr_policy = 2131952254;
        gdpr_title = 2131952257;
        gdpr_title_login_call = 2131952258;
        gpdr_bottom = 2131952263;
        // The mine_ assignments below must stay consistent with the literal mine_ fields they
        // interleave with. For example, mine_about = 2131952592 comes right before
        // mine_accurate_steps_display at 2131952593, and mine_birthday = 2131952596 comes right
        // after mine_age_tips at 2131952595.
        mine_about = 2131952592;
        mine_birthday = 2131952596;
        mine_cancel = 2131952597;
        mine_female = 2131952600;
        mine_gender = 2131952601;
        mine_height = 2131952606;
        mine_kg = 2131952607;
        mine_login_register = 2131952608;
        mine_male = 2131952609;
        mine_message_manager = 2131952610;
        mine_not_setting = 2131952613;
        mine_personal_info = 2131952615;
        mine_privacy_policy = 2131952616;
        mine_recommend_personal = 2131952617;
        mine_recommend_who = 2131952618;
        mine_show_step_notification_dialog_content = 2131952621;
        mine_show_step_notification_dialog_title = 2131952622;
        mine_tip_1 = 2131952629;
        mine_tip_2 = 2131952630;
        mine_tip_3 = 2131952631;
        mine_title = 2131952632;
        mine_user_agreement = 2131952634;
        mine_user_feedback = 2131952635;
        mine_version_update = 2131952636;
        mine_weight = 2131952637;
        xn_birthday_error = 2131952967;
    }
}

public static final class color {
    public static final int bg_dialog = 2131099651;
    public static final int bg_window = 2131099652;
    public static final int primary_F80 = 2131099682;

    private color() {
    }
}

public static final class dimen {
    public static final int margin_168px = 2131165871;
    public static final int margin_30px = 2131165926;

    private dimen() {
    }
}

public static final class id {
    public static final int btn_cardview = 2131361970;
    public static final int dot1 = 2131362213;
    public static final int dot2 = 2131362214;
    public static final int dot3 = 2131362215;
    public static final int dot4 = 2131362216;
    public static final int fcv_mes = 2131362276;
    public static final int fl_foreground_service = 2131362291;
    public static final int fl_switch_goal = 2131362298;
    public static final int fl_three_circle = 2131362302;
    public static final int iv_icon_app = 2131362469;
    public static final int ll = 2131362558;
    public static final int ll_intro = 2131362571;
    public static final int os_module_dialog_damping_layout_title = 2131362794;
    public static final int toolbar = 2131363162;
    public static final int tv_mine_title = 2131363263;
    public static final int tv_skip = 2131363298;
    public static final int tv_version = 2131363351;
    public static final int vp = 2131363417;

    private id() {
    }
}

public static final class layout {
    public static final int mine_activity_about = 2131558471;
    public static final int mine_activity_guide = 2131558472;
    public static final int mine_activity_guide_mes = 2131558473;
    public static final int mine_activity_message_settings = 2131558474;
    public static final int mine_fragment_gdpr = 2131558475;
    public static final int mine_fragment_mes = 2131558476;
    public static final int mine_fragment_mine = 2131558477;
    public static final int mine_layout_guide1 = 2131558478;
    public static final int mine_layout_guide2 = 2131558479;
    public static final int mine_layout_guide3 = 2131558480;
    public static final int mine_layout_guide4 = 2131558481;

    private layout() {
    }
}
}
