package com.transsion.healthlife.appwidegt.remote;

import androidx.annotation.StringRes;

public final class R {
/**
 * Holds one int resource ID per drawable name. Every value is a compile-time constant, so javac
 * copies it into any class that reads it; a class compiled against an older copy keeps the old
 * number until it is rebuilt too.
 */
public static final class drawable {
  /**
   * Android resource IDs pack three parts into one int as 0xPPTTEEEE: package byte, type byte,
   * then entry index. 2131230966 is 0x7F0800F6, which gives package 0x7F, type 0x08 and entry
   * 0x00F6. Every field here shares the 0x7F08 prefix.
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
  
  public static final int abc_vector_test = 2131231044;
  
  /**
   * The sequence jumps from 2131231044 to 2131231047 here. IDs are not contiguous, so never derive
   * one ID from a neighbour by adding or subtracting.
   */
  public static final int anim_pause = 2131231047;
  
  public static final int anim_pause_xml = 2131231048;
  
  public static final int anim_resume = 2131231049;
  
  public static final int anim_resume_xml = 2131231050;
  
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
  
  public static final int card_bg = 2131231069;
  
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
  
  public static final int cycling = 2131231118;
  
  public static final int design_fab_background = 2131231119;
  
  public static final int design_ic_visibility = 2131231120;
  
  public static final int design_ic_visibility_off = 2131231121;
  
  public static final int design_password_eye = 2131231122;
  
  public static final int design_snackbar_background = 2131231123;
  
  /**
   * A larger jump, from 2131231123 to 2131231151 and then to 2131231221 on the next field. Entry
   * indices in this type are spread out, so the count of fields says nothing about the highest
   * index in use.
   */
  public static final int device_circle_white = 2131231151;
  
  public static final int device_selector_switch = 2131231221;
  
  /**
   * 2131231337 is 0x7F080269, which is entry 0x0269 under the same 0x7F08 prefix as the first
   * field.
   */
  public static final int down_arrow_drawable = 2131231337;
  
  public static final int googleg_disabled_color_18 = 2131231345;
  
  public static final int googleg_standard_color_18 = 2131231346;
  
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
  
  public static final int icon_cancel = 2131231437;
  
  public static final int icon_confirm = 2131231438;
  
  public static final int icon_item_arrow = 2131231439;
  
  public static final int icon_more = 2131231440;
  
  public static final int icon_pause = 2131231441;
  
  public static final int icon_resume = 2131231442;
  
  public static final int icon_stop = 2131231443;
  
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
  
  /**
   * Another jump, from 2131231936 to 2131232006. Keep the name order above when adding a field,
   * because the values follow it.
   */
  public static final int run = 2131232006;
  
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
  
  public static final int walk = 2131232117;
  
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
   * The highest value in the class: 2131232209 is 0x7F0805D1, which is entry 0x05D1. The entry
   * part is 16 bits, so one type can hold at most 0x10000 entries.
   */
  public static final int xn_wifi = 2131232209;
  
  /**
   * A private constructor together with the final class leaves the static fields as the only way
   * to use this type. Nothing can create an instance of it or extend it.
   */
  private drawable() {}
}

/**
 * Holds one int constant per view id, with no state and no behaviour. The class is final and its
 * only constructor is private, so it can be neither subclassed nor instantiated; callers use only
 * the static fields.
 */
public static final class id {
  /**
   * Every field here is a static final int set to a literal, which makes it a compile-time
   * constant. javac copies the number into each class that reads it, so a changed value reaches
   * another class only when that class is recompiled. A class compiled earlier keeps the old
   * number.
   */
  public static final int BOTTOM_END = 2131361793;
  
  public static final int BOTTOM_START = 2131361794;
  
  /**
   * The fields are in plain character-code order, where uppercase letters come before lowercase
   * ones. That is why BOTTOM_END and TOP_START come ahead of accelerate. Each field's value is
   * larger than the one above it, so the values rise in the same order as the names.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361795;
  
  public static final int BaseQuickAdapter_dragging_support = 2131361796;
  
  public static final int BaseQuickAdapter_swiping_support = 2131361797;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131361798;
  
  /**
   * The values are not dense. BaseQuickAdapter_viewholder_support is 2131361798 and this field is
   * 2131361802, with nothing here in between. Code must not assume that every number in the range
   * is one of these ids. It also must not step from one id to the next by adding 1.
   */
  public static final int NO_DEBUG = 2131361802;
  
  public static final int SHOW_ALL = 2131361804;
  
  public static final int SHOW_PATH = 2131361805;
  
  public static final int SHOW_PROGRESS = 2131361806;
  
  public static final int TOP_END = 2131361808;
  
  public static final int TOP_START = 2131361809;
  
  public static final int accelerate = 2131361810;
  
  public static final int accessibility_action_clickable_span = 2131361811;
  
  /**
   * These 32 fields run from _0 to _31 but are ordered by name as text, not by the number in the
   * name. So _1 is followed by _10 through _19, then _2, then _20 through _29, and so on. An id
   * cannot be computed as the _0 value plus N.
   */
  public static final int accessibility_custom_action_0 = 2131361812;
  
  public static final int accessibility_custom_action_1 = 2131361813;
  
  /**
   * Worked example of the text ordering: _0 is 2131361812, _1 is 2131361813 and _10 is 2131361814.
   * Adding 2 to the _0 value gives _10's id, not _2's. _2 is 2131361824, eleven above _1, because
   * _10 through _19 sit between them.
   */
  public static final int accessibility_custom_action_10 = 2131361814;
  
  public static final int accessibility_custom_action_11 = 2131361815;
  
  public static final int accessibility_custom_action_12 = 2131361816;
  
  public static final int accessibility_custom_action_13 = 2131361817;
  
  public static final int accessibility_custom_action_14 = 2131361818;
  
  public static final int accessibility_custom_action_15 = 2131361819;
  
  public static final int accessibility_custom_action_16 = 2131361820;
  
  public static final int accessibility_custom_action_17 = 2131361821;
  
  public static final int accessibility_custom_action_18 = 2131361822;
  
  public static final int accessibility_custom_action_19 = 2131361823;
  
  /**
   * This is the id for _2, 2131361824. It sits after _19 (2131361823) and before _20 (2131361825),
   * so its neighbours by value are not _1 and _3.
   */
  public static final int accessibility_custom_action_2 = 2131361824;
  
  public static final int accessibility_custom_action_20 = 2131361825;
  
  public static final int accessibility_custom_action_21 = 2131361826;
  
  public static final int accessibility_custom_action_22 = 2131361827;
  
  public static final int accessibility_custom_action_23 = 2131361828;
  
  public static final int accessibility_custom_action_24 = 2131361829;
  
  public static final int accessibility_custom_action_25 = 2131361830;
  
  public static final int accessibility_custom_action_26 = 2131361831;
  
  public static final int accessibility_custom_action_27 = 2131361832;
  
  public static final int accessibility_custom_action_28 = 2131361833;
  
  public static final int accessibility_custom_action_29 = 2131361834;
  
  /**
   * _3 is 2131361835, after _29 and before _30. From _4 to _9 the values run one apart (2131361838
   * through 2131361843), because no longer name sorts between them.
   */
  public static final int accessibility_custom_action_3 = 2131361835;
  
  public static final int accessibility_custom_action_30 = 2131361836;
  
  public static final int accessibility_custom_action_31 = 2131361837;
  
  public static final int accessibility_custom_action_4 = 2131361838;
  
  public static final int accessibility_custom_action_5 = 2131361839;
  
  public static final int accessibility_custom_action_6 = 2131361840;
  
  public static final int accessibility_custom_action_7 = 2131361841;
  
  public static final int accessibility_custom_action_8 = 2131361842;
  
  public static final int accessibility_custom_action_9 = 2131361843;
  
  public static final int accountId = 2131361844;
  
  public static final int accountIdInput = 2131361845;
  
  public static final int accountInput = 2131361846;
  
  public static final int accountLeftL = 2131361847;
  
  public static final int action0 = 2131361848;
  
  public static final int actionDown = 2131361849;
  
  public static final int actionDownUp = 2131361850;
  
  public static final int actionUp = 2131361851;
  
  public static final int action_bar = 2131361852;
  
  public static final int action_bar_activity_content = 2131361853;
  
  public static final int action_bar_container = 2131361854;
  
  public static final int action_bar_root = 2131361855;
  
  public static final int action_bar_spinner = 2131361856;
  
  public static final int action_bar_subtitle = 2131361857;
  
  public static final int action_bar_title = 2131361858;
  
  public static final int action_container = 2131361859;
  
  public static final int action_context_bar = 2131361860;
  
  public static final int action_divider = 2131361861;
  
  public static final int action_image = 2131361863;
  
  public static final int action_menu_divider = 2131361865;
  
  public static final int action_menu_presenter = 2131361866;
  
  public static final int action_mode_bar = 2131361867;
  
  public static final int action_mode_bar_stub = 2131361868;
  
  public static final int action_mode_close_button = 2131361869;
  
  public static final int action_text = 2131361871;
  
  public static final int actions = 2131361872;
  
  public static final int activity = 2131361873;
  
  public static final int activity_chooser_view_content = 2131361874;
  
  public static final int add = 2131361875;
  
  public static final int addAddress = 2131361876;
  
  public static final int addLabel = 2131361877;
  
  public static final int address = 2131361878;
  
  public static final int addressArrow = 2131361879;
  
  public static final int addressContentL = 2131361880;
  
  public static final int addressDetailInput = 2131361881;
  
  public static final int addressDetailLabel = 2131361882;
  
  public static final int addressL = 2131361883;
  
  public static final int addressLabel = 2131361884;
  
  public static final int addressListView2 = 2131361885;
  
  public static final int adjacent = 2131361886;
  
  public static final int adjust_height = 2131361887;
  
  public static final int adjust_width = 2131361888;
  
  public static final int agreement = 2131361889;
  
  public static final int agreement2 = 2131361890;
  
  public static final int agreementCheck = 2131361891;
  
  public static final int agreementCheck2 = 2131361892;
  
  public static final int alertTitle = 2131361893;
  
  public static final int aligned = 2131361894;
  
  public static final int all = 2131361895;
  
  public static final int allStates = 2131361897;
  
  public static final int always = 2131361898;
  
  public static final int alwaysAllow = 2131361899;
  
  public static final int alwaysDisallow = 2131361900;
  
  public static final int androidx_window_activity_scope = 2131361902;
  
  /**
   * The values jump from 2131361904 here to 2131361918 for antiClockwise. Ids only ever grow along
   * the list, but the distance between neighbours can be anything from 1 up to about 70
   * (2131362124 to 2131362196 further down).
   */
  public static final int animateToEnd = 2131361903;
  
  public static final int animateToStart = 2131361904;
  
  public static final int antiClockwise = 2131361918;
  
  public static final int anticipate = 2131361919;
  
  public static final int arc = 2131361920;
  
  public static final int arrow = 2131361921;
  
  public static final int asConfigured = 2131361922;
  
  public static final int async = 2131361923;
  
  public static final int attentionL = 2131361924;
  
  public static final int auto = 2131361925;
  
  public static final int autoComplete = 2131361926;
  
  public static final int autoCompleteToEnd = 2131361927;
  
  public static final int autoCompleteToStart = 2131361928;
  
  public static final int automatic = 2131361930;
  
  public static final int bannerLogo = 2131361931;
  
  public static final int barrier = 2131361932;
  
  public static final int baseline = 2131361933;
  
  public static final int bestChoice = 2131361937;
  
  public static final int bg_pic = 2131361939;
  
  public static final int bindBtn = 2131361940;
  
  public static final int bindEmailL = 2131361941;
  
  public static final int bindThirdArrow = 2131361942;
  
  public static final int bindThirdLabel = 2131361943;
  
  public static final int bindingEmail = 2131361944;
  
  public static final int bindingPhone = 2131361945;
  
  public static final int birthday = 2131361946;
  
  public static final int birthdayArrow = 2131361947;
  
  public static final int birthdayL = 2131361948;
  
  public static final int birthdayLabel = 2131361949;
  
  public static final int blankL = 2131361950;
  
  public static final int blocking = 2131361951;
  
  public static final int body = 2131361953;
  
  public static final int bootBack = 2131361954;
  
  public static final int bootSkip = 2131361955;
  
  public static final int bootWizardL = 2131361956;
  
  public static final int bottom = 2131361957;
  
  public static final int bottomToTop = 2131361958;
  
  public static final int bounce = 2131361959;
  
  public static final int brand = 2131361963;
  
  public static final int btn = 2131361964;
  
  public static final int btnClose = 2131361965;
  
  public static final int btnLayout = 2131361966;
  
  public static final int btnLoginNow = 2131361967;
  
  public static final int btn_agree = 2131361968;
  
  public static final int btn_bottom = 2131361969;
  
  public static final int btn_negative = 2131361978;
  
  public static final int btn_neutral = 2131361979;
  
  public static final int btn_positive = 2131361985;
  
  public static final int btn_reject = 2131361986;
  
  public static final int btn_top = 2131361997;
  
  public static final int buttonPanel = 2131361998;
  
  public static final int callMeasure = 2131362001;
  
  public static final int calligraphy_tag_id = 2131362002;
  
  public static final int cancel_action = 2131362004;
  
  public static final int cancel_button = 2131362005;
  
  public static final int captcha = 2131362006;
  
  public static final int captchaCodeInput = 2131362007;
  
  public static final int captchaInput = 2131362008;
  
  public static final int captchaLogo = 2131362009;
  
  public static final int card_view = 2131362018;
  
  public static final int carryVelocity = 2131362021;
  
  public static final int cbChecked = 2131362022;
  
  public static final int cc = 2131362023;
  
  public static final int ccLine = 2131362024;
  
  public static final int center = 2131362026;
  
  public static final int centerCrop = 2131362027;
  
  public static final int centerInside = 2131362028;
  
  public static final int center_horizontal = 2131362030;
  
  public static final int center_vertical = 2131362031;
  
  public static final int chain = 2131362032;
  
  public static final int chain2 = 2131362033;
  
  public static final int check_box = 2131362035;
  
  public static final int check_select_item = 2131362036;
  
  public static final int checkbox = 2131362037;
  
  public static final int checked = 2131362038;
  
  public static final int chronometer = 2131362039;
  
  public static final int circleImg = 2131362041;
  
  public static final int circle_center = 2131362042;
  
  public static final int clear_text = 2131362047;
  
  public static final int clip_horizontal = 2131362048;
  
  public static final int clip_vertical = 2131362049;
  
  public static final int clockwise = 2131362050;
  
  public static final int close = 2131362051;
  
  public static final int closest = 2131362052;
  
  public static final int code = 2131362053;
  
  public static final int codeHelpTips = 2131362054;
  
  public static final int codeInput = 2131362055;
  
  public static final int compress = 2131362058;
  
  public static final int con_root = 2131362059;
  
  public static final int confirmPwdInput = 2131362060;
  
  public static final int confirm_button = 2131362061;
  
  public static final int constraint = 2131362062;
  
  public static final int contactError = 2131362063;
  
  public static final int contactInput = 2131362064;
  
  public static final int contactLabel = 2131362065;
  
  public static final int contactLeftL = 2131362066;
  
  public static final int contactStar = 2131362067;
  
  public static final int container = 2131362068;
  
  public static final int content = 2131362069;
  
  public static final int contentL = 2131362070;
  
  public static final int contentPanel = 2131362071;
  
  public static final int contiguous = 2131362072;
  
  public static final int continuousVelocity = 2131362073;
  
  public static final int controls_shadow = 2131362074;
  
  public static final int controls_wrapper = 2131362075;
  
  public static final int coordinator = 2131362076;
  
  public static final int cos = 2131362077;
  
  public static final int counterclockwise = 2131362078;
  
  public static final int cradle = 2131362079;
  
  public static final int cs_ll = 2131362084;
  
  public static final int currentState = 2131362090;
  
  public static final int custom = 2131362091;
  
  public static final int customPanel = 2131362092;
  
  public static final int custom_view = 2131362093;
  
  public static final int cut = 2131362094;
  
  public static final int cv_share = 2131362100;
  
  public static final int damping_text_loading = 2131362103;
  
  public static final int dark = 2131362104;
  
  public static final int dataBinding = 2131362106;
  
  public static final int datePicker = 2131362107;
  
  public static final int date_picker_actions = 2131362108;
  
  public static final int dayWheel = 2131362109;
  
  public static final int decelerate = 2131362111;
  
  public static final int decelerateAndComplete = 2131362112;
  
  public static final int decor_content_parent = 2131362113;
  
  public static final int defaultSwitch = 2131362114;
  
  public static final int default_activity_button = 2131362115;
  
  public static final int default_style = 2131362116;
  
  public static final int deleteData = 2131362117;
  
  public static final int deltaRelative = 2131362118;
  
  public static final int design_bottom_sheet = 2131362120;
  
  public static final int design_menu_item_action_area = 2131362121;
  
  public static final int design_menu_item_action_area_stub = 2131362122;
  
  public static final int design_menu_item_text = 2131362123;
  
  public static final int design_navigation_view = 2131362124;
  
  /**
   * The gap before this field is 72: design_navigation_view is 2131362124 and this is 2131362196.
   * It is the largest step between neighbours in this class.
   */
  public static final int devide_line = 2131362196;
  
  public static final int dialog = 2131362197;
  
  public static final int dialog_button = 2131362198;
  
  public static final int dialog_progress_bar = 2131362199;
  
  public static final int dialog_progress_tv = 2131362200;
  
  public static final int dialog_title_divider = 2131362201;
  
  public static final int disjoint = 2131362208;
  
  public static final int districtInput = 2131362210;
  
  public static final int districtLabel = 2131362211;
  
  public static final int downArrow = 2131362217;
  
  public static final int down_arrow = 2131362218;
  
  public static final int dragAnticlockwise = 2131362219;
  
  public static final int dragClockwise = 2131362220;
  
  public static final int dragDown = 2131362221;
  
  public static final int dragEnd = 2131362222;
  
  public static final int dragLeft = 2131362223;
  
  public static final int dragRight = 2131362224;
  
  public static final int dragStart = 2131362225;
  
  public static final int dragUp = 2131362226;
  
  public static final int dropdown_menu = 2131362227;
  
  public static final int easeIn = 2131362228;
  
  public static final int easeInOut = 2131362229;
  
  public static final int easeOut = 2131362230;
  
  public static final int east = 2131362231;
  
  public static final int edge = 2131362232;
  
  public static final int edit = 2131362233;
  
  public static final int edit_query = 2131362234;
  
  public static final int edittext_container = 2131362235;
  
  public static final int elastic = 2131362236;
  
  public static final int email = 2131362237;
  
  public static final int emailArrow = 2131362238;
  
  public static final int emailButton = 2131362239;
  
  public static final int emailInput = 2131362240;
  
  public static final int emailL = 2131362241;
  
  public static final int emailLabel = 2131362242;
  
  public static final int emailLogo = 2131362243;
  
  public static final int embed = 2131362244;
  
  public static final int emergencyContact = 2131362245;
  
  public static final int emergencyContactArrow = 2131362246;
  
  public static final int emergencyContactL = 2131362247;
  
  public static final int emergencyContactLabel = 2131362248;
  
  public static final int emptyL = 2131362249;
  
  public static final int emptyLogo = 2131362250;
  
  public static final int emptyNote = 2131362251;
  
  public static final int end = 2131362252;
  
  public static final int endToStart = 2131362253;
  
  public static final int end_padder = 2131362254;
  
  public static final int error = 2131362257;
  
  public static final int errorView = 2131362258;
  
  public static final int error_text = 2131362259;
  
  public static final int expand_activities_button = 2131362262;
  
  public static final int expanded_menu = 2131362263;
  
  public static final int eyeView = 2131362264;
  
  public static final int facebookArrow = 2131362265;
  
  public static final int facebookH = 2131362266;
  
  public static final int facebookL = 2131362267;
  
  public static final int facebookLabel = 2131362268;
  
  public static final int facebookLogin = 2131362269;
  
  public static final int facebookStatus = 2131362270;
  
  public static final int fade = 2131362271;
  
  public static final int faq = 2131362272;
  
  public static final int faqArrow = 2131362273;
  
  public static final int faqGroup = 2131362274;
  
  public static final int faqL = 2131362275;
  
  public static final int fill = 2131362277;
  
  public static final int fill_horizontal = 2131362278;
  
  public static final int fill_vertical = 2131362279;
  
  public static final int filled = 2131362280;
  
  public static final int fitCenter = 2131362281;
  
  public static final int fitEnd = 2131362282;
  
  public static final int fitStart = 2131362283;
  
  public static final int fitXY = 2131362285;
  
  public static final int fixed = 2131362286;
  
  public static final int fl_item_layout = 2131362293;
  
  public static final int fl_share_data = 2131362296;
  
  public static final int flip = 2131362304;
  
  public static final int flipPager = 2131362305;
  
  /**
   * float_item0, float_item1 and float_item2 are consecutive (2131362306, 2131362307, 2131362308),
   * with float_main right after at 2131362309. Indexing as 2131362306 plus N gives the right id
   * only for N from 0 to 2.
   */
  public static final int float_item0 = 2131362306;
  
  public static final int float_item1 = 2131362307;
  
  public static final int float_item2 = 2131362308;
  
  public static final int float_main = 2131362309;
  
  public static final int floating = 2131362310;
  
  public static final int forever = 2131362313;
  
  public static final int forgetPwd = 2131362314;
  
  public static final int forgotPwd = 2131362315;
  
  public static final int format = 2131362316;
  
  public static final int formatView = 2131362317;
  
  public static final int formatWheel = 2131362318;
  
  public static final int fragment_container_view_tag = 2131362319;
  
  public static final int frost = 2131362320;
  
  public static final int fullName = 2131362321;
  
  public static final int fullNameArrow = 2131362322;
  
  public static final int fullNameEdit = 2131362323;
  
  public static final int fullNameL = 2131362324;
  
  public static final int fullNameLabel = 2131362325;
  
  public static final int fullscreen_header = 2131362326;
  
  public static final int gender = 2131362327;
  
  public static final int genderArrow = 2131362328;
  
  public static final int genderL = 2131362329;
  
  public static final int genderLabel = 2131362330;
  
  public static final int getCode = 2131362331;
  
  public static final int ghost_style = 2131362332;
  
  public static final int ghost_view = 2131362333;
  
  public static final int ghost_view_holder = 2131362334;
  
  public static final int glide_custom_view_target_tag = 2131362335;
  
  public static final int gone = 2131362336;
  
  public static final int googleArrow = 2131362337;
  
  public static final int googleH = 2131362338;
  
  public static final int googleL = 2131362339;
  
  public static final int googleLabel = 2131362340;
  
  public static final int googleLogin = 2131362341;
  
  public static final int googleStatus = 2131362342;
  
  public static final int group_divider = 2131362346;
  
  public static final int guideline = 2131362354;
  
  public static final int hardware = 2131362357;
  
  public static final int header_title = 2131362358;
  
  public static final int helpCenter = 2131362361;
  
  public static final int helpCenterArrow = 2131362362;
  
  public static final int helpCenterL = 2131362363;
  
  public static final int helpLogo = 2131362364;
  
  public static final int home = 2131362366;
  
  public static final int honorRequest = 2131362368;
  
  public static final int horizontal = 2131362369;
  
  public static final int horizontal_only = 2131362370;
  
  public static final int hourWheel = 2131362371;
  
  public static final int ic_pause = 2131362382;
  
  public static final int ic_resume = 2131362383;
  
  public static final int ic_stop = 2131362385;
  
  public static final int icon = 2131362387;
  
  public static final int iconImg = 2131362388;
  
  public static final int icon_group = 2131362389;
  
  public static final int icon_only = 2131362390;
  
  public static final int ignore = 2131362392;
  
  public static final int ignoreRequest = 2131362393;
  
  public static final int image = 2131362394;
  
  public static final int image_select_item_icon = 2131362395;
  
  public static final int image_view_crop = 2131362396;
  
  public static final int image_view_logo = 2131362397;
  
  public static final int image_view_state_aspect_ratio = 2131362398;
  
  public static final int image_view_state_rotate = 2131362399;
  
  public static final int image_view_state_scale = 2131362400;
  
  public static final int img_btn_back = 2131362401;
  
  public static final int img_custom = 2131362402;
  
  public static final int img_custom_in_edittext = 2131362403;
  
  public static final int img_delete_all = 2131362404;
  
  public static final int img_search_icon = 2131362405;
  
  public static final int immediateStop = 2131362406;
  
  public static final int included = 2131362414;
  
  public static final int indeterminate = 2131362415;
  
  public static final int info = 2131362416;
  
  public static final int infoL = 2131362417;
  
  public static final int infoLabel = 2131362418;
  
  public static final int infoLogo = 2131362419;
  
  public static final int input = 2131362420;
  
  public static final int inputEmailNote = 2131362421;
  
  public static final int inputL = 2131362422;
  
  public static final int inputPhoneNote = 2131362423;
  
  public static final int input_edit_text = 2131362424;
  
  public static final int invisible = 2131362426;
  
  public static final int inward = 2131362427;
  
  public static final int italic = 2131362428;
  
  public static final int item = 2131362429;
  
  public static final int item_top = 2131362431;
  
  public static final int item_touch_helper_previous_elevation = 2131362432;
  
  public static final int ivAppIcon = 2131362433;
  
  public static final int ivClose = 2131362434;
  
  public static final int iv_allow_bg_process = 2131362436;
  
  public static final int iv_bg = 2131362440;
  
  public static final int iv_bg_alive = 2131362441;
  
  public static final int iv_bg_share = 2131362444;
  
  public static final int iv_cancel = 2131362447;
  
  public static final int iv_confirm = 2131362450;
  
  public static final int iv_left_img = 2131362472;
  
  public static final int iv_network = 2131362477;
  
  public static final int iv_pb = 2131362478;
  
  public static final int iv_pic_select = 2131362481;
  
  public static final int iv_qrcode = 2131362483;
  
  public static final int iv_right = 2131362485;
  
  public static final int iv_share_icon = 2131362487;
  
  public static final int iv_sport_plan = 2131362498;
  
  public static final int iv_three_circle = 2131362503;
  
  public static final int iv_type = 2131362505;
  
  public static final int iv_user = 2131362506;
  
  public static final int jumpToEnd = 2131362509;
  
  public static final int jumpToStart = 2131362510;
  
  public static final int label = 2131362511;
  
  public static final int labelL = 2131362512;
  
  public static final int labelLabel = 2131362513;
  
  public static final int labelLine = 2131362514;
  
  public static final int labeled = 2131362515;
  
  public static final int layout = 2131362516;
  
  public static final int layout_aspect_ratio = 2131362517;
  
  public static final int layout_rotate_wheel = 2131362524;
  
  public static final int layout_scale_wheel = 2131362525;
  
  public static final int left = 2131362530;
  
  public static final int leftToRight = 2131362531;
  
  public static final int left_big_image_type_1 = 2131362532;
  
  public static final int left_big_image_type_2 = 2131362533;
  
  public static final int left_layout = 2131362534;
  
  public static final int legacy = 2131362535;
  
  /**
   * level1 to level4 are consecutive, 2131362536 to 2131362539. That holds only because no other
   * name sorts between them. A longer suffix such as a two-digit one would sort in among them by
   * text order, as the accessibility_custom_action fields show.
   */
  public static final int level1 = 2131362536;
  
  public static final int level2 = 2131362537;
  
  public static final int level3 = 2131362538;
  
  public static final int level4 = 2131362539;
  
  /**
   * level_image_1 to level_image_4 follow level4 directly and are also consecutive, 2131362540 to
   * 2131362543. The two groups of four are adjacent but separate ranges, so an index past 4 in the
   * first group lands in the second.
   */
  public static final int level_image_1 = 2131362540;
  
  public static final int level_image_2 = 2131362541;
  
  public static final int level_image_3 = 2131362542;
  
  public static final int level_image_4 = 2131362543;
  
  public static final int light = 2131362544;
  
  public static final int line = 2131362545;
  
  public static final int line1 = 2131362546;
  
  public static final int line3 = 2131362547;
  
  public static final int lineArrow = 2131362548;
  
  public static final int lineL = 2131362549;
  
  public static final int lineLabel = 2131362550;
  
  public static final int lineStatus = 2131362551;
  
  public static final int linear = 2131362552;
  
  public static final int linear_root = 2131362553;
  
  public static final int listMode = 2131362554;
  
  public static final int listView = 2131362555;
  
  public static final int listView2 = 2131362556;
  
  public static final int list_item = 2131362557;
  
  public static final int ll_bottom = 2131362560;
  
  public static final int ll_container = 2131362564;
  
  public static final int ll_del_custom_container = 2131362565;
  
  public static final int ll_icon_container = 2131362570;
  
  public static final int ll_intro = 2131362571;
  
  public static final int ll_item = 2131362572;
  
  public static final int ll_network = 2131362575;
  
  public static final int ll_tab_icon_container = 2131362578;
  
  public static final int ll_webview = 2131362580;
  
  public static final int ll_wheel = 2131362581;
  
  public static final int load_error = 2131362582;
  
  public static final int load_more_load_complete_view = 2131362583;
  
  public static final int load_more_load_end_view = 2131362584;
  
  public static final int load_more_load_fail_view = 2131362585;
  
  public static final int load_more_loading_view = 2131362586;
  
  public static final int loading = 2131362587;
  
  public static final int loadingView = 2131362588;
  
  public static final int loading_progress = 2131362589;
  
  public static final int loading_text = 2131362590;
  
  public static final int loading_view = 2131362591;
  
  public static final int locale = 2131362592;
  
  public static final int login = 2131362593;
  
  public static final int loginAgain = 2131362594;
  
  public static final int loginByCodeError = 2131362595;
  
  public static final int loginByPwdError = 2131362596;
  
  public static final int loginLogo = 2131362597;
  
  public static final int loginML = 2131362598;
  
  public static final int loginOrRegister = 2131362599;
  
  public static final int logo = 2131362600;
  
  public static final int logoGroup = 2131362601;
  
  public static final int lottie_layer_name = 2131362602;
  
  public static final int ltr = 2131362603;
  
  public static final int m3_side_sheet = 2131362604;
  
  public static final int mContainer = 2131362605;
  
  public static final int marquee = 2131362616;
  
  public static final int masked = 2131362617;
  
  public static final int match_constraint = 2131362618;
  
  public static final int match_parent = 2131362619;
  
  public static final int material_clock_display = 2131362620;
  
  public static final int material_clock_display_and_toggle = 2131362621;
  
  public static final int material_clock_face = 2131362622;
  
  public static final int material_clock_hand = 2131362623;
  
  public static final int material_clock_level = 2131362624;
  
  public static final int material_clock_period_am_button = 2131362625;
  
  public static final int material_clock_period_pm_button = 2131362626;
  
  public static final int material_clock_period_toggle = 2131362627;
  
  public static final int material_hour_text_input = 2131362628;
  
  public static final int material_hour_tv = 2131362629;
  
  public static final int material_label = 2131362630;
  
  public static final int material_minute_text_input = 2131362631;
  
  public static final int material_minute_tv = 2131362632;
  
  public static final int material_textinput_timepicker = 2131362633;
  
  public static final int material_timepicker_cancel_button = 2131362634;
  
  public static final int material_timepicker_container = 2131362635;
  
  public static final int material_timepicker_mode_button = 2131362636;
  
  public static final int material_timepicker_ok_button = 2131362637;
  
  public static final int material_timepicker_view = 2131362638;
  
  public static final int material_value_index = 2131362639;
  
  public static final int matrix = 2131362640;
  
  public static final int mbMessage = 2131362641;
  
  public static final int media_actions = 2131362642;
  
  public static final int menu_action = 2131362644;
  
  public static final int menu_crop = 2131362645;
  
  public static final int menu_loader = 2131362646;
  
  public static final int mergeTips = 2131362647;
  
  public static final int mergeTitle = 2131362648;
  
  public static final int message = 2131362649;
  
  public static final int messageTv = 2131362650;
  
  public static final int middle = 2131362651;
  
  public static final int minWheel = 2131362652;
  
  public static final int mini = 2131362653;
  
  public static final int monthDayWheel = 2131362654;
  
  public static final int monthWheel = 2131362655;
  
  public static final int month_grid = 2131362656;
  
  public static final int month_navigation_bar = 2131362657;
  
  public static final int month_navigation_fragment_toggle = 2131362658;
  
  public static final int month_navigation_next = 2131362659;
  
  public static final int month_navigation_previous = 2131362660;
  
  public static final int month_title = 2131362661;
  
  public static final int motion_base = 2131362662;
  
  public static final int mtrl_anchor_parent = 2131362663;
  
  public static final int mtrl_calendar_day_selector_frame = 2131362664;
  
  public static final int mtrl_calendar_days_of_week = 2131362665;
  
  public static final int mtrl_calendar_frame = 2131362666;
  
  public static final int mtrl_calendar_main_pane = 2131362667;
  
  public static final int mtrl_calendar_months = 2131362668;
  
  public static final int mtrl_calendar_selection_frame = 2131362669;
  
  public static final int mtrl_calendar_text_input_frame = 2131362670;
  
  public static final int mtrl_calendar_year_selector_frame = 2131362671;
  
  public static final int mtrl_card_checked_layer_id = 2131362672;
  
  public static final int mtrl_child_content_container = 2131362673;
  
  public static final int mtrl_internal_children_alpha_tag = 2131362674;
  
  public static final int mtrl_motion_snapshot_view = 2131362675;
  
  public static final int mtrl_picker_fullscreen = 2131362676;
  
  public static final int mtrl_picker_header = 2131362677;
  
  public static final int mtrl_picker_header_selection_text = 2131362678;
  
  public static final int mtrl_picker_header_title_and_selection = 2131362679;
  
  public static final int mtrl_picker_header_toggle = 2131362680;
  
  public static final int mtrl_picker_text_input_date = 2131362681;
  
  public static final int mtrl_picker_text_input_range_end = 2131362682;
  
  public static final int mtrl_picker_text_input_range_start = 2131362683;
  
  public static final int mtrl_picker_title_text = 2131362684;
  
  public static final int mtrl_view_tag_bottom_padding = 2131362685;
  
  /**
   * The step from mtrl_view_tag_bottom_padding (2131362685) to multiply (2131362689) is 4. Even
   * within one run of related-looking names, neighbouring values should not be assumed to differ
   * by 1.
   */
  public static final int multiply = 2131362689;
  
  public static final int name = 2131362690;
  
  public static final int nameL = 2131362691;
  
  public static final int nameLogo = 2131362692;
  
  public static final int navigation_bar_item_active_indicator_view = 2131362693;
  
  public static final int navigation_bar_item_icon_container = 2131362694;
  
  public static final int navigation_bar_item_icon_view = 2131362695;
  
  public static final int navigation_bar_item_labels_group = 2131362696;
  
  public static final int navigation_bar_item_large_label_view = 2131362697;
  
  public static final int navigation_bar_item_small_label_view = 2131362698;
  
  public static final int navigation_header_container = 2131362699;
  
  public static final int never = 2131362700;
  
  public static final int neverCompleteToEnd = 2131362701;
  
  public static final int neverCompleteToStart = 2131362702;
  
  public static final int newPwdInput = 2131362703;
  
  public static final int next = 2131362704;
  
  public static final int nickName = 2131362705;
  
  public static final int nickNameArrow = 2131362706;
  
  public static final int nickNameInput = 2131362707;
  
  public static final int nickNameLabel = 2131362708;
  
  public static final int nicknameL = 2131362709;
  
  public static final int noState = 2131362711;
  
  public static final int none = 2131362712;
  
  public static final int normal = 2131362713;
  
  public static final int north = 2131362714;
  
  public static final int notExistPrefix = 2131362715;
  
  public static final int notExistSuffix = 2131362716;
  
  public static final int notLoginNow = 2131362717;
  
  public static final int note = 2131362718;
  
  public static final int noteTitle = 2131362719;
  
  public static final int nothing = 2131362720;
  
  public static final int notification_background = 2131362721;
  
  public static final int notification_main_column = 2131362722;
  
  public static final int notification_main_column_container = 2131362723;
  
  public static final int num = 2131362724;
  
  public static final int num_text = 2131362725;
  
  public static final int oet_edit_text = 2131362726;
  
  public static final int off = 2131362727;
  
  public static final int okButton = 2131362728;
  
  public static final int oldAccountNote = 2131362729;
  
  public static final int oldAccounts = 2131362730;
  
  public static final int oldPwdInput = 2131362731;
  
  public static final int on = 2131362732;
  
  public static final int onAttachStateChangeListener = 2131362733;
  
  public static final int onDateChanged = 2131362734;
  
  public static final int optionItem = 2131362737;
  
  public static final int optionListView = 2131362738;
  
  public static final int osLoading = 2131362739;
  
  public static final int os_auto_aj_left_btn = 2131362740;
  
  public static final int os_auto_aj_linear_layout = 2131362741;
  
  public static final int os_auto_aj_occupation = 2131362742;
  
  public static final int os_auto_aj_right_btn = 2131362743;
  
  public static final int os_big_title_iv_arrow_down = 2131362744;
  
  public static final int os_big_title_tv_subtitle = 2131362745;
  
  public static final int os_big_title_tv_title = 2131362746;
  
  public static final int os_damp_list_view = 2131362747;
  
  public static final int os_damp_list_view_compat = 2131362748;
  
  public static final int os_damp_list_view_parent = 2131362749;
  
  public static final int os_ef_edit_field = 2131362750;
  
  public static final int os_ef_edit_field_bg = 2131362751;
  
  public static final int os_ef_edit_text_error_hint = 2131362752;
  
  public static final int os_ef_edit_text_label = 2131362753;
  
  public static final int os_ef_num_text = 2131362754;
  
  public static final int os_ef_second_root_layout = 2131362755;
  
  public static final int os_empty_page_lottie_view_id = 2131362756;
  
  public static final int os_et_edit_delete_all = 2131362757;
  
  public static final int os_et_edit_image_button = 2131362758;
  
  public static final int os_et_edit_text_divider = 2131362759;
  
  public static final int os_et_edit_text_error_hint = 2131362760;
  
  public static final int os_et_edit_text_help_hint = 2131362761;
  
  public static final int os_et_edit_text_label = 2131362762;
  
  public static final int os_et_edit_text_left_layout = 2131362763;
  
  public static final int os_et_edit_text_left_text = 2131362764;
  
  public static final int os_et_edit_text_limit_hint = 2131362765;
  
  public static final int os_et_edit_text_right_layout = 2131362766;
  
  public static final int os_et_edit_text_right_text = 2131362767;
  
  public static final int os_et_edit_text_right_text_button = 2131362768;
  
  public static final int os_et_edit_text_root = 2131362769;
  
  public static final int os_et_left_edit_image_first = 2131362770;
  
  public static final int os_et_left_edit_image_second = 2131362771;
  
  public static final int os_et_second_root_layout = 2131362772;
  
  public static final int os_et_underline_view = 2131362773;
  
  public static final int os_fob_layout = 2131362774;
  
  public static final int os_fob_top_line = 2131362775;
  
  public static final int os_fob_top_line_stub = 2131362776;
  
  public static final int os_foot_opt_bar_container = 2131362777;
  
  public static final int os_foot_opt_bar_item_icon = 2131362778;
  
  public static final int os_foot_opt_bar_item_root_layout = 2131362779;
  
  public static final int os_foot_opt_bar_item_text = 2131362780;
  
  public static final int os_foot_opt_bar_popup_item_text = 2131362781;
  
  public static final int os_foot_opt_press = 2131362782;
  
  public static final int os_foot_opt_space = 2131362783;
  
  public static final int os_id_tab_layout_badge_view_id = 2131362784;
  
  public static final int os_id_tab_layout_text_view_id = 2131362785;
  
  public static final int os_list_item_shadow_id = 2131362786;
  
  public static final int os_list_popup_selected = 2131362787;
  
  public static final int os_list_popup_sort = 2131362788;
  
  public static final int os_loading_view = 2131362789;
  
  public static final int os_menu_btn = 2131362790;
  
  public static final int os_menu_center = 2131362791;
  
  public static final int os_module_dialog_custom_view = 2131362792;
  
  public static final int os_module_dialog_damping_layout_content = 2131362793;
  
  public static final int os_module_dialog_damping_layout_title = 2131362794;
  
  public static final int os_popup_tip_arrow = 2131362795;
  
  public static final int os_popup_tip_close = 2131362796;
  
  public static final int os_popup_tip_text = 2131362797;
  
  public static final int os_popup_tip_text_father = 2131362798;
  
  public static final int os_shadow_high = 2131362799;
  
  public static final int os_shadow_low = 2131362800;
  
  public static final int os_shadow_lowest = 2131362801;
  
  public static final int os_shadow_medium = 2131362802;
  
  public static final int os_shadow_pic_high = 2131362803;
  
  public static final int os_shadow_pic_low = 2131362804;
  
  public static final int os_shadow_pic_lowest = 2131362805;
  
  public static final int os_shadow_pic_medium = 2131362806;
  
  public static final int os_stub_fpb_red_point = 2131362807;
  
  public static final int os_tab_overflow_popup_item_text = 2131362808;
  
  public static final int os_wheels_parent = 2131362809;
  
  public static final int otherH = 2131362810;
  
  public static final int otherLogin = 2131362811;
  
  public static final int outline = 2131362812;
  
  public static final int outward = 2131362814;
  
  public static final int overFlowButton = 2131362816;
  
  public static final int overshoot = 2131362817;
  
  public static final int packed = 2131362819;
  
  public static final int parallax = 2131362820;
  
  public static final int parent = 2131362821;
  
  public static final int parentPanel = 2131362822;
  
  public static final int parentRelative = 2131362823;
  
  public static final int parent_matrix = 2131362824;
  
  public static final int partyLogin = 2131362825;
  
  public static final int partyLoginDivision = 2131362826;
  
  public static final int partyLoginL = 2131362827;
  
  public static final int passwordInput = 2131362828;
  
  public static final int password_toggle = 2131362829;
  
  public static final int password_view = 2131362830;
  
  public static final int path = 2131362831;
  
  public static final int pathRelative = 2131362832;
  
  public static final int pb_pause = 2131362833;
  
  public static final int pb_resume = 2131362834;
  
  public static final int percent = 2131362836;
  
  public static final int perfectInfo = 2131362837;
  
  public static final int perfectSafe = 2131362838;
  
  public static final int phone = 2131362839;
  
  public static final int phoneArrow = 2131362840;
  
  public static final int phoneButton = 2131362841;
  
  public static final int phoneError = 2131362842;
  
  public static final int phoneInput = 2131362843;
  
  public static final int phoneL = 2131362844;
  
  public static final int phoneLabel = 2131362845;
  
  public static final int phoneLogo = 2131362846;
  
  public static final int phoneStar = 2131362847;
  
  public static final int pin = 2131362848;
  
  public static final int placeholder = 2131362849;
  
  public static final int point = 2131362851;
  
  public static final int portrait = 2131362852;
  
  public static final int position = 2131362853;
  
  public static final int postLayout = 2131362854;
  
  public static final int postcodeInput = 2131362855;
  
  public static final int postcodeLabel = 2131362856;
  
  public static final int pressed = 2131362857;
  
  public static final int primary_style = 2131362858;
  
  public static final int privacyCenter = 2131362859;
  
  public static final int privacyCenterArrow = 2131362860;
  
  public static final int privacyCenterL = 2131362861;
  
  public static final int privacyHead = 2131362862;
  
  public static final int privacyL = 2131362863;
  
  public static final int privacyL2 = 2131362864;
  
  public static final int privacyLogo = 2131362865;
  
  public static final int privacyPolicy = 2131362866;
  
  public static final int privacyPolicyArrow = 2131362867;
  
  public static final int privacyPolicyL = 2131362868;
  
  public static final int progress = 2131362869;
  
  public static final int progressBar = 2131362870;
  
  public static final int progress_bar = 2131362871;
  
  public static final int progress_circular = 2131362872;
  
  public static final int progress_horizontal = 2131362873;
  
  public static final int progress_number = 2131362874;
  
  public static final int progress_percent = 2131362875;
  
  public static final int provinceInput = 2131362876;
  
  public static final int provinceLabel = 2131362877;
  
  public static final int pwdArrow = 2131362878;
  
  public static final int pwdErrorView = 2131362879;
  
  public static final int pwdHelpTips = 2131362880;
  
  public static final int pwdL = 2131362881;
  
  public static final int pwdLabel = 2131362882;
  
  public static final int pwdLogo = 2131362883;
  
  public static final int questionIcon = 2131362884;
  
  public static final int questionImage = 2131362885;
  
  public static final int quickUnderstand = 2131362896;
  
  public static final int quickUnderstandArrow = 2131362897;
  
  public static final int quickUnderstandL = 2131362898;
  
  public static final int radio = 2131362899;
  
  public static final int radioButton = 2131362900;
  
  public static final int radio_button = 2131362901;
  
  public static final int reLoading = 2131362908;
  
  public static final int rectangles = 2131362910;
  
  public static final int refresh = 2131362911;
  
  public static final int region = 2131362912;
  
  public static final int regionArrow = 2131362913;
  
  public static final int regionError = 2131362914;
  
  public static final int regionL = 2131362915;
  
  public static final int regionLabel = 2131362916;
  
  public static final int regionStar = 2131362917;
  
  public static final int relative_root = 2131362918;
  
  public static final int reload = 2131362919;
  
  public static final int restart = 2131362920;
  
  public static final int reverse = 2131362921;
  
  public static final int reverseSawtooth = 2131362922;
  
  public static final int rg_single_choose = 2131362925;
  
  public static final int right = 2131362926;
  
  public static final int rightToLeft = 2131362927;
  
  public static final int right_big_image = 2131362928;
  
  public static final int right_icon = 2131362929;
  
  public static final int right_layout = 2131362930;
  
  public static final int right_side = 2131362931;
  
  public static final int rlAccount = 2131362932;
  
  public static final int rlAppInfo = 2131362933;
  
  public static final int rlAuthorize = 2131362934;
  
  public static final int rlLogin = 2131362935;
  
  public static final int rlScopeView = 2131362936;
  
  public static final int rlSwitch = 2131362937;
  
  public static final int rlUserAuth = 2131362938;
  
  public static final int rl_root = 2131362946;
  
  public static final int rl_wheel = 2131362949;
  
  public static final int rotate_scroll_wheel = 2131362952;
  
  public static final int rounded = 2131362955;
  
  public static final int row_index_key = 2131362956;
  
  public static final int rtl = 2131362957;
  
  public static final int rv_date = 2131362958;
  
  public static final int rv_month = 2131362963;
  
  public static final int rv_share = 2131362966;
  
  public static final int rv_week = 2131362967;
  
  public static final int safeCenter = 2131362968;
  
  public static final int safeCenterArrow = 2131362969;
  
  public static final int safeCenterL = 2131362970;
  
  public static final int safeLogo = 2131362971;
  
  public static final int save = 2131362973;
  
  public static final int savePwdBtn = 2131362974;
  
  public static final int save_non_transition_alpha = 2131362975;
  
  public static final int save_overlay_view = 2131362976;
  
  public static final int sawtooth = 2131362977;
  
  public static final int scale = 2131362978;
  
  public static final int scale_scroll_wheel = 2131362979;
  
  public static final int screen = 2131362980;
  
  public static final int scrollIndicatorDown = 2131362982;
  
  public static final int scrollIndicatorUp = 2131362983;
  
  public static final int scrollView = 2131362984;
  
  public static final int scrollable = 2131362985;
  
  public static final int search_badge = 2131362986;
  
  public static final int search_bar = 2131362987;
  
  public static final int search_bar_text_view = 2131362988;
  
  public static final int search_button = 2131362989;
  
  public static final int search_close_btn = 2131362990;
  
  public static final int search_edit_frame = 2131362991;
  
  public static final int search_go_btn = 2131362992;
  
  public static final int search_item_text = 2131362993;
  
  public static final int search_mag_icon = 2131362994;
  
  public static final int search_plate = 2131362995;
  
  public static final int search_src_text = 2131362996;
  
  public static final int search_view_background = 2131362997;
  
  public static final int search_view_clear_button = 2131362998;
  
  public static final int search_view_content_container = 2131362999;
  
  public static final int search_view_divider = 2131363000;
  
  public static final int search_view_dummy_toolbar = 2131363001;
  
  public static final int search_view_edit_text = 2131363002;
  
  public static final int search_view_header_container = 2131363003;
  
  public static final int search_view_root = 2131363004;
  
  public static final int search_view_scrim = 2131363005;
  
  public static final int search_view_search_prefix = 2131363006;
  
  public static final int search_view_status_bar_spacer = 2131363007;
  
  public static final int search_view_toolbar = 2131363008;
  
  public static final int search_view_toolbar_container = 2131363009;
  
  public static final int search_voice_btn = 2131363010;
  
  public static final int selectCheck = 2131363011;
  
  public static final int selectNote = 2131363012;
  
  public static final int select_dialog_list = 2131363013;
  
  public static final int select_dialog_listview = 2131363014;
  
  public static final int selected = 2131363017;
  
  public static final int selection_type = 2131363018;
  
  public static final int setCloudServices = 2131363019;
  
  public static final int sharedValueSet = 2131363024;
  
  public static final int sharedValueUnset = 2131363025;
  
  public static final int shortcut = 2131363026;
  
  public static final int signature = 2131363030;
  
  public static final int signatureArrow = 2131363031;
  
  public static final int signatureEdit = 2131363032;
  
  public static final int signatureL = 2131363033;
  
  public static final int signatureLabel = 2131363034;
  
  public static final int sin = 2131363035;
  
  public static final int skipped = 2131363037;
  
  public static final int slide = 2131363038;
  
  public static final int smsCodeInput = 2131363040;
  
  public static final int smsCodeL = 2131363041;
  
  public static final int smsEdit = 2131363042;
  
  public static final int smsLine = 2131363043;
  
  public static final int smsLogo = 2131363044;
  
  public static final int snackbar_action = 2131363045;
  
  public static final int snackbar_coordinator = 2131363046;
  
  public static final int snackbar_layout = 2131363047;
  
  public static final int snackbar_text = 2131363048;
  
  public static final int software = 2131363051;
  
  public static final int south = 2131363052;
  
  public static final int spacer = 2131363054;
  
  public static final int special_effects_controller_view_tag = 2131363055;
  
  public static final int spline = 2131363057;
  
  public static final int split_action_bar = 2131363058;
  
  public static final int spread = 2131363063;
  
  public static final int spread_inside = 2131363064;
  
  public static final int spring = 2131363065;
  
  public static final int square = 2131363066;
  
  public static final int src_atop = 2131363067;
  
  public static final int src_in = 2131363068;
  
  public static final int src_over = 2131363069;
  
  public static final int standard = 2131363070;
  
  public static final int start = 2131363071;
  
  public static final int startHorizontal = 2131363072;
  
  public static final int startLogo = 2131363073;
  
  public static final int startToEnd = 2131363074;
  
  public static final int startVertical = 2131363075;
  
  public static final int state_aspect_ratio = 2131363076;
  
  public static final int state_rotate = 2131363077;
  
  public static final int state_scale = 2131363078;
  
  public static final int staticLayout = 2131363079;
  
  public static final int staticPostLayout = 2131363080;
  
  public static final int status_bar_latest_event_content = 2131363081;
  
  public static final int stop = 2131363084;
  
  public static final int stretch = 2131363085;
  
  public static final int stubDots = 2131363086;
  
  public static final int stubTextPrimary = 2131363087;
  
  public static final int stubTextSecondary = 2131363088;
  
  public static final int subTitle = 2131363089;
  
  public static final int submenuarrow = 2131363090;
  
  public static final int submit_area = 2131363091;
  
  public static final int switchLoginMode = 2131363093;
  
  public static final int tabMode = 2131363101;
  
  public static final int tablayout = 2131363102;
  
  public static final int tablayout_underline = 2131363103;
  
  public static final int tag_accessibility_actions = 2131363104;
  
  public static final int tag_accessibility_clickable_spans = 2131363105;
  
  public static final int tag_accessibility_heading = 2131363106;
  
  public static final int tag_accessibility_pane_title = 2131363107;
  
  public static final int tag_on_apply_window_listener = 2131363108;
  
  public static final int tag_on_receive_content_listener = 2131363109;
  
  public static final int tag_on_receive_content_mime_types = 2131363110;
  
  public static final int tag_screen_reader_focusable = 2131363111;
  
  public static final int tag_state_description = 2131363112;
  
  public static final int tag_transition_group = 2131363113;
  
  public static final int tag_unhandled_key_event_manager = 2131363114;
  
  public static final int tag_unhandled_key_listeners = 2131363115;
  
  public static final int tag_window_insets_animation_callback = 2131363116;
  
  public static final int text = 2131363118;
  
  public static final int text2 = 2131363119;
  
  public static final int textParentLayout = 2131363121;
  
  public static final int textSpacerNoButtons = 2131363122;
  
  public static final int textSpacerNoTitle = 2131363123;
  
  public static final int textWatcher = 2131363126;
  
  public static final int text_choice = 2131363127;
  
  public static final int text_click = 2131363128;
  
  public static final int text_input_end_icon = 2131363129;
  
  public static final int text_input_error_icon = 2131363130;
  
  public static final int text_input_start_icon = 2131363131;
  
  public static final int text_list_item = 2131363132;
  
  public static final int text_list_item_compat = 2131363133;
  
  public static final int text_message = 2131363134;
  
  public static final int text_progress_message = 2131363135;
  
  public static final int text_search = 2131363136;
  
  public static final int text_select_item_title = 2131363137;
  
  public static final int text_title = 2131363138;
  
  public static final int text_top_title = 2131363139;
  
  public static final int text_view_crop = 2131363140;
  
  public static final int text_view_rotate = 2131363141;
  
  public static final int text_view_scale = 2131363142;
  
  public static final int textinput_counter = 2131363143;
  
  public static final int textinput_error = 2131363144;
  
  public static final int textinput_helper_text = 2131363145;
  
  public static final int textinput_placeholder = 2131363146;
  
  public static final int textinput_prefix_text = 2131363147;
  
  public static final int textinput_suffix_text = 2131363148;
  
  public static final int thirdL = 2131363149;
  
  public static final int time = 2131363153;
  
  public static final int tips = 2131363155;
  
  public static final int title = 2131363156;
  
  public static final int titleDividerNoCustom = 2131363158;
  
  public static final int title_bar = 2131363159;
  
  public static final int title_template = 2131363160;
  
  public static final int toolbar = 2131363162;
  
  public static final int toolbar_title = 2131363163;
  
  public static final int top = 2131363164;
  
  public static final int topPanel = 2131363165;
  
  public static final int topToBottom = 2131363166;
  
  public static final int touch_outside = 2131363167;
  
  public static final int transition_current_scene = 2131363171;
  
  public static final int transition_layout_save = 2131363172;
  
  public static final int transition_position = 2131363173;
  
  public static final int transition_scene_layoutid_cache = 2131363174;
  
  public static final int transition_transform = 2131363175;
  
  public static final int triangle = 2131363176;
  
  public static final int tvAppName = 2131363177;
  
  public static final int tvDeclare = 2131363178;
  
  public static final int tvDistance = 2131363179;
  
  public static final int tvKcal = 2131363180;
  
  public static final int tvKcalText = 2131363181;
  
  public static final int tvPercent = 2131363182;
  
  public static final int tvStepNum = 2131363183;
  
  public static final int tvStepText = 2131363184;
  
  public static final int tvSwitchAcc = 2131363185;
  
  public static final int tvTitle = 2131363186;
  
  /**
   * The name is used exactly as written, including the capital N, and it differs from every
   * lowercase tv_ field. Java names are case sensitive, so a reference must match the case. Since
   * '_' has a higher character code than 'T', this field follows tvTitle (2131363186), and its
   * value 2131363193 is larger.
   */
  public static final int tv_Negative = 2131363193;
  
  public static final int tv_camera = 2131363206;
  
  public static final int tv_cancel = 2131363207;
  
  public static final int tv_content = 2131363215;
  
  public static final int tv_detail_distance = 2131363224;
  
  public static final int tv_detail_time = 2131363225;
  
  public static final int tv_detail_unit = 2131363226;
  
  public static final int tv_device_name = 2131363227;
  
  public static final int tv_distance = 2131363229;
  
  public static final int tv_health = 2131363247;
  
  public static final int tv_left_mask = 2131363255;
  
  public static final int tv_left_text = 2131363256;
  
  public static final int tv_message = 2131363262;
  
  public static final int tv_photo = 2131363277;
  
  public static final int tv_point = 2131363279;
  
  public static final int tv_position = 2131363280;
  
  public static final int tv_positive = 2131363281;
  
  public static final int tv_prompt = 2131363285;
  
  public static final int tv_rage = 2131363286;
  
  public static final int tv_right_mask = 2131363293;
  
  public static final int tv_right_text = 2131363294;
  
  public static final int tv_sport_plan = 2131363304;
  
  public static final int tv_sport_plan_title = 2131363305;
  
  public static final int tv_tags = 2131363322;
  
  public static final int tv_time = 2131363327;
  
  public static final int tv_title = 2131363335;
  
  public static final int tv_unit = 2131363344;
  
  public static final int tv_update_content = 2131363345;
  
  public static final int tv_update_size = 2131363346;
  
  public static final int tv_update_version = 2131363347;
  
  public static final int tv_user_name = 2131363349;
  
  public static final int ucrop = 2131363358;
  
  public static final int ucrop_frame = 2131363359;
  
  public static final int ucrop_photobox = 2131363360;
  
  public static final int unboundNow = 2131363361;
  
  public static final int unboundTips = 2131363362;
  
  public static final int unchecked = 2131363363;
  
  public static final int uniform = 2131363364;
  
  public static final int unlabeled = 2131363365;
  
  public static final int up = 2131363366;
  
  public static final int updateDetail = 2131363367;
  
  public static final int urlTextView = 2131363368;
  
  public static final int userAgreement = 2131363370;
  
  public static final int userAgreementArrow = 2131363371;
  
  public static final int userAgreementL = 2131363372;
  
  public static final int username = 2131363373;
  
  public static final int usernameArrow = 2131363374;
  
  public static final int usernameL = 2131363375;
  
  public static final int usernameLabel = 2131363376;
  
  public static final int verifyCode = 2131363378;
  
  public static final int verifyPwd = 2131363379;
  
  public static final int vertical = 2131363380;
  
  public static final int vertical_only = 2131363381;
  
  public static final int viewQuickUnderstand = 2131363385;
  
  public static final int view_decor = 2131363392;
  
  public static final int view_divider = 2131363393;
  
  public static final int view_offset_helper = 2131363394;
  
  public static final int view_overlay = 2131363395;
  
  public static final int view_red_point = 2131363398;
  
  public static final int view_space = 2131363399;
  
  /**
   * The step here is 4: view_space is 2131363399 and view_transition is 2131363403. It shows again
   * that neighbours need not be one apart.
   */
  public static final int view_transition = 2131363403;
  
  public static final int view_tree_lifecycle_owner = 2131363404;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363405;
  
  public static final int view_tree_saved_state_registry_owner = 2131363406;
  
  public static final int view_tree_view_model_store_owner = 2131363407;
  
  public static final int viewpump_tag_id = 2131363408;
  
  public static final int visible = 2131363411;
  
  public static final int visible_removing_fragment_view_tag = 2131363412;
  
  public static final int vkArrow = 2131363413;
  
  public static final int vkL = 2131363414;
  
  public static final int vkLabel = 2131363415;
  
  public static final int vkStatus = 2131363416;
  
  public static final int warn_style = 2131363419;
  
  public static final int web = 2131363421;
  
  public static final int webView = 2131363422;
  
  public static final int west = 2131363424;
  
  public static final int wide = 2131363425;
  
  public static final int with_icon = 2131363428;
  
  public static final int withinBounds = 2131363429;
  
  public static final int wrap = 2131363431;
  
  public static final int wrap_content = 2131363432;
  
  public static final int wrap_content_constrained = 2131363433;
  
  public static final int wrapper_controls = 2131363434;
  
  public static final int wrapper_reset_rotate = 2131363435;
  
  public static final int wrapper_rotate_by_angle = 2131363436;
  
  public static final int wrapper_states = 2131363437;
  
  public static final int wv_data = 2131363438;
  
  public static final int wv_decimal = 2131363439;
  
  public static final int x_left = 2131363440;
  
  public static final int x_right = 2131363441;
  
  public static final int xn_delete_all = 2131363442;
  
  public static final int yearWheel = 2131363443;
  
  /**
   * The zxing_ fields are last in the list because 'z' has the highest character code of the first
   * letters used. zxing_back_button through zxing_viewfinder_view run without gaps from 2131363444
   * to 2131363456.
   */
  public static final int zxing_back_button = 2131363444;
  
  public static final int zxing_barcode_scanner = 2131363445;
  
  public static final int zxing_barcode_surface = 2131363446;
  
  public static final int zxing_camera_closed = 2131363447;
  
  public static final int zxing_camera_error = 2131363448;
  
  public static final int zxing_decode = 2131363449;
  
  public static final int zxing_decode_failed = 2131363450;
  
  public static final int zxing_decode_succeeded = 2131363451;
  
  public static final int zxing_possible_result_points = 2131363452;
  
  public static final int zxing_preview_failed = 2131363453;
  
  public static final int zxing_prewiew_size_ready = 2131363454;
  
  public static final int zxing_status_view = 2131363455;
  
  public static final int zxing_viewfinder_view = 2131363456;
  
  /**
   * The only constructor is private and empty, so no instance can be made from outside this class,
   * and no subclass can be written. The final modifier on the class already rules that out too.
   */
  private id() {}
}

/**
 * Holds string resource IDs as int constants. Each one is a compile-time constant (static final
 * int with a literal value), so any class compiled against it copies the number into its own
 * bytecode. Changing a value here without recompiling those classes leaves them holding the old
 * ID. Being constants also lets them serve as switch case labels.
 */
public static final class string {
  /**
   * This is the lowest value in the class: 2131951616 is 0x7F130000. Android resource IDs use the
   * layout 0xPPTTEEEE: the high byte is the package, the next byte is the type, and the low 16
   * bits are the entry. Every value in this class stays between 0x7F130000 and 0x7F130654, so all
   * of them share the high 16 bits 0x7F13 and differ only in the entry. Here the entry is 0.
   */
  @StringRes public static final int AD = 2131951616;

  @StringRes public static final int AE = 2131951617;

  @StringRes public static final int AF = 2131951618;

  @StringRes public static final int AG = 2131951619;

  @StringRes public static final int AL = 2131951620;

  @StringRes public static final int AM = 2131951621;

  @StringRes public static final int AO = 2131951622;

  @StringRes public static final int AR = 2131951623;

  @StringRes public static final int AT = 2131951624;

  @StringRes public static final int AU = 2131951625;

  @StringRes public static final int AZ = 2131951626;

  @StringRes public static final int BA = 2131951627;

  @StringRes public static final int BB = 2131951628;

  @StringRes public static final int BD = 2131951629;

  @StringRes public static final int BE = 2131951630;

  @StringRes public static final int BF = 2131951631;

  @StringRes public static final int BG = 2131951632;

  @StringRes public static final int BH = 2131951633;

  @StringRes public static final int BI = 2131951634;

  @StringRes public static final int BJ = 2131951635;

  @StringRes public static final int BN = 2131951636;

  @StringRes public static final int BO = 2131951637;

  @StringRes public static final int BR = 2131951638;

  @StringRes public static final int BS = 2131951639;

  @StringRes public static final int BT = 2131951640;

  @StringRes public static final int BW = 2131951641;

  @StringRes public static final int BY = 2131951642;

  @StringRes public static final int BZ = 2131951643;

  @StringRes public static final int CA = 2131951644;

  @StringRes public static final int CAR = 2131951645;

  @StringRes public static final int CD = 2131951646;

  @StringRes public static final int CF = 2131951647;

  @StringRes public static final int CG = 2131951648;

  @StringRes public static final int CH = 2131951649;

  @StringRes public static final int CI = 2131951650;

  @StringRes public static final int CK = 2131951651;

  @StringRes public static final int CL = 2131951652;

  @StringRes public static final int CM = 2131951653;

  @StringRes public static final int CN = 2131951654;

  @StringRes public static final int CO = 2131951655;

  @StringRes public static final int COG = 2131951656;

  @StringRes public static final int CR = 2131951657;

  @StringRes public static final int CU = 2131951658;

  @StringRes
  public static final int CV = 2131951659;

  @StringRes
  public static final int CY = 2131951660;

  @StringRes
  public static final int CZ = 2131951661;

  @StringRes
  public static final int DE = 2131951662;

  @StringRes
  public static final int DJ = 2131951663;

  @StringRes
  public static final int DK = 2131951664;

  @StringRes
  public static final int DM = 2131951665;

  @StringRes
  public static final int DO = 2131951666;

  @StringRes
  public static final int DZ = 2131951667;

  @StringRes
  public static final int EC = 2131951668;

  @StringRes
  public static final int EE = 2131951669;

  @StringRes
  public static final int EG = 2131951670;

  @StringRes
  public static final int ER = 2131951671;

  @StringRes
  public static final int ES = 2131951672;

  @StringRes
  public static final int ET = 2131951673;

  @StringRes
  public static final int FG = 2131951674;

  @StringRes
  public static final int FI = 2131951675;

  @StringRes
  public static final int FJ = 2131951676;

  @StringRes
  public static final int FM = 2131951677;

  @StringRes
  public static final int FR = 2131951678;

  @StringRes
  public static final int FRG = 2131951679;

  @StringRes
  public static final int GA = 2131951680;

  @StringRes
  public static final int GB = 2131951681;

  @StringRes
  public static final int GBL = 2131951682;

  @StringRes
  public static final int GD = 2131951683;

  @StringRes
  public static final int GE = 2131951684;

  @StringRes
  public static final int GH = 2131951685;

  @StringRes
  public static final int GI = 2131951686;

  @StringRes
  public static final int GM = 2131951687;

  @StringRes
  public static final int GN = 2131951688;

  @StringRes
  public static final int GQ = 2131951689;

  @StringRes
  public static final int GR = 2131951690;

  @StringRes
  public static final int GT = 2131951691;

  @StringRes
  public static final int GU = 2131951692;

  @StringRes
  public static final int GW = 2131951693;

  @StringRes
  public static final int GY = 2131951694;

  @StringRes
  public static final int HK = 2131951695;

  @StringRes
  public static final int HN = 2131951696;

  @StringRes
  public static final int HR = 2131951697;

  @StringRes
  public static final int HT = 2131951698;

  @StringRes
  public static final int HU = 2131951699;

  @StringRes
  public static final int ID = 2131951700;

  @StringRes
  public static final int IE = 2131951701;

  @StringRes
  public static final int IL = 2131951702;

  @StringRes
  public static final int IN = 2131951703;

  @StringRes
  public static final int IQ = 2131951704;

  @StringRes
  public static final int IR = 2131951705;

  @StringRes
  public static final int IS = 2131951706;

  @StringRes
  public static final int IT = 2131951707;

  @StringRes
  public static final int JM = 2131951708;

  @StringRes
  public static final int JO = 2131951709;

  @StringRes
  public static final int JP = 2131951710;

  @StringRes
  public static final int KE = 2131951711;

  @StringRes
  public static final int KG = 2131951712;

  @StringRes
  public static final int KH = 2131951713;

  @StringRes
  public static final int KI = 2131951714;

  @StringRes
  public static final int KM = 2131951715;

  @StringRes
  public static final int KN = 2131951716;

  @StringRes
  public static final int KP = 2131951717;

  @StringRes
  public static final int KR = 2131951718;

  @StringRes
  public static final int KW = 2131951719;

  @StringRes
  public static final int KZ = 2131951720;

  @StringRes
  public static final int LA = 2131951721;

  @StringRes
  public static final int LB = 2131951722;

  @StringRes
  public static final int LC = 2131951723;

  @StringRes
  public static final int LI = 2131951724;

  @StringRes
  public static final int LK = 2131951725;

  @StringRes
  public static final int LR = 2131951726;

  @StringRes
  public static final int LS = 2131951727;

  @StringRes
  public static final int LT = 2131951728;

  @StringRes
  public static final int LU = 2131951729;

  @StringRes
  public static final int LV = 2131951730;

  @StringRes
  public static final int LY = 2131951731;

  @StringRes
  public static final int MA = 2131951732;

  @StringRes
  public static final int MC = 2131951733;

  @StringRes
  public static final int MD = 2131951734;

  @StringRes
  public static final int ME = 2131951735;

  @StringRes
  public static final int MG = 2131951736;

  @StringRes
  public static final int MH = 2131951737;

  @StringRes
  public static final int MK = 2131951738;

  @StringRes
  public static final int ML = 2131951739;

  @StringRes
  public static final int MM = 2131951740;

  @StringRes
  public static final int MN = 2131951741;

  @StringRes
  public static final int MO = 2131951742;

  @StringRes
  public static final int MR = 2131951743;

  @StringRes
  public static final int MS = 2131951744;

  @StringRes
  public static final int MT = 2131951745;

  @StringRes
  public static final int MU = 2131951746;

  @StringRes
  public static final int MV = 2131951747;

  @StringRes
  public static final int MW = 2131951748;

  @StringRes
  public static final int MX = 2131951749;

  @StringRes
  public static final int MY = 2131951750;

  @StringRes
  public static final int MZ = 2131951751;

  @StringRes
  public static final int NA = 2131951752;

  @StringRes
  public static final int NE = 2131951753;

  @StringRes
  public static final int NG = 2131951754;

  @StringRes
  public static final int NI = 2131951755;

  @StringRes
  public static final int NL = 2131951756;

  @StringRes
  public static final int NO = 2131951757;

  @StringRes
  public static final int NP = 2131951758;

  @StringRes
  public static final int NR = 2131951759;

  @StringRes
  public static final int NS = 2131951760;

  @StringRes
  public static final int NU = 2131951761;

  @StringRes
  public static final int NZ = 2131951762;

  @StringRes
  public static final int OM = 2131951763;

  @StringRes
  public static final int PA = 2131951764;

  @StringRes
  public static final int PE = 2131951765;

  @StringRes
  public static final int PG = 2131951766;

  @StringRes
  public static final int PH = 2131951767;

  @StringRes
  public static final int PK = 2131951768;

  @StringRes
  public static final int PL = 2131951769;

  @StringRes
  public static final int PR = 2131951770;

  @StringRes
  public static final int PS = 2131951771;

  @StringRes
  public static final int PT = 2131951772;

  @StringRes
  public static final int PW = 2131951773;

  @StringRes
  public static final int PY = 2131951774;

  @StringRes
  public static final int QA = 2131951775;

  @StringRes
  public static final int RO = 2131951776;

  @StringRes
  public static final int RS = 2131951777;

  @StringRes
  public static final int RU = 2131951778;

  @StringRes
  public static final int RW = 2131951779;

  @StringRes
  public static final int SA = 2131951780;

  @StringRes
  public static final int SB = 2131951781;

  @StringRes
  public static final int SC = 2131951782;

  @StringRes
  public static final int SD = 2131951783;

  @StringRes
  public static final int SE = 2131951784;

  @StringRes
  public static final int SG = 2131951785;

  @StringRes
  public static final int SI = 2131951786;

  @StringRes
  public static final int SK = 2131951787;

  @StringRes
  public static final int SL = 2131951788;

  @StringRes
  public static final int SLK = 2131951789;

  @StringRes
  public static final int SM = 2131951790;

  @StringRes
  public static final int SN = 2131951791;

  @StringRes
  public static final int SO = 2131951792;

  @StringRes
  public static final int SR = 2131951793;

  @StringRes
  public static final int SS = 2131951794;

  @StringRes
  public static final int ST = 2131951795;

  @StringRes
  public static final int SV = 2131951796;

  @StringRes
  public static final int SY = 2131951797;

  @StringRes
  public static final int SZ = 2131951798;

  @StringRes
  public static final int TAT = 2131951799;

  @StringRes
  public static final int TD = 2131951800;

  @StringRes
  public static final int TG = 2131951801;

  @StringRes
  public static final int TH = 2131951802;

  @StringRes
  public static final int TJ = 2131951803;

  @StringRes
  public static final int TL = 2131951804;

  @StringRes
  public static final int TM = 2131951805;

  @StringRes
  public static final int TN = 2131951806;

  @StringRes
  public static final int TO = 2131951807;

  @StringRes
  public static final int TR = 2131951808;

  @StringRes
  public static final int TT = 2131951809;

  @StringRes
  public static final int TV = 2131951810;

  @StringRes
  public static final int TW = 2131951811;

  @StringRes
  public static final int TZ = 2131951812;

  @StringRes
  public static final int UA = 2131951813;

  @StringRes
  public static final int UG = 2131951814;

  @StringRes
  public static final int US = 2131951815;

  @StringRes
  public static final int UY = 2131951816;

  @StringRes
  public static final int UZ = 2131951817;

  @StringRes
  public static final int VA = 2131951818;

  @StringRes
  public static final int VC = 2131951819;

  @StringRes
  public static final int VE = 2131951820;

  @StringRes
  public static final int VN = 2131951821;

  @StringRes
  public static final int VU = 2131951822;

  @StringRes
  public static final int WS = 2131951823;

  @StringRes
  public static final int YE = 2131951824;

  @StringRes
  public static final int YL = 2131951825;

  @StringRes
  public static final int ZA = 2131951826;

  @StringRes
  public static final int ZM = 2131951827;

  @StringRes
  public static final int ZW = 2131951828;

  /**
   * The values run on without a break from the previous field: ZW is 2131951828 (entry 0xD4, which
   * is 212) and this is 2131951829. Throughout this class the values rise from top to bottom,
   * while the names are in ASCII order, upper case before lower case.
   */
  @StringRes
  public static final int abc_action_bar_home_description = 2131951829;

  @StringRes
  public static final int abc_action_bar_up_description = 2131951830;

  @StringRes
  public static final int abc_action_menu_overflow_description = 2131951831;

  @StringRes
  public static final int abc_action_mode_done = 2131951832;

  @StringRes
  public static final int abc_activity_chooser_view_see_all = 2131951833;

  @StringRes
  public static final int abc_activitychooserview_choose_application = 2131951834;

  @StringRes
  public static final int abc_capital_off = 2131951835;

  @StringRes
  public static final int abc_capital_on = 2131951836;

  @StringRes
  public static final int abc_menu_alt_shortcut_label = 2131951837;

  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 2131951838;

  @StringRes
  public static final int abc_menu_delete_shortcut_label = 2131951839;

  @StringRes
  public static final int abc_menu_enter_shortcut_label = 2131951840;

  @StringRes
  public static final int abc_menu_function_shortcut_label = 2131951841;

  @StringRes
  public static final int abc_menu_meta_shortcut_label = 2131951842;

  @StringRes
  public static final int abc_menu_shift_shortcut_label = 2131951843;

  @StringRes
  public static final int abc_menu_space_shortcut_label = 2131951844;

  @StringRes
  public static final int abc_menu_sym_shortcut_label = 2131951845;

  @StringRes
  public static final int abc_prepend_shortcut_label = 2131951846;

  @StringRes
  public static final int abc_search_hint = 2131951847;

  @StringRes
  public static final int abc_searchview_description_clear = 2131951848;

  @StringRes
  public static final int abc_searchview_description_query = 2131951849;

  @StringRes
  public static final int abc_searchview_description_search = 2131951850;

  @StringRes
  public static final int abc_searchview_description_submit = 2131951851;

  @StringRes
  public static final int abc_searchview_description_voice = 2131951852;

  @StringRes
  public static final int abc_shareactionprovider_share_with = 2131951853;

  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 2131951854;

  @StringRes
  public static final int abc_toolbar_collapse_description = 2131951855;

  @StringRes
  public static final int action_bar_up_description = 2131951856;

  @StringRes
  public static final int am = 2131951857;

  @StringRes
  public static final int androidx_startup = 2131951858;

  @StringRes
  public static final int app_login_remind_message = 2131951859;

  @StringRes
  public static final int app_name = 2131951860;

  /**
   * The step from app_name (2131951860) to this value is 4, not 1. An ID therefore cannot be
   * worked out by adding an offset to a neighbouring field; refer to the named constant. Here
   * 2131951864 is 0x7F1300F8, entry 248.
   */
  @StringRes
  public static final int app_version = 2131951864;

  @StringRes
  public static final int appbar_scrolling_view_behavior = 2131951865;

  @StringRes
  public static final int apr = 2131951866;

  @StringRes
  public static final int aug = 2131951867;

  @StringRes
  public static final int base_empty_tip = 2131951868;

  @StringRes
  public static final int base_find_new_version = 2131951869;

  @StringRes
  public static final int base_not_update = 2131951870;

  @StringRes
  public static final int base_quit = 2131951871;

  @StringRes
  public static final int base_state_loading = 2131951872;

  @StringRes
  public static final int base_update_now = 2131951873;

  @StringRes
  public static final int base_update_size = 2131951874;

  @StringRes
  public static final int base_update_version = 2131951875;

  @StringRes
  public static final int bottom_sheet_behavior = 2131951876;

  @StringRes
  public static final int bottomsheet_action_collapse = 2131951877;

  @StringRes
  public static final int bottomsheet_action_expand = 2131951878;

  @StringRes
  public static final int bottomsheet_action_expand_halfway = 2131951879;

  @StringRes
  public static final int bottomsheet_drag_handle_clicked = 2131951880;

  @StringRes
  public static final int bottomsheet_drag_handle_content_description = 2131951881;

  @StringRes
  public static final int brvah_load_complete = 2131951882;

  @StringRes
  public static final int brvah_load_end = 2131951883;

  @StringRes
  public static final int brvah_load_failed = 2131951884;

  @StringRes
  public static final int brvah_loading = 2131951885;

  @StringRes
  public static final int character_counter_content_description = 2131951886;

  @StringRes
  public static final int character_counter_overflowed_content_description = 2131951887;

  @StringRes
  public static final int character_counter_pattern = 2131951888;

  @StringRes
  public static final int clear_text_end_icon_content_description = 2131951889;

  /**
   * The step from the previous field (2131951889) is 2. Neighbouring values are not always
   * consecutive.
   */
  @StringRes
  public static final int common_agree = 2131951891;

  @StringRes
  public static final int common_all_global_reached = 2131951892;

  @StringRes
  public static final int common_app_bg_alive = 2131951893;

  @StringRes
  public static final int common_app_unexpected_shutdown_tips = 2131951894;

  @StringRes
  public static final int common_avg_pace = 2131951895;

  @StringRes
  public static final int common_avg_speed = 2131951896;

  @StringRes
  public static final int common_battery_charging = 2131951897;

  @StringRes
  public static final int common_bg_process_content = 2131951898;

  @StringRes
  public static final int common_bg_process_setting_tips = 2131951899;

  @StringRes
  public static final int common_bg_process_title = 2131951900;

  @StringRes
  public static final int common_bg_process_top_tips = 2131951901;

  @StringRes
  public static final int common_cal = 2131951902;

  @StringRes
  public static final int common_calorie_global_reached = 2131951903;

  @StringRes
  public static final int common_camera = 2131951904;

  @StringRes
  public static final int common_cancel = 2131951905;

  @StringRes
  public static final int common_check_network = 2131951906;

  @StringRes
  public static final int common_choose_pic = 2131951907;

  @StringRes
  public static final int common_close_loop_notification = 2131951908;

  @StringRes
  public static final int common_cm = 2131951909;

  @StringRes
  public static final int common_complete = 2131951910;

  @StringRes
  public static final int common_confirm = 2131951911;

  @StringRes
  public static final int common_daily_av = 2131951912;

  @StringRes
  public static final int common_device_busy = 2131951913;

  @StringRes
  public static final int common_device_not_wear_right = 2131951914;

  @StringRes
  public static final int common_disenable = 2131951915;

  @StringRes
  public static final int common_distance = 2131951916;

  @StringRes
  public static final int common_duration_global_reached = 2131951917;

  @StringRes
  public static final int common_enable = 2131951918;

  @StringRes
  public static final int common_exercise_finished_notification = 2131951919;

  @StringRes
  public static final int common_exercise_notification = 2131951920;

  @StringRes
  public static final int common_file_not_support = 2131951921;

  @StringRes
  public static final int common_go_settings = 2131951922;

  @StringRes
  public static final int common_google_play_services_enable_button = 2131951923;

  @StringRes
  public static final int common_google_play_services_enable_text = 2131951924;

  @StringRes
  public static final int common_google_play_services_enable_title = 2131951925;

  @StringRes
  public static final int common_google_play_services_install_button = 2131951926;

  @StringRes
  public static final int common_google_play_services_install_text = 2131951927;

  @StringRes
  public static final int common_google_play_services_install_title = 2131951928;

  @StringRes
  public static final int common_google_play_services_notification_channel_name = 2131951929;

  @StringRes
  public static final int common_google_play_services_notification_ticker = 2131951930;

  @StringRes
  public static final int common_google_play_services_unknown_issue = 2131951931;

  @StringRes
  public static final int common_google_play_services_unsupported_text = 2131951932;

  @StringRes
  public static final int common_google_play_services_update_button = 2131951933;

  @StringRes
  public static final int common_google_play_services_update_text = 2131951934;

  @StringRes
  public static final int common_google_play_services_update_title = 2131951935;

  @StringRes
  public static final int common_google_play_services_updating_text = 2131951936;

  @StringRes
  public static final int common_google_play_services_wear_update_text = 2131951937;

  @StringRes
  public static final int common_heart_rate_and_blood_oxygen = 2131951938;

  @StringRes
  public static final int common_i_know = 2131951939;

  @StringRes
  public static final int common_in_motion = 2131951940;

  @StringRes
  public static final int common_invalid_value = 2131951941;

  @StringRes
  public static final int common_kcal = 2131951942;

  @StringRes
  public static final int common_km = 2131951943;

  @StringRes
  public static final int common_km_h = 2131951944;

  @StringRes
  public static final int common_latest_version = 2131951945;

  @StringRes
  public static final int common_loading = 2131951946;

  @StringRes
  public static final int common_login = 2131951947;

  @StringRes
  public static final int common_login_account = 2131951948;

  @StringRes
  public static final int common_login_fail = 2131951949;

  @StringRes
  public static final int common_network_not_available = 2131951950;

  @StringRes
  public static final int common_not_update = 2131951951;

  @StringRes
  public static final int common_open_on_phone = 2131951952;

  @StringRes
  public static final int common_post_notification_content = 2131951953;

  @StringRes
  public static final int common_post_notification_title = 2131951954;

  @StringRes
  public static final int common_quit_application = 2131951955;

  @StringRes
  public static final int common_reminder = 2131951956;

  @StringRes
  public static final int common_save_power_tips = 2131951957;

  @StringRes
  public static final int common_share = 2131951958;

  @StringRes
  public static final int common_share_camera_permission = 2131951959;

  @StringRes
  public static final int common_share_media_permission = 2131951960;

  @StringRes
  public static final int common_share_read_photo_permission = 2131951961;

  @StringRes
  public static final int common_signin_button_text = 2131951962;

  @StringRes
  public static final int common_signin_button_text_long = 2131951963;

  @StringRes
  public static final int common_sport_plan = 2131951964;

  @StringRes
  public static final int common_step = 2131951965;

  @StringRes
  public static final int common_step_global_reached = 2131951966;

  @StringRes
  public static final int common_step_goal_reach_text = 2131951967;

  @StringRes
  public static final int common_step_num = 2131951968;

  @StringRes
  public static final int common_sync_fail = 2131951969;

  @StringRes
  public static final int common_sync_recently_go_look = 2131951970;

  @StringRes
  public static final int common_three_circle = 2131951971;

  @StringRes
  public static final int common_total_cost_format = 2131951972;

  @StringRes
  public static final int common_tv_state_connected = 2131951973;

  @StringRes
  public static final int common_tv_state_disconnect = 2131951974;

  @StringRes
  public static final int common_update_now = 2131951975;

  @StringRes
  public static final int common_weight_notification = 2131951976;

  @StringRes
  public static final int common_workout_duration = 2131951977;

  @StringRes
  public static final int day_time_picker = 2131951979;

  @StringRes
  public static final int dec = 2131951980;

  @StringRes
  public static final int define_zxingandroidembedded = 2131951982;

  /**
   * The step from define_zxingandroidembedded (2131951982) is 257. Here 2131952239 is 0x7F13026F,
   * entry 623. Code that loops over a range of IDs between two fields would pick up values that no
   * field in this class names.
   */
  @StringRes
  public static final int end_exercise = 2131952239;

  @StringRes
  public static final int error_a11y_label = 2131952240;

  @StringRes
  public static final int error_icon_content_description = 2131952241;

  @StringRes
  public static final int exposed_dropdown_menu_content_description = 2131952243;

  @StringRes
  public static final int fab_transformation_scrim_behavior = 2131952244;

  @StringRes
  public static final int fab_transformation_sheet_behavior = 2131952245;

  @StringRes
  public static final int feb = 2131952246;

  @StringRes
  public static final int float_format = 2131952247;

  /**
   * The step from float_format (2131952247) is 265.
   */
  @StringRes
  public static final int health_take_picture_hint = 2131952512;

  @StringRes
  public static final int hide_bottom_view_on_scroll_behavior = 2131952537;

  @StringRes
  public static final int icon_content_description = 2131952538;

  @StringRes
  public static final int int_format = 2131952539;

  @StringRes
  public static final int item_view_role_description = 2131952540;

  @StringRes
  public static final int jan = 2131952541;

  @StringRes
  public static final int jul = 2131952542;

  @StringRes
  public static final int jun = 2131952543;

  @StringRes
  public static final int library_zxingandroidembedded_author = 2131952544;

  @StringRes
  public static final int library_zxingandroidembedded_authorWebsite = 2131952545;

  @StringRes
  public static final int library_zxingandroidembedded_isOpenSource = 2131952546;

  @StringRes
  public static final int library_zxingandroidembedded_libraryDescription = 2131952547;

  @StringRes
  public static final int library_zxingandroidembedded_libraryName = 2131952548;

  @StringRes
  public static final int library_zxingandroidembedded_libraryVersion = 2131952549;

  @StringRes
  public static final int library_zxingandroidembedded_libraryWebsite = 2131952550;

  @StringRes
  public static final int library_zxingandroidembedded_licenseId = 2131952551;

  @StringRes
  public static final int library_zxingandroidembedded_repositoryLink = 2131952552;

  @StringRes
  public static final int m3_ref_typeface_brand_medium = 2131952553;

  @StringRes
  public static final int m3_ref_typeface_brand_regular = 2131952554;

  @StringRes
  public static final int m3_ref_typeface_plain_medium = 2131952555;

  @StringRes
  public static final int m3_ref_typeface_plain_regular = 2131952556;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized = 2131952557;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952558;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952559;

  @StringRes
  public static final int m3_sys_motion_easing_emphasized_path_data = 2131952560;

  @StringRes
  public static final int m3_sys_motion_easing_legacy = 2131952561;

  @StringRes
  public static final int m3_sys_motion_easing_legacy_accelerate = 2131952562;

  @StringRes
  public static final int m3_sys_motion_easing_legacy_decelerate = 2131952563;

  @StringRes
  public static final int m3_sys_motion_easing_linear = 2131952564;

  @StringRes
  public static final int m3_sys_motion_easing_standard = 2131952565;

  @StringRes
  public static final int m3_sys_motion_easing_standard_accelerate = 2131952566;

  @StringRes
  public static final int m3_sys_motion_easing_standard_decelerate = 2131952567;

  @StringRes
  public static final int mar = 2131952568;

  @StringRes
  public static final int material_clock_display_divider = 2131952569;

  @StringRes
  public static final int material_clock_toggle_content_description = 2131952570;

  @StringRes
  public static final int material_hour_24h_suffix = 2131952571;

  @StringRes
  public static final int material_hour_selection = 2131952572;

  @StringRes
  public static final int material_hour_suffix = 2131952573;

  @StringRes
  public static final int material_minute_selection = 2131952574;

  @StringRes
  public static final int material_minute_suffix = 2131952575;

  @StringRes
  public static final int material_motion_easing_accelerated = 2131952576;

  @StringRes
  public static final int material_motion_easing_decelerated = 2131952577;

  @StringRes
  public static final int material_motion_easing_emphasized = 2131952578;

  @StringRes
  public static final int material_motion_easing_linear = 2131952579;

  @StringRes
  public static final int material_motion_easing_standard = 2131952580;

  @StringRes
  public static final int material_slider_range_end = 2131952581;

  @StringRes
  public static final int material_slider_range_start = 2131952582;

  @StringRes
  public static final int material_slider_value = 2131952583;

  @StringRes
  public static final int material_timepicker_am = 2131952584;

  @StringRes
  public static final int material_timepicker_clock_mode_description = 2131952585;

  @StringRes
  public static final int material_timepicker_hour = 2131952586;

  @StringRes
  public static final int material_timepicker_minute = 2131952587;

  @StringRes
  public static final int material_timepicker_pm = 2131952588;

  @StringRes
  public static final int material_timepicker_select_time = 2131952589;

  @StringRes
  public static final int material_timepicker_text_input_mode_description = 2131952590;

  @StringRes
  public static final int may = 2131952591;

  /**
   * The step from may (2131952591) is 51.
   */
  @StringRes
  public static final int mtrl_badge_numberless_content_description = 2131952642;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_checked = 2131952643;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_group_name = 2131952644;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952645;

  @StringRes
  public static final int mtrl_checkbox_button_icon_path_name = 2131952646;

  @StringRes
  public static final int mtrl_checkbox_button_path_checked = 2131952647;

  @StringRes
  public static final int mtrl_checkbox_button_path_group_name = 2131952648;

  @StringRes
  public static final int mtrl_checkbox_button_path_name = 2131952649;

  @StringRes
  public static final int mtrl_checkbox_button_path_unchecked = 2131952650;

  @StringRes
  public static final int mtrl_checkbox_state_description_checked = 2131952651;

  @StringRes
  public static final int mtrl_checkbox_state_description_indeterminate = 2131952652;

  @StringRes
  public static final int mtrl_checkbox_state_description_unchecked = 2131952653;

  @StringRes
  public static final int mtrl_chip_close_icon_content_description = 2131952654;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_content_description = 2131952655;

  @StringRes
  public static final int mtrl_exceed_max_badge_number_suffix = 2131952656;

  @StringRes
  public static final int mtrl_picker_a11y_next_month = 2131952657;

  @StringRes
  public static final int mtrl_picker_a11y_prev_month = 2131952658;

  @StringRes
  public static final int mtrl_picker_announce_current_range_selection = 2131952659;

  @StringRes
  public static final int mtrl_picker_announce_current_selection = 2131952660;

  @StringRes
  public static final int mtrl_picker_announce_current_selection_none = 2131952661;

  @StringRes
  public static final int mtrl_picker_cancel = 2131952662;

  @StringRes
  public static final int mtrl_picker_confirm = 2131952663;

  @StringRes
  public static final int mtrl_picker_date_header_selected = 2131952664;

  @StringRes
  public static final int mtrl_picker_date_header_title = 2131952665;

  @StringRes
  public static final int mtrl_picker_date_header_unselected = 2131952666;

  @StringRes
  public static final int mtrl_picker_day_of_week_column_header = 2131952667;

  @StringRes
  public static final int mtrl_picker_end_date_description = 2131952668;

  @StringRes
  public static final int mtrl_picker_invalid_format = 2131952669;

  @StringRes
  public static final int mtrl_picker_invalid_format_example = 2131952670;

  @StringRes
  public static final int mtrl_picker_invalid_format_use = 2131952671;

  @StringRes
  public static final int mtrl_picker_invalid_range = 2131952672;

  @StringRes
  public static final int mtrl_picker_navigate_to_current_year_description = 2131952673;

  @StringRes
  public static final int mtrl_picker_navigate_to_year_description = 2131952674;

  @StringRes
  public static final int mtrl_picker_out_of_range = 2131952675;

  @StringRes
  public static final int mtrl_picker_range_header_only_end_selected = 2131952676;

  @StringRes
  public static final int mtrl_picker_range_header_only_start_selected = 2131952677;

  @StringRes
  public static final int mtrl_picker_range_header_selected = 2131952678;

  @StringRes
  public static final int mtrl_picker_range_header_title = 2131952679;

  @StringRes
  public static final int mtrl_picker_range_header_unselected = 2131952680;

  @StringRes
  public static final int mtrl_picker_save = 2131952681;

  @StringRes
  public static final int mtrl_picker_start_date_description = 2131952682;

  @StringRes
  public static final int mtrl_picker_text_input_date_hint = 2131952683;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131952684;

  @StringRes
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131952685;

  @StringRes
  public static final int mtrl_picker_text_input_day_abbr = 2131952686;

  @StringRes
  public static final int mtrl_picker_text_input_month_abbr = 2131952687;

  @StringRes
  public static final int mtrl_picker_text_input_year_abbr = 2131952688;

  @StringRes
  public static final int mtrl_picker_today_description = 2131952689;

  @StringRes
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952690;

  @StringRes
  public static final int mtrl_picker_toggle_to_day_selection = 2131952691;

  @StringRes
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131952692;

  @StringRes
  public static final int mtrl_picker_toggle_to_year_selection = 2131952693;

  @StringRes
  public static final int mtrl_switch_thumb_group_name = 2131952694;

  @StringRes
  public static final int mtrl_switch_thumb_path_checked = 2131952695;

  @StringRes
  public static final int mtrl_switch_thumb_path_morphing = 2131952696;

  @StringRes
  public static final int mtrl_switch_thumb_path_name = 2131952697;

  @StringRes
  public static final int mtrl_switch_thumb_path_pressed = 2131952698;

  @StringRes
  public static final int mtrl_switch_thumb_path_unchecked = 2131952699;

  @StringRes
  public static final int mtrl_switch_track_decoration_path = 2131952700;

  @StringRes
  public static final int mtrl_switch_track_path = 2131952701;

  @StringRes
  public static final int mtrl_timepicker_cancel = 2131952702;

  @StringRes
  public static final int mtrl_timepicker_confirm = 2131952703;

  @StringRes
  public static final int no_network = 2131952704;

  @StringRes
  public static final int nov = 2131952705;

  @StringRes
  public static final int oct = 2131952706;

  @StringRes
  public static final int oneid_process_name = 2131952707;

  @StringRes
  public static final int os_dampingl_down_pull_refresh = 2131952708;

  @StringRes
  public static final int os_dampingl_loading = 2131952709;

  @StringRes
  public static final int os_dampingl_refresh_finish = 2131952710;

  @StringRes
  public static final int os_dampingl_refreshing = 2131952711;

  @StringRes
  public static final int os_dampingl_release_for_refresh = 2131952712;

  @StringRes
  public static final int os_dialog_input_tip_max = 2131952713;

  @StringRes
  public static final int os_fontweight_bold = 2131952714;

  @StringRes
  public static final int os_fontweight_medium = 2131952715;

  @StringRes
  public static final int os_fontweight_regular = 2131952716;

  @StringRes
  public static final int os_foot_opt_bar_more = 2131952717;

  @StringRes
  public static final int os_preference_dialog_negative_string = 2131952718;

  @StringRes
  public static final int os_preference_dialog_positive_string = 2131952719;

  @StringRes
  public static final int os_string_fold_dialog_title_verify = 2131952720;

  @StringRes
  public static final int os_string_talkback_untagged = 2131952721;

  @StringRes
  public static final int password_toggle_content_description = 2131952723;

  @StringRes
  public static final int path_arrow0 = 2131952724;

  @StringRes
  public static final int path_arrow1 = 2131952725;

  @StringRes
  public static final int path_arrow2 = 2131952726;

  @StringRes
  public static final int path_password_eye = 2131952727;

  @StringRes
  public static final int path_password_eye_mask_strike_through = 2131952728;

  @StringRes
  public static final int path_password_eye_mask_visible = 2131952729;

  @StringRes
  public static final int path_password_strike_through = 2131952730;

  @StringRes
  public static final int path_point0 = 2131952731;

  @StringRes
  public static final int path_point1 = 2131952732;

  @StringRes
  public static final int path_point2 = 2131952733;

  @StringRes
  public static final int pm = 2131952735;

  @StringRes
  public static final int reload = 2131952739;

  @StringRes
  public static final int sd_card_not = 2131952740;

  @StringRes
  public static final int sdk_config_agreement_url = 2131952741;

  @StringRes
  public static final int sdk_config_brand_id = 2131952742;

  @StringRes
  public static final int sdk_config_privacy_url = 2131952743;

  @StringRes
  public static final int sdk_orientation_support_mode = 2131952744;

  @StringRes
  public static final int sdk_text_actionbar = 2131952745;

  @StringRes
  public static final int sdk_text_agree = 2131952746;

  @StringRes
  public static final int sdk_text_auth_tips = 2131952747;

  @StringRes
  public static final int sdk_text_bind = 2131952748;

  @StringRes
  public static final int sdk_text_bind_phone = 2131952749;

  @StringRes
  public static final int sdk_text_declare = 2131952750;

  @StringRes
  public static final int sdk_text_login = 2131952751;

  @StringRes
  public static final int sdk_text_reject = 2131952752;

  @StringRes
  public static final int search_menu_title = 2131952753;

  @StringRes
  public static final int searchbar_scrolling_view_behavior = 2131952754;

  @StringRes
  public static final int searchview_clear_text_content_description = 2131952755;

  @StringRes
  public static final int searchview_navigation_content_description = 2131952756;

  @StringRes
  public static final int sep = 2131952757;

  @StringRes
  public static final int side_sheet_accessibility_pane_title = 2131952758;

  @StringRes
  public static final int side_sheet_behavior = 2131952759;

  /**
   * The step from side_sheet_behavior (2131952759) is 140.
   */
  @StringRes
  public static final int status_bar_notification_info_overflow = 2131952899;

  @StringRes
  public static final int tray__authority = 2131952902;

  @StringRes
  public static final int ucrop_crop = 2131952904;

  @StringRes
  public static final int ucrop_error_input_data_is_absent = 2131952905;

  @StringRes
  public static final int ucrop_label_edit_photo = 2131952906;

  @StringRes
  public static final int ucrop_label_original = 2131952907;

  @StringRes
  public static final int ucrop_menu_crop = 2131952908;

  @StringRes
  public static final int ucrop_mutate_exception_hint = 2131952909;

  @StringRes
  public static final int ucrop_rotate = 2131952910;

  @StringRes
  public static final int ucrop_scale = 2131952911;

  @StringRes
  public static final int widgetlib_fifth_week = 2131952913;

  @StringRes
  public static final int widgetlib_first_week = 2131952914;

  @StringRes
  public static final int widgetlib_format_month = 2131952915;

  @StringRes
  public static final int widgetlib_format_month_dot_day = 2131952916;

  @StringRes
  public static final int widgetlib_format_year = 2131952917;

  @StringRes
  public static final int widgetlib_format_year_month = 2131952918;

  @StringRes
  public static final int widgetlib_fourth_week = 2131952919;

  @StringRes
  public static final int widgetlib_history_data = 2131952920;

  @StringRes
  public static final int widgetlib_second_week = 2131952921;

  @StringRes
  public static final int widgetlib_third_week = 2131952922;

  @StringRes
  public static final int xn_accept = 2131952923;

  @StringRes
  public static final int xn_account_hint = 2131952924;

  @StringRes
  public static final int xn_account_id = 2131952925;

  @StringRes
  public static final int xn_account_id_digits = 2131952926;

  @StringRes
  public static final int xn_account_id_format_list_1 = 2131952927;

  @StringRes
  public static final int xn_account_id_format_list_2 = 2131952928;

  @StringRes
  public static final int xn_account_id_format_list_3 = 2131952929;

  @StringRes
  public static final int xn_account_id_format_list_4 = 2131952930;

  @StringRes
  public static final int xn_account_id_format_list_5 = 2131952931;

  @StringRes
  public static final int xn_account_id_format_note = 2131952932;

  @StringRes
  public static final int xn_account_id_hint = 2131952933;

  @StringRes
  public static final int xn_account_login = 2131952934;

  @StringRes
  public static final int xn_account_note_1 = 2131952935;

  @StringRes
  public static final int xn_account_pwd_error = 2131952936;

  @StringRes
  public static final int xn_account_type = 2131952937;

  @StringRes
  public static final int xn_account_update_tips = 2131952938;

  @StringRes
  public static final int xn_add_label = 2131952939;

  @StringRes
  public static final int xn_add_to_account = 2131952940;

  @StringRes
  public static final int xn_address = 2131952941;

  @StringRes
  public static final int xn_address_add = 2131952942;

  @StringRes
  public static final int xn_address_copy = 2131952943;

  @StringRes
  public static final int xn_address_default = 2131952944;

  @StringRes
  public static final int xn_address_default_set = 2131952945;

  @StringRes
  public static final int xn_address_delete = 2131952946;

  @StringRes
  public static final int xn_address_detail = 2131952947;

  @StringRes
  public static final int xn_address_edit = 2131952948;

  @StringRes
  public static final int xn_address_empty_note = 2131952949;

  @StringRes
  public static final int xn_address_max = 2131952950;

  @StringRes
  public static final int xn_address_num = 2131952951;

  @StringRes
  public static final int xn_agreement_privacy = 2131952952;

  @StringRes
  public static final int xn_and = 2131952953;

  @StringRes
  public static final int xn_app_name = 2131952954;

  @StringRes
  public static final int xn_authorization_note = 2131952955;

  @StringRes
  public static final int xn_back = 2131952956;

  @StringRes
  public static final int xn_bind_contact_tips = 2131952957;

  @StringRes
  public static final int xn_bind_email = 2131952958;

  @StringRes
  public static final int xn_bind_phone = 2131952959;

  @StringRes
  public static final int xn_bind_third = 2131952960;

  @StringRes
  public static final int xn_bind_tips = 2131952961;

  @StringRes
  public static final int xn_binding_authorization = 2131952962;

  @StringRes
  public static final int xn_binding_for = 2131952963;

  @StringRes
  public static final int xn_binding_third_tips = 2131952964;

  @StringRes
  public static final int xn_binding_to_account = 2131952965;

  @StringRes
  public static final int xn_birthday = 2131952966;

  @StringRes
  public static final int xn_birthday_error = 2131952967;

  @StringRes
  public static final int xn_boot_success = 2131952968;

  @StringRes
  public static final int xn_boot_success_tips = 2131952969;

  @StringRes
  public static final int xn_bound = 2131952970;

  @StringRes
  public static final int xn_bound_note = 2131952971;

  @StringRes
  public static final int xn_bound_to = 2131952972;

  @StringRes
  public static final int xn_brand = 2131952973;

  @StringRes
  public static final int xn_browser_unavailable = 2131952974;

  @StringRes
  public static final int xn_cancel = 2131952975;

  @StringRes
  public static final int xn_cannot_bind = 2131952976;

  @StringRes
  public static final int xn_cannot_bind_note = 2131952977;

  @StringRes
  public static final int xn_cannot_modify = 2131952978;

  @StringRes
  public static final int xn_captcha_error = 2131952979;

  @StringRes
  public static final int xn_change = 2131952980;

  @StringRes
  public static final int xn_change_avatar = 2131952981;

  @StringRes
  public static final int xn_change_avatar_list_1 = 2131952982;

  @StringRes
  public static final int xn_change_avatar_list_2 = 2131952983;

  @StringRes
  public static final int xn_china = 2131952984;

  @StringRes
  public static final int xn_clear_all = 2131952985;

  @StringRes
  public static final int xn_clear_note = 2131952986;

  @StringRes
  public static final int xn_clear_title = 2131952987;

  @StringRes
  public static final int xn_cloud_open = 2131952988;

  @StringRes
  public static final int xn_cloud_services_card = 2131952989;

  @StringRes
  public static final int xn_code_error = 2131952990;

  @StringRes
  public static final int xn_code_hint = 2131952991;

  @StringRes
  public static final int xn_confirm = 2131952992;

  @StringRes
  public static final int xn_contact = 2131952993;

  @StringRes
  public static final int xn_contact_email = 2131952994;

  @StringRes
  public static final int xn_contact_full_name = 2131952995;

  @StringRes
  public static final int xn_contact_phone = 2131952996;

  @StringRes
  public static final int xn_country_hint = 2131952997;

  @StringRes
  public static final int xn_country_region_hint = 2131952998;

  @StringRes
  public static final int xn_delete = 2131952999;

  @StringRes
  public static final int xn_delete_data = 2131953000;

  @StringRes
  public static final int xn_dialog_set_pwd = 2131953001;

  @StringRes
  public static final int xn_district = 2131953002;

  @StringRes
  public static final int xn_don = 2131953003;

  @StringRes
  public static final int xn_edit_address_list_1 = 2131953004;

  @StringRes
  public static final int xn_edit_address_list_2 = 2131953005;

  @StringRes
  public static final int xn_email = 2131953006;

  @StringRes
  public static final int xn_email_digits = 2131953007;

  @StringRes
  public static final int xn_email_middle = 2131953008;

  @StringRes
  public static final int xn_email_not_exist = 2131953009;

  @StringRes
  public static final int xn_email_phone_hint = 2131953010;

  @StringRes
  public static final int xn_emergency_contact = 2131953011;

  @StringRes
  public static final int xn_enter_now = 2131953012;

  @StringRes
  public static final int xn_enter_user_center = 2131953013;

  @StringRes
  public static final int xn_facebook = 2131953014;

  @StringRes
  public static final int xn_facebook_title = 2131953015;

  @StringRes
  public static final int xn_faq = 2131953016;

  @StringRes
  public static final int xn_female = 2131953017;

  @StringRes
  public static final int xn_fill_signature = 2131953018;

  @StringRes
  public static final int xn_find_pwd_success = 2131953019;

  @StringRes
  public static final int xn_forget_pwd = 2131953020;

  @StringRes
  public static final int xn_forget_pwd_title = 2131953021;

  @StringRes
  public static final int xn_frequent_count = 2131953022;

  @StringRes
  public static final int xn_frequent_operation = 2131953023;

  @StringRes
  public static final int xn_frequent_operation_note = 2131953024;

  @StringRes
  public static final int xn_frequent_operation_pwd = 2131953025;

  @StringRes
  public static final int xn_frozen_tips = 2131953026;

  @StringRes
  public static final int xn_full_name = 2131953027;

  @StringRes
  public static final int xn_full_name_empty = 2131953028;

  @StringRes
  public static final int xn_gender = 2131953029;

  @StringRes
  public static final int xn_get_code = 2131953030;

  @StringRes
  public static final int xn_give_up = 2131953031;

  @StringRes
  public static final int xn_give_up_edit = 2131953032;

  @StringRes
  public static final int xn_go_logout = 2131953033;

  @StringRes
  public static final int xn_go_setting = 2131953034;

  @StringRes
  public static final int xn_google = 2131953035;

  @StringRes
  public static final int xn_google_title = 2131953036;

  @StringRes
  public static final int xn_got_it = 2131953037;

  @StringRes
  public static final int xn_graphic_code_hint = 2131953038;

  @StringRes
  public static final int xn_harassment_number = 2131953039;

  @StringRes
  public static final int xn_help_and_private = 2131953040;

  @StringRes
  public static final int xn_help_center = 2131953041;

  @StringRes
  public static final int xn_info_improve = 2131953042;

  @StringRes
  public static final int xn_input_email = 2131953043;

  @StringRes
  public static final int xn_input_phone = 2131953044;

  @StringRes
  public static final int xn_label = 2131953045;

  @StringRes
  public static final int xn_label_list_1 = 2131953046;

  @StringRes
  public static final int xn_label_list_2 = 2131953047;

  @StringRes
  public static final int xn_label_list_3 = 2131953048;

  @StringRes
  public static final int xn_label_list_4 = 2131953049;

  @StringRes
  public static final int xn_language = 2131953050;

  @StringRes
  public static final int xn_limit_day = 2131953051;

  @StringRes
  public static final int xn_limit_month = 2131953052;

  @StringRes
  public static final int xn_line_app = 2131953053;

  @StringRes
  public static final int xn_line_app_title = 2131953054;

  @StringRes
  public static final int xn_link_copy = 2131953055;

  @StringRes
  public static final int xn_loading = 2131953056;

  @StringRes
  public static final int xn_loading_login = 2131953057;

  @StringRes
  public static final int xn_loading_verify_account = 2131953058;

  @StringRes
  public static final int xn_login = 2131953059;

  @StringRes
  public static final int xn_login_again = 2131953060;

  @StringRes
  public static final int xn_login_again_by_code = 2131953061;

  @StringRes
  public static final int xn_login_again_by_pwd = 2131953062;

  @StringRes
  public static final int xn_login_app = 2131953063;

  @StringRes
  public static final int xn_login_by_code = 2131953064;

  @StringRes
  public static final int xn_login_by_pwd = 2131953065;

  @StringRes
  public static final int xn_login_help = 2131953066;

  @StringRes
  public static final int xn_login_manage = 2131953067;

  @StringRes
  public static final int xn_login_note = 2131953068;

  @StringRes
  public static final int xn_login_note_1 = 2131953069;

  @StringRes
  public static final int xn_login_note_title = 2131953070;

  @StringRes
  public static final int xn_login_or_register = 2131953071;

  @StringRes
  public static final int xn_login_success = 2131953072;

  @StringRes
  public static final int xn_logout = 2131953073;

  @StringRes
  public static final int xn_logout_account = 2131953074;

  @StringRes
  public static final int xn_logout_now = 2131953075;

  @StringRes
  public static final int xn_logout_pwd_note = 2131953076;

  @StringRes
  public static final int xn_logout_tips = 2131953077;

  @StringRes
  public static final int xn_man = 2131953078;

  @StringRes
  public static final int xn_merge_title = 2131953079;

  @StringRes
  public static final int xn_merge_title_1 = 2131953080;

  @StringRes
  public static final int xn_merge_title_2 = 2131953081;

  @StringRes
  public static final int xn_midpoint = 2131953082;

  @StringRes
  public static final int xn_modify_account_id = 2131953083;

  @StringRes
  public static final int xn_modify_full_name = 2131953084;

  @StringRes
  public static final int xn_modify_id_note = 2131953085;

  @StringRes
  public static final int xn_modify_nickname = 2131953086;

  @StringRes
  public static final int xn_my_address = 2131953087;

  @StringRes
  public static final int xn_need_open = 2131953088;

  @StringRes
  public static final int xn_net_unavailable = 2131953089;

  @StringRes
  public static final int xn_new_pwd = 2131953090;

  @StringRes
  public static final int xn_next = 2131953091;

  @StringRes
  public static final int xn_nickname_empty = 2131953092;

  @StringRes
  public static final int xn_nickname_label = 2131953093;

  @StringRes
  public static final int xn_no_net = 2131953094;

  @StringRes
  public static final int xn_no_result = 2131953095;

  @StringRes
  public static final int xn_no_wifi = 2131953096;

  @StringRes
  public static final int xn_not_exist = 2131953097;

  @StringRes
  public static final int xn_not_exist_prefix = 2131953098;

  @StringRes
  public static final int xn_not_exist_suffix = 2131953099;

  @StringRes
  public static final int xn_not_filled_in = 2131953100;

  @StringRes
  public static final int xn_not_login_now = 2131953101;

  @StringRes
  public static final int xn_not_logout_now = 2131953102;

  @StringRes
  public static final int xn_not_open = 2131953103;

  @StringRes
  public static final int xn_not_select_tips = 2131953104;

  @StringRes
  public static final int xn_not_set_pwd = 2131953105;

  @StringRes
  public static final int xn_num_c_digits = 2131953106;

  @StringRes
  public static final int xn_num_digits = 2131953107;

  @StringRes
  public static final int xn_old_account_note = 2131953108;

  @StringRes
  public static final int xn_old_password = 2131953109;

  @StringRes
  public static final int xn_open = 2131953110;

  @StringRes
  public static final int xn_open_cloud_pwd_tips = 2131953111;

  @StringRes
  public static final int xn_operating_address = 2131953112;

  @StringRes
  public static final int xn_party_login = 2131953113;

  @StringRes
  public static final int xn_perfect_info = 2131953114;

  @StringRes
  public static final int xn_person_info = 2131953115;

  @StringRes
  public static final int xn_phone = 2131953116;

  @StringRes
  public static final int xn_phone_empty = 2131953117;

  @StringRes
  public static final int xn_phone_middle = 2131953118;

  @StringRes
  public static final int xn_phone_not_exist = 2131953119;

  @StringRes
  public static final int xn_phone_num = 2131953120;

  @StringRes
  public static final int xn_please_select = 2131953121;

  @StringRes
  public static final int xn_postcode = 2131953122;

  @StringRes
  public static final int xn_privacy_center = 2131953123;

  @StringRes
  public static final int xn_privacy_help = 2131953124;

  @StringRes
  public static final int xn_privacy_no_net = 2131953125;

  @StringRes
  public static final int xn_privacy_notify_msg = 2131953126;

  @StringRes
  public static final int xn_privacy_notify_title = 2131953127;

  @StringRes
  public static final int xn_privacy_policy = 2131953128;

  @StringRes
  public static final int xn_privacy_update_detail = 2131953129;

  @StringRes
  public static final int xn_privacy_update_tips = 2131953130;

  @StringRes
  public static final int xn_privacy_update_title = 2131953131;

  @StringRes
  public static final int xn_privacy_version = 2131953132;

  @StringRes
  public static final int xn_province = 2131953133;

  @StringRes
  public static final int xn_pwd = 2131953134;

  @StringRes
  public static final int xn_pwd_change = 2131953135;

  @StringRes
  public static final int xn_pwd_confirm = 2131953136;

  @StringRes
  public static final int xn_pwd_digits = 2131953137;

  @StringRes
  public static final int xn_pwd_error = 2131953138;

  @StringRes
  public static final int xn_pwd_format = 2131953139;

  @StringRes
  public static final int xn_pwd_format_list_1 = 2131953140;

  @StringRes
  public static final int xn_pwd_format_list_2 = 2131953141;

  @StringRes
  public static final int xn_pwd_format_list_3 = 2131953142;

  @StringRes
  public static final int xn_pwd_limit = 2131953143;

  @StringRes
  public static final int xn_pwd_manage = 2131953144;

  @StringRes
  public static final int xn_pwd_not_same = 2131953145;

  @StringRes
  public static final int xn_pwd_too_weak = 2131953146;

  @StringRes
  public static final int xn_quick_understand = 2131953147;

  @StringRes
  public static final int xn_quick_understand_app = 2131953148;

  @StringRes
  public static final int xn_read_agreement = 2131953149;

  @StringRes
  public static final int xn_read_provider_desc = 2131953150;

  @StringRes
  public static final int xn_read_provider_label = 2131953151;

  @StringRes
  public static final int xn_refuse = 2131953152;

  @StringRes
  public static final int xn_region = 2131953153;

  @StringRes
  public static final int xn_region_empty = 2131953154;

  @StringRes
  public static final int xn_register_success = 2131953155;

  @StringRes
  public static final int xn_reloading = 2131953156;

  @StringRes
  public static final int xn_removing = 2131953157;

  @StringRes
  public static final int xn_request_timeout = 2131953158;

  @StringRes
  public static final int xn_resend = 2131953159;

  @StringRes
  public static final int xn_resend_code = 2131953160;

  @StringRes
  public static final int xn_restore_factory_settings = 2131953161;

  @StringRes
  public static final int xn_safe_center = 2131953162;

  @StringRes
  public static final int xn_safe_detail = 2131953163;

  @StringRes
  public static final int xn_safe_improve = 2131953164;

  @StringRes
  public static final int xn_safe_info = 2131953165;

  @StringRes
  public static final int xn_safe_more = 2131953166;

  @StringRes
  public static final int xn_safe_msg = 2131953167;

  @StringRes
  public static final int xn_safe_note = 2131953168;

  @StringRes
  public static final int xn_safe_set_pwd_tips = 2131953169;

  @StringRes
  public static final int xn_safe_title = 2131953170;

  @StringRes
  public static final int xn_save_data = 2131953171;

  @StringRes
  public static final int xn_save_pwd = 2131953172;

  @StringRes
  public static final int xn_save_success = 2131953173;

  @StringRes
  public static final int xn_secrecy = 2131953174;

  @StringRes
  public static final int xn_security_note_title = 2131953175;

  @StringRes
  public static final int xn_security_notify = 2131953176;

  @StringRes
  public static final int xn_see_more = 2131953177;

  @StringRes
  public static final int xn_select_gender = 2131953178;

  @StringRes
  public static final int xn_select_reset = 2131953179;

  @StringRes
  public static final int xn_sent = 2131953180;

  @StringRes
  public static final int xn_set = 2131953181;

  @StringRes
  public static final int xn_set_cloud_services = 2131953182;

  @StringRes
  public static final int xn_set_net = 2131953183;

  @StringRes
  public static final int xn_set_net_note = 2131953184;

  @StringRes
  public static final int xn_set_pwd = 2131953185;

  @StringRes
  public static final int xn_set_pwd_note = 2131953186;

  @StringRes
  public static final int xn_set_pwd_note_msg = 2131953187;

  @StringRes
  public static final int xn_set_safe = 2131953188;

  @StringRes
  public static final int xn_setting_sub = 2131953189;

  @StringRes
  public static final int xn_signature = 2131953190;

  @StringRes
  public static final int xn_skip = 2131953191;

  @StringRes
  public static final int xn_sms_req_reminder_cancel = 2131953192;

  @StringRes
  public static final int xn_sms_req_reminder_continue = 2131953193;

  @StringRes
  public static final int xn_sms_req_reminder_msg = 2131953194;

  @StringRes
  public static final int xn_star = 2131953195;

  @StringRes
  public static final int xn_switch_account = 2131953196;

  @StringRes
  public static final int xn_sync_note = 2131953197;

  @StringRes
  public static final int xn_sync_title = 2131953198;

  @StringRes
  public static final int xn_u_agreement = 2131953199;

  @StringRes
  public static final int xn_u_update = 2131953200;

  @StringRes
  public static final int xn_unbind = 2131953201;

  @StringRes
  public static final int xn_unbind_contact_tips = 2131953202;

  @StringRes
  public static final int xn_unbind_tips = 2131953203;

  @StringRes
  public static final int xn_unbound_go = 2131953204;

  @StringRes
  public static final int xn_unbound_msg = 2131953205;

  @StringRes
  public static final int xn_unbound_not_now = 2131953206;

  @StringRes
  public static final int xn_unbound_now = 2131953207;

  @StringRes
  public static final int xn_unbound_title = 2131953208;

  @StringRes
  public static final int xn_update_detail_1 = 2131953209;

  @StringRes
  public static final int xn_update_detail_2 = 2131953210;

  @StringRes
  public static final int xn_update_detail_3 = 2131953211;

  @StringRes
  public static final int xn_update_note = 2131953212;

  @StringRes
  public static final int xn_upload_img_failed = 2131953213;

  @StringRes
  public static final int xn_user_agreement = 2131953214;

  @StringRes
  public static final int xn_user_agreement_version = 2131953215;

  @StringRes
  public static final int xn_verify_account = 2131953216;

  @StringRes
  public static final int xn_verify_account_note = 2131953217;

  @StringRes
  public static final int xn_verify_code = 2131953218;

  @StringRes
  public static final int xn_verify_email = 2131953219;

  @StringRes
  public static final int xn_verify_email_note = 2131953220;

  @StringRes
  public static final int xn_verify_phone = 2131953221;

  @StringRes
  public static final int xn_verify_phone_note = 2131953222;

  @StringRes
  public static final int xn_verify_pwd = 2131953223;

  @StringRes
  public static final int xn_verify_pwd_note = 2131953224;

  @StringRes
  public static final int xn_verifying_account = 2131953225;

  @StringRes
  public static final int xn_view_help = 2131953226;

  @StringRes
  public static final int xn_view_more = 2131953227;

  @StringRes
  public static final int xn_vk_app = 2131953228;

  @StringRes
  public static final int xn_vk_app_title = 2131953229;

  @StringRes
  public static final int xn_warranty_card = 2131953230;

  @StringRes
  public static final int xn_write_provider_desc = 2131953231;

  @StringRes
  public static final int xn_write_provider_label = 2131953232;

  @StringRes
  public static final int zxing_app_name = 2131953233;

  @StringRes
  public static final int zxing_button_ok = 2131953234;

  @StringRes
  public static final int zxing_msg_camera_framework_bug = 2131953235;

  /**
   * This is the highest value in the class: 2131953236 is 0x7F130654, entry 1620. It is well below
   * Integer.MAX_VALUE (2147483647), so every ID here is a positive int.
   */
  @StringRes
  public static final int zxing_msg_default_status = 2131953236;

  /**
   * With this constructor private and the class final, the class can be neither instantiated nor
   * subclassed. Without it, Java would add a public no-argument constructor. The class serves only
   * as a holder for the constants above.
   */
  private string() {}
}

public static final class layout {
    public static final int layout_confirm = 2131558464;
    public static final int layout_control = 2131558465;
    public static final int layout_detail = 2131558466;

    private layout() {
    }
}
}
