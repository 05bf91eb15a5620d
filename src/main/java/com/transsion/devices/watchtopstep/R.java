package com.transsion.devices.watchtopstep;

public final class R {
/**
 * Holds the integer IDs of the drawable resources packaged with this app. Code passes them to the
 * platform's resource lookups instead of file names. Each value must match the resource table
 * built into the same package. If a number is edited by hand, a lookup can return a different
 * drawable, or throw Resources.NotFoundException when no entry has that ID. Every field is a
 * static final int with a constant initializer, so the Java compiler copies the number into each
 * class that reads it. A changed value reaches callers only after they are rebuilt.
 */
public static final class drawable {
  /**
   * Each ID follows the platform's 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
   * index. Here 0x7f0800f6 splits into package 0x7f, type 0x08 and entry 0x00f6, which is 246.
   * Every field in this class shares the 0x7f08 upper half, so only the entry index tells two
   * drawables apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800f6;

  /**
   * Names run in alphabetical order and IDs rise with them. This first step is a single increment,
   * 0x00f6 to 0x00f7, but later steps are not always one.
   */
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
   * This is the last name with the abc_ prefix. Its ID, 0x7f080144, is followed by 0x7f08014b, so
   * the entry index jumps by 7 here. The next ID cannot be found by adding one to the current one.
   * Iterating over a numeric range would hit indexes that no field in this class holds.
   */
  public static final int abc_vector_test = 0x7f080144;

  /**
   * Entry 0x014b is the first ID after a gap. Code that stores an ID, for example in saved state,
   * should store the value read from this field rather than an offset from a neighbouring one.
   */
  public static final int app_ic_transparent = 0x7f08014b;

  public static final int avd_hide_password = 0x7f08014d;

  public static final int avd_show_password = 0x7f08014e;

  public static final int bg_item_view_drawable = 0x7f08014f;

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
   * The index jumps from 0x015c to 0x0168 here, a gap of 12. Unlike that gap, the common_ entries
   * that follow run without gaps up to 0x018d.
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

  /**
   * Here 0x0193 is followed by 0x01af, and this field is followed by 0x01f5 and then 0x0269. Gaps
   * of this size are why the ID range is not a usable count of drawables.
   */
  public static final int device_circle_white = 0x7f0801af;

  public static final int device_selector_switch = 0x7f0801f5;

  public static final int down_arrow_drawable = 0x7f080269;

  public static final int fc_dial_custom_default_bg = 0x7f08026a;

  public static final int fc_dial_custom_style_black = 0x7f08026b;

  public static final int fc_dial_custom_style_gray = 0x7f08026c;

  public static final int fc_dial_custom_style_green = 0x7f08026d;

  public static final int fc_dial_custom_style_white = 0x7f08026e;

  public static final int fc_dial_custom_style_yellow = 0x7f08026f;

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
   * The index jumps from 0x02d4 to 0x0373 before the m3_ names begin. As elsewhere, only the
   * listed fields are valid drawable IDs from this class.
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
   * The index jumps again, from 0x0387 to 0x038d. Order is by name, so a new name sorting between
   * two fields would take an index between theirs, or shift later indexes.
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
   * These three fields share a stem and differ only in the final suffix. Each has its own ID
   * (0x0431, 0x0432, 0x0433), and they are not interchangeable. Code choosing one at run time has
   * to map to the specific field.
   */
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
   * The index jumps from 0x04c0 to 0x0507 between these neighbouring names.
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

  /**
   * The index jumps from 0x0574 to 0x0576, skipping a single entry.
   */
  public static final int wheel_bg = 0x7f080576;

  public static final int widgetlib_bg_24_btn = 0x7f080577;

  public static final int widgetlib_bg_week_blue = 0x7f080578;

  public static final int widgetlib_bg_week_gray = 0x7f080579;

  public static final int widgetlib_circle_blue = 0x7f08057a;

  public static final int widgetlib_circle_gray = 0x7f08057b;

  public static final int widgetlib_ic_back = 0x7f08057c;

  public static final int widgetlib_selector_bg_itemview = 0x7f08057d;

  /**
   * The xn_ group runs without gaps from 0x057e to 0x05d1, which is 84 entries (0x05d1 minus
   * 0x057e is 83, plus one). That holds only for the fields as listed, not as a rule for the
   * table.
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
   * This is the highest ID in the class, 0x7f0805d1. No field is 0. The platform uses 0 as "no
   * resource", so callers can use 0 to mean no drawable without clashing with a real ID.
   */
  public static final int xn_wifi = 0x7f0805d1;

  /**
   * The class only carries constants. The private constructor and the final class stop instances
   * and subclasses, so fields are always read statically.
   */
  private drawable() {
  }
}

/**
 * Every field is a public static final int set from a literal, so each one is a compile-time
 * constant. javac copies the value into every class that reads it, so a changed value here reaches
 * a caller only after that caller is recompiled. The same property lets these names serve as
 * switch case labels and annotation arguments. Every constant is a plain int, so nothing in the
 * type keeps one id apart from another or from any other int. Passing the wrong field, or an
 * arbitrary number, still compiles.
 */
public static final class id {
    /**
     * Every value in this class lies between 2131361793 and 2131363456, so none is 0 or negative.
     * A caller can use 0 or -1 as a "no id" marker without clashing with any constant here.
     * Declaration order does not follow numeric order: these four BaseQuickAdapter_ ids are
     * 2131361795 to 2131361798, yet BOTTOM_END, declared after them, is 2131361793. Code must not
     * infer one id from the position of another in this list.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361795;
    public static final int BaseQuickAdapter_dragging_support = 2131361796;
    public static final int BaseQuickAdapter_swiping_support = 2131361797;
    public static final int BaseQuickAdapter_viewholder_support = 2131361798;
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int NO_DEBUG = 2131361802;
    /**
     * These names read like flags, but each is an ordinary id. OR-ing them gives a new int rather
     * than a set. For example, SHOW_PATH | SHOW_PROGRESS = 2131361805 | 2131361806 = 2131361807,
     * and no field in this class holds that value.
     */
    public static final int SHOW_ALL = 2131361804;
    public static final int SHOW_PATH = 2131361805;
    public static final int SHOW_PROGRESS = 2131361806;
    public static final int TOP_END = 2131361808;
    public static final int TOP_START = 2131361809;
    public static final int accelerate = 2131361810;
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * The ids in this group follow the sort order of the names, not the numeric suffix. _0 is
     * 2131361812 and _1 is 2131361813, but the next value, 2131361814, belongs to _10, while _2 is
     * 2131361824. So _0 + n gives _n only for n = 0 and n = 1. Mapping an index to one of these 32
     * ids takes an explicit table.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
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
    /**
     * Numbering skips values. action_divider is 2131361861, action_image is 2131361863 and
     * action_menu_divider is 2131361865, with no field holding 2131361862 or 2131361864. Across
     * the class the range 2131361793 to 2131363456 spans 1664 values, while only 1062 fields are
     * declared. Neither the count of fields nor membership in this class can be derived from the
     * bounds.
     */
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
    public static final int auto_crop = 2131361929;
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
    /**
     * centerCrop (2131362027) and center_crop (2131362029) are distinct ids, and so are
     * centerInside and the other center_ ids. Which one a caller uses matters.
     */
    public static final int centerCrop = 2131362027;
    public static final int centerInside = 2131362028;
    public static final int center_crop = 2131362029;
    public static final int center_horizontal = 2131362030;
    public static final int center_vertical = 2131362031;
    public static final int chain = 2131362032;
    public static final int chain2 = 2131362033;
    /**
     * check_box (2131362035) and checkbox (2131362037) are distinct ids. They are not
     * interchangeable even though the names differ only by an underscore.
     */
    public static final int check_box = 2131362035;
    public static final int check_select_item = 2131362036;
    public static final int checkbox = 2131362037;
    public static final int checked = 2131362038;
    public static final int chronometer = 2131362039;
    public static final int circle = 2131362040;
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
    public static final int devide_line = 2131362196;
    public static final int dialog = 2131362197;
    public static final int dialog_button = 2131362198;
    public static final int dialog_progress_bar = 2131362199;
    public static final int dialog_progress_tv = 2131362200;
    public static final int dialog_title_divider = 2131362201;
    public static final int disjoint = 2131362208;
    public static final int districtInput = 2131362210;
    public static final int districtLabel = 2131362211;
    /**
     * downArrow (2131362217) and down_arrow (2131362218) are two separate ids with different
     * values. Choosing the wrong spelling compiles and silently refers to a different value.
     */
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
     * float_item0 to float_item2 are 2131362306 to 2131362308, and float_main is the next value,
     * 2131362309. A loop over float_item0 + i must stop at i < 3, or it reaches float_main.
     */
    public static final int float_item0 = 2131362306;
    public static final int float_item1 = 2131362307;
    public static final int float_item2 = 2131362308;
    public static final int float_main = 2131362309;
    public static final int floating = 2131362310;
    public static final int forever = 2131362313;
    /**
     * forgetPwd (2131362314) and forgotPwd (2131362315) are two different ids. Each must be
     * referenced by its exact name.
     */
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
    public static final int iv_left_img = 2131362472;
    public static final int iv_network = 2131362477;
    public static final int iv_pb = 2131362478;
    public static final int iv_pic_select = 2131362481;
    public static final int iv_qrcode = 2131362483;
    public static final int iv_right = 2131362485;
    public static final int iv_share_icon = 2131362487;
    public static final int iv_sport_plan = 2131362498;
    public static final int iv_three_circle = 2131362503;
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
     * level1 to level4 are 2131362536 to 2131362539, and level_image_1 to level_image_4 follow at
     * 2131362540 to 2131362543. Here level_image_n equals leveln + 4, but that offset is only a
     * property of the values shown. The class keeps no such rule, as the
     * accessibility_custom_action_ ids prove.
     */
    public static final int level1 = 2131362536;
    public static final int level2 = 2131362537;
    public static final int level3 = 2131362538;
    public static final int level4 = 2131362539;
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
    /**
     * listView (2131362555) and listView2 (2131362556) are separate ids. The suffix is part of the
     * name, not an index, so listView + 1 equals listView2 only by value order here.
     */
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
    /**
     * loadingView (2131362588) and loading_view (2131362591) are different ids, and
     * os_loading_view is a third one. Mixing them up compiles without any warning.
     */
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
    /**
     * progressBar (2131362870), progress_bar (2131362871) and the other progress_ ids all hold
     * different values. A lookup by one will never match a value stored under another.
     */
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
    /**
     * radioButton (2131362900) and radio_button (2131362901) are distinct ids and do not alias
     * each other.
     */
    public static final int radioButton = 2131362900;
    public static final int radio_button = 2131362901;
    public static final int reLoading = 2131362908;
    public static final int rectangle = 2131362909;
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
    /**
     * The tag_ ids, like the view_tree_ and other _tag ids, are plain ints like every other field
     * here. The class itself gives no sign of which ids serve as keys and which name views, so the
     * distinction must come from the code that uses them.
     */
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
     * Java names are case-sensitive. This field is tv_Negative with a capital N, while the
     * matching positive one is tv_positive. Each must be written exactly as declared.
     */
    public static final int tv_Negative = 2131363193;
    public static final int tv_camera = 2131363206;
    public static final int tv_cancel = 2131363207;
    public static final int tv_content = 2131363215;
    public static final int tv_device_name = 2131363227;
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
    public static final int view_divider = 2131363393;
    public static final int view_offset_helper = 2131363394;
    public static final int view_overlay = 2131363395;
    public static final int view_red_point = 2131363398;
    public static final int view_space = 2131363399;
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
     * The zxing_ ids run consecutively from 2131363444 to 2131363456, and the last one is the
     * largest value in the class. That leaves 16120191 between it and Integer.MAX_VALUE, so adding
     * a small offset to any id here cannot overflow an int. It can still land on a value no field
     * holds.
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
     * The class holds only static constants and no instance state. The private constructor stops
     * any other class from creating an instance, and the final modifier stops subclassing. Fields
     * are reached only as R.id.name.
     */
    private id() {
    }
}

/**
 * Holds the integer ids of the string resources packaged with this app, one field per string name.
 * Each id packs three fields: the top byte is the package (0x7f, the app's own package), the next
 * byte is the resource type (0x13 for strings here), and the low 16 bits are the entry index. For
 * example, 0x7f130000 is package 0x7f, type 0x13, entry 0. The values must agree with the compiled
 * resource table shipped in the same build. If one is changed by hand, a lookup such as
 * Resources.getString either resolves to a different string or throws Resources.NotFoundException.
 * Every id here is positive and nonzero, so none can be mistaken for 0, the conventional "no
 * resource" value. Ids are assigned when resources are compiled and can shift when strings are
 * added, removed or renamed. An id should not be persisted or sent off the device expecting it to
 * name the same string in another build.
 */
public static final class string {
  /**
   * Entry index 0, the first id of the string type. In this file, ids rise with the field name's
   * character order, so this name sorts first.
   */
  public static final int AD = 0x7f130000;
  public static final int AE = 0x7f130001;
  public static final int AF = 0x7f130002;
  public static final int AG = 0x7f130003;
  public static final int AL = 0x7f130004;
  public static final int AM = 0x7f130005;
  public static final int AO = 0x7f130006;
  public static final int AR = 0x7f130007;
  public static final int AT = 0x7f130008;
  public static final int AU = 0x7f130009;
  public static final int AZ = 0x7f13000a;
  public static final int BA = 0x7f13000b;
  public static final int BB = 0x7f13000c;
  public static final int BD = 0x7f13000d;
  public static final int BE = 0x7f13000e;
  public static final int BF = 0x7f13000f;
  public static final int BG = 0x7f130010;
  public static final int BH = 0x7f130011;
  public static final int BI = 0x7f130012;
  public static final int BJ = 0x7f130013;
  public static final int BN = 0x7f130014;
  public static final int BO = 0x7f130015;
  public static final int BR = 0x7f130016;
  public static final int BS = 0x7f130017;
  public static final int BT = 0x7f130018;
  public static final int BW = 0x7f130019;
  public static final int BY = 0x7f13001a;
  public static final int BZ = 0x7f13001b;
  public static final int CA = 0x7f13001c;
  /**
   * A three-letter name sits in plain character order among the two-letter ones. CAR comes after
   * CA (0x7f13001c) and before CD (0x7f13001e), and its id falls between theirs.
   */
  public static final int CAR = 0x7f13001d;
  public static final int CD = 0x7f13001e;
  public static final int CF = 0x7f13001f;
  public static final int CG = 0x7f130020;
  public static final int CH = 0x7f130021;
  public static final int CI = 0x7f130022;
  public static final int CK = 0x7f130023;
  public static final int CL = 0x7f130024;
  public static final int CM = 0x7f130025;
  public static final int CN = 0x7f130026;
  public static final int CO = 0x7f130027;
  public static final int COG = 0x7f130028;
  public static final int CR = 0x7f130029;
  public static final int CU = 0x7f13002a;
  public static final int CV = 0x7f13002b;
  public static final int CY = 0x7f13002c;
  public static final int CZ = 0x7f13002d;
  public static final int DE = 0x7f13002e;
  public static final int DJ = 0x7f13002f;
  public static final int DK = 0x7f130030;
  public static final int DM = 0x7f130031;
  public static final int DO = 0x7f130032;
  public static final int DZ = 0x7f130033;
  public static final int EC = 0x7f130034;
  public static final int EE = 0x7f130035;
  public static final int EG = 0x7f130036;
  public static final int ER = 0x7f130037;
  public static final int ES = 0x7f130038;
  public static final int ET = 0x7f130039;
  public static final int FG = 0x7f13003a;
  public static final int FI = 0x7f13003b;
  public static final int FJ = 0x7f13003c;
  public static final int FM = 0x7f13003d;
  public static final int FR = 0x7f13003e;
  public static final int FRG = 0x7f13003f;
  public static final int GA = 0x7f130040;
  public static final int GB = 0x7f130041;
  public static final int GBL = 0x7f130042;
  public static final int GD = 0x7f130043;
  public static final int GE = 0x7f130044;
  public static final int GH = 0x7f130045;
  public static final int GI = 0x7f130046;
  public static final int GM = 0x7f130047;
  public static final int GN = 0x7f130048;
  public static final int GQ = 0x7f130049;
  public static final int GR = 0x7f13004a;
  public static final int GT = 0x7f13004b;
  public static final int GU = 0x7f13004c;
  public static final int GW = 0x7f13004d;
  public static final int GY = 0x7f13004e;
  public static final int HK = 0x7f13004f;
  public static final int HN = 0x7f130050;
  public static final int HR = 0x7f130051;
  public static final int HT = 0x7f130052;
  public static final int HU = 0x7f130053;
  public static final int ID = 0x7f130054;
  public static final int IE = 0x7f130055;
  public static final int IL = 0x7f130056;
  public static final int IN = 0x7f130057;
  public static final int IQ = 0x7f130058;
  public static final int IR = 0x7f130059;
  public static final int IS = 0x7f13005a;
  public static final int IT = 0x7f13005b;
  public static final int JM = 0x7f13005c;
  public static final int JO = 0x7f13005d;
  public static final int JP = 0x7f13005e;
  public static final int KE = 0x7f13005f;
  public static final int KG = 0x7f130060;
  public static final int KH = 0x7f130061;
  public static final int KI = 0x7f130062;
  public static final int KM = 0x7f130063;
  public static final int KN = 0x7f130064;
  public static final int KP = 0x7f130065;
  public static final int KR = 0x7f130066;
  public static final int KW = 0x7f130067;
  public static final int KZ = 0x7f130068;
  public static final int LA = 0x7f130069;
  public static final int LB = 0x7f13006a;
  public static final int LC = 0x7f13006b;
  public static final int LI = 0x7f13006c;
  public static final int LK = 0x7f13006d;
  public static final int LR = 0x7f13006e;
  public static final int LS = 0x7f13006f;
  public static final int LT = 0x7f130070;
  public static final int LU = 0x7f130071;
  public static final int LV = 0x7f130072;
  public static final int LY = 0x7f130073;
  public static final int MA = 0x7f130074;
  public static final int MC = 0x7f130075;
  public static final int MD = 0x7f130076;
  public static final int ME = 0x7f130077;
  public static final int MG = 0x7f130078;
  public static final int MH = 0x7f130079;
  public static final int MK = 0x7f13007a;
  public static final int ML = 0x7f13007b;
  public static final int MM = 0x7f13007c;
  public static final int MN = 0x7f13007d;
  public static final int MO = 0x7f13007e;
  public static final int MR = 0x7f13007f;
  public static final int MS = 0x7f130080;
  public static final int MT = 0x7f130081;
  public static final int MU = 0x7f130082;
  public static final int MV = 0x7f130083;
  public static final int MW = 0x7f130084;
  public static final int MX = 0x7f130085;
  public static final int MY = 0x7f130086;
  public static final int MZ = 0x7f130087;
  public static final int NA = 0x7f130088;
  public static final int NE = 0x7f130089;
  public static final int NG = 0x7f13008a;
  public static final int NI = 0x7f13008b;
  public static final int NL = 0x7f13008c;
  public static final int NO = 0x7f13008d;
  public static final int NP = 0x7f13008e;
  public static final int NR = 0x7f13008f;
  public static final int NS = 0x7f130090;
  public static final int NU = 0x7f130091;
  public static final int NZ = 0x7f130092;
  public static final int OM = 0x7f130093;
  public static final int PA = 0x7f130094;
  public static final int PE = 0x7f130095;
  public static final int PG = 0x7f130096;
  public static final int PH = 0x7f130097;
  public static final int PK = 0x7f130098;
  public static final int PL = 0x7f130099;
  public static final int PR = 0x7f13009a;
  public static final int PS = 0x7f13009b;
  public static final int PT = 0x7f13009c;
  public static final int PW = 0x7f13009d;
  public static final int PY = 0x7f13009e;
  public static final int QA = 0x7f13009f;
  public static final int RO = 0x7f1300a0;
  public static final int RS = 0x7f1300a1;
  public static final int RU = 0x7f1300a2;
  public static final int RW = 0x7f1300a3;
  public static final int SA = 0x7f1300a4;
  public static final int SB = 0x7f1300a5;
  public static final int SC = 0x7f1300a6;
  public static final int SD = 0x7f1300a7;
  public static final int SE = 0x7f1300a8;
  public static final int SG = 0x7f1300a9;
  public static final int SI = 0x7f1300aa;
  public static final int SK = 0x7f1300ab;
  public static final int SL = 0x7f1300ac;
  public static final int SLK = 0x7f1300ad;
  public static final int SM = 0x7f1300ae;
  public static final int SN = 0x7f1300af;
  public static final int SO = 0x7f1300b0;
  public static final int SR = 0x7f1300b1;
  public static final int SS = 0x7f1300b2;
  public static final int ST = 0x7f1300b3;
  public static final int SV = 0x7f1300b4;
  public static final int SY = 0x7f1300b5;
  public static final int SZ = 0x7f1300b6;
  public static final int TAT = 0x7f1300b7;
  public static final int TD = 0x7f1300b8;
  public static final int TG = 0x7f1300b9;
  public static final int TH = 0x7f1300ba;
  public static final int TJ = 0x7f1300bb;
  public static final int TL = 0x7f1300bc;
  public static final int TM = 0x7f1300bd;
  public static final int TN = 0x7f1300be;
  public static final int TO = 0x7f1300bf;
  public static final int TR = 0x7f1300c0;
  public static final int TT = 0x7f1300c1;
  public static final int TV = 0x7f1300c2;
  public static final int TW = 0x7f1300c3;
  public static final int TZ = 0x7f1300c4;
  public static final int UA = 0x7f1300c5;
  public static final int UG = 0x7f1300c6;
  public static final int US = 0x7f1300c7;
  public static final int UY = 0x7f1300c8;
  public static final int UZ = 0x7f1300c9;
  public static final int VA = 0x7f1300ca;
  public static final int VC = 0x7f1300cb;
  public static final int VE = 0x7f1300cc;
  public static final int VN = 0x7f1300cd;
  public static final int VU = 0x7f1300ce;
  public static final int WS = 0x7f1300cf;
  public static final int YE = 0x7f1300d0;
  public static final int YL = 0x7f1300d1;
  public static final int ZA = 0x7f1300d2;
  public static final int ZM = 0x7f1300d3;
  /**
   * Last of the upper-case names, at entry 0xd4 (212). The next id, 0x7f1300d5, goes to the first
   * lower-case name because 'Z' (0x5A) sorts before 'a' (0x61). Upper-case names therefore take
   * the lowest 213 entries (0 through 212).
   */
  public static final int ZW = 0x7f1300d4;
  public static final int abc_action_bar_home_description = 0x7f1300d5;
  public static final int abc_action_bar_up_description = 0x7f1300d6;
  public static final int abc_action_menu_overflow_description = 0x7f1300d7;
  public static final int abc_action_mode_done = 0x7f1300d8;
  public static final int abc_activity_chooser_view_see_all = 0x7f1300d9;
  public static final int abc_activitychooserview_choose_application = 0x7f1300da;
  public static final int abc_capital_off = 0x7f1300db;
  public static final int abc_capital_on = 0x7f1300dc;
  public static final int abc_menu_alt_shortcut_label = 0x7f1300dd;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f1300de;
  public static final int abc_menu_delete_shortcut_label = 0x7f1300df;
  public static final int abc_menu_enter_shortcut_label = 0x7f1300e0;
  public static final int abc_menu_function_shortcut_label = 0x7f1300e1;
  public static final int abc_menu_meta_shortcut_label = 0x7f1300e2;
  public static final int abc_menu_shift_shortcut_label = 0x7f1300e3;
  public static final int abc_menu_space_shortcut_label = 0x7f1300e4;
  public static final int abc_menu_sym_shortcut_label = 0x7f1300e5;
  public static final int abc_prepend_shortcut_label = 0x7f1300e6;
  public static final int abc_search_hint = 0x7f1300e7;
  public static final int abc_searchview_description_clear = 0x7f1300e8;
  public static final int abc_searchview_description_query = 0x7f1300e9;
  public static final int abc_searchview_description_search = 0x7f1300ea;
  public static final int abc_searchview_description_submit = 0x7f1300eb;
  public static final int abc_searchview_description_voice = 0x7f1300ec;
  public static final int abc_shareactionprovider_share_with = 0x7f1300ed;
  public static final int abc_shareactionprovider_share_with_application = 0x7f1300ee;
  public static final int abc_toolbar_collapse_description = 0x7f1300ef;
  public static final int action_bar_up_description = 0x7f1300f0;
  public static final int am = 0x7f1300f1;
  public static final int androidx_startup = 0x7f1300f2;
  public static final int app_login_remind_message = 0x7f1300f3;
  /**
   * The ids are not contiguous. This one is entry 0xf4 and the next field here is entry 0xf8, so
   * there is a step of four rather than one. Code must never compute a neighbouring string's id by
   * adding 1 to a known id; look each one up by its field name.
   */
  public static final int app_name = 0x7f1300f4;
  /**
   * Entry 0xf8 (248). The three indices between this and app_name's 0xf4 do not belong to any
   * field in this class.
   */
  public static final int app_version = 0x7f1300f8;
  public static final int appbar_scrolling_view_behavior = 0x7f1300f9;
  public static final int apr = 0x7f1300fa;
  public static final int aug = 0x7f1300fb;
  public static final int base_empty_tip = 0x7f1300fc;
  public static final int base_find_new_version = 0x7f1300fd;
  public static final int base_not_update = 0x7f1300fe;
  public static final int base_quit = 0x7f1300ff;
  public static final int base_state_loading = 0x7f130100;
  public static final int base_update_now = 0x7f130101;
  public static final int base_update_size = 0x7f130102;
  public static final int base_update_version = 0x7f130103;
  public static final int bottom_sheet_behavior = 0x7f130104;
  public static final int bottomsheet_action_collapse = 0x7f130105;
  public static final int bottomsheet_action_expand = 0x7f130106;
  public static final int bottomsheet_action_expand_halfway = 0x7f130107;
  public static final int bottomsheet_drag_handle_clicked = 0x7f130108;
  public static final int bottomsheet_drag_handle_content_description = 0x7f130109;
  public static final int brvah_load_complete = 0x7f13010a;
  public static final int brvah_load_end = 0x7f13010b;
  public static final int brvah_load_failed = 0x7f13010c;
  public static final int brvah_loading = 0x7f13010d;
  public static final int character_counter_content_description = 0x7f13010e;
  public static final int character_counter_overflowed_content_description = 0x7f13010f;
  public static final int character_counter_pattern = 0x7f130110;
  public static final int clear_text_end_icon_content_description = 0x7f130111;
  public static final int common_agree = 0x7f130113;
  public static final int common_all_global_reached = 0x7f130114;
  public static final int common_app_bg_alive = 0x7f130115;
  public static final int common_app_unexpected_shutdown_tips = 0x7f130116;
  public static final int common_avg_pace = 0x7f130117;
  public static final int common_avg_speed = 0x7f130118;
  public static final int common_battery_charging = 0x7f130119;
  public static final int common_bg_process_content = 0x7f13011a;
  public static final int common_bg_process_setting_tips = 0x7f13011b;
  public static final int common_bg_process_title = 0x7f13011c;
  public static final int common_bg_process_top_tips = 0x7f13011d;
  public static final int common_cal = 0x7f13011e;
  public static final int common_calorie_global_reached = 0x7f13011f;
  public static final int common_camera = 0x7f130120;
  public static final int common_cancel = 0x7f130121;
  public static final int common_check_network = 0x7f130122;
  public static final int common_choose_pic = 0x7f130123;
  public static final int common_close_loop_notification = 0x7f130124;
  public static final int common_cm = 0x7f130125;
  public static final int common_complete = 0x7f130126;
  public static final int common_confirm = 0x7f130127;
  public static final int common_daily_av = 0x7f130128;
  public static final int common_device_busy = 0x7f130129;
  public static final int common_device_not_wear_right = 0x7f13012a;
  public static final int common_disenable = 0x7f13012b;
  public static final int common_distance = 0x7f13012c;
  public static final int common_duration_global_reached = 0x7f13012d;
  public static final int common_enable = 0x7f13012e;
  public static final int common_exercise_finished_notification = 0x7f13012f;
  public static final int common_exercise_notification = 0x7f130130;
  public static final int common_file_not_support = 0x7f130131;
  public static final int common_go_settings = 0x7f130132;
  public static final int common_google_play_services_enable_button = 0x7f130133;
  public static final int common_google_play_services_enable_text = 0x7f130134;
  public static final int common_google_play_services_enable_title = 0x7f130135;
  public static final int common_google_play_services_install_button = 0x7f130136;
  public static final int common_google_play_services_install_text = 0x7f130137;
  public static final int common_google_play_services_install_title = 0x7f130138;
  public static final int common_google_play_services_notification_channel_name = 0x7f130139;
  public static final int common_google_play_services_notification_ticker = 0x7f13013a;
  public static final int common_google_play_services_unknown_issue = 0x7f13013b;
  public static final int common_google_play_services_unsupported_text = 0x7f13013c;
  public static final int common_google_play_services_update_button = 0x7f13013d;
  public static final int common_google_play_services_update_text = 0x7f13013e;
  public static final int common_google_play_services_update_title = 0x7f13013f;
  public static final int common_google_play_services_updating_text = 0x7f130140;
  public static final int common_google_play_services_wear_update_text = 0x7f130141;
  public static final int common_heart_rate_and_blood_oxygen = 0x7f130142;
  public static final int common_i_know = 0x7f130143;
  public static final int common_in_motion = 0x7f130144;
  public static final int common_invalid_value = 0x7f130145;
  public static final int common_kcal = 0x7f130146;
  public static final int common_km = 0x7f130147;
  public static final int common_km_h = 0x7f130148;
  public static final int common_latest_version = 0x7f130149;
  public static final int common_loading = 0x7f13014a;
  public static final int common_login = 0x7f13014b;
  public static final int common_login_account = 0x7f13014c;
  public static final int common_login_fail = 0x7f13014d;
  public static final int common_network_not_available = 0x7f13014e;
  public static final int common_not_update = 0x7f13014f;
  public static final int common_open_on_phone = 0x7f130150;
  public static final int common_post_notification_content = 0x7f130151;
  public static final int common_post_notification_title = 0x7f130152;
  public static final int common_quit_application = 0x7f130153;
  public static final int common_reminder = 0x7f130154;
  public static final int common_save_power_tips = 0x7f130155;
  public static final int common_share = 0x7f130156;
  public static final int common_share_camera_permission = 0x7f130157;
  public static final int common_share_media_permission = 0x7f130158;
  public static final int common_share_read_photo_permission = 0x7f130159;
  public static final int common_signin_button_text = 0x7f13015a;
  public static final int common_signin_button_text_long = 0x7f13015b;
  public static final int common_sport_plan = 0x7f13015c;
  public static final int common_step = 0x7f13015d;
  public static final int common_step_global_reached = 0x7f13015e;
  public static final int common_step_goal_reach_text = 0x7f13015f;
  public static final int common_step_num = 0x7f130160;
  public static final int common_sync_fail = 0x7f130161;
  public static final int common_sync_recently_go_look = 0x7f130162;
  public static final int common_three_circle = 0x7f130163;
  public static final int common_total_cost_format = 0x7f130164;
  public static final int common_tv_state_connected = 0x7f130165;
  public static final int common_tv_state_disconnect = 0x7f130166;
  public static final int common_update_now = 0x7f130167;
  public static final int common_weight_notification = 0x7f130168;
  public static final int common_workout_duration = 0x7f130169;
  /**
   * Entry 0x16b. The step from common_workout_duration's 0x169 is two, another place where the
   * numbering skips an index.
   */
  public static final int day_time_picker = 0x7f13016b;
  public static final int dec = 0x7f13016c;
  public static final int define_zxingandroidembedded = 0x7f13016e;
  /**
   * Entry 0x270 (624), which is 0x102 (258) indices after define_zxingandroidembedded's 0x16e. A
   * wide step like this is still ordinary. Only the name-to-id mapping is meaningful, never the
   * distance between ids.
   */
  public static final int error_a11y_label = 0x7f130270;
  public static final int error_icon_content_description = 0x7f130271;
  public static final int exposed_dropdown_menu_content_description = 0x7f130273;
  public static final int fab_transformation_scrim_behavior = 0x7f130274;
  public static final int fab_transformation_sheet_behavior = 0x7f130275;
  public static final int feb = 0x7f130276;
  public static final int float_format = 0x7f130277;
  /**
   * Entry 0x380 (896), a step of 0x109 (265) from float_format's 0x277.
   */
  public static final int health_take_picture_hint = 0x7f130380;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f130399;
  public static final int icon_content_description = 0x7f13039a;
  public static final int int_format = 0x7f13039b;
  public static final int item_view_role_description = 0x7f13039c;
  public static final int jan = 0x7f13039d;
  public static final int jul = 0x7f13039e;
  public static final int jun = 0x7f13039f;
  public static final int library_zxingandroidembedded_author = 0x7f1303a0;
  public static final int library_zxingandroidembedded_authorWebsite = 0x7f1303a1;
  public static final int library_zxingandroidembedded_isOpenSource = 0x7f1303a2;
  public static final int library_zxingandroidembedded_libraryDescription = 0x7f1303a3;
  public static final int library_zxingandroidembedded_libraryName = 0x7f1303a4;
  public static final int library_zxingandroidembedded_libraryVersion = 0x7f1303a5;
  public static final int library_zxingandroidembedded_libraryWebsite = 0x7f1303a6;
  public static final int library_zxingandroidembedded_licenseId = 0x7f1303a7;
  public static final int library_zxingandroidembedded_repositoryLink = 0x7f1303a8;
  public static final int m3_ref_typeface_brand_medium = 0x7f1303a9;
  public static final int m3_ref_typeface_brand_regular = 0x7f1303aa;
  public static final int m3_ref_typeface_plain_medium = 0x7f1303ab;
  public static final int m3_ref_typeface_plain_regular = 0x7f1303ac;
  public static final int m3_sys_motion_easing_emphasized = 0x7f1303ad;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1303ae;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1303af;
  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1303b0;
  public static final int m3_sys_motion_easing_legacy = 0x7f1303b1;
  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1303b2;
  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1303b3;
  public static final int m3_sys_motion_easing_linear = 0x7f1303b4;
  public static final int m3_sys_motion_easing_standard = 0x7f1303b5;
  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1303b6;
  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1303b7;
  public static final int mar = 0x7f1303b8;
  public static final int material_clock_display_divider = 0x7f1303b9;
  public static final int material_clock_toggle_content_description = 0x7f1303ba;
  public static final int material_hour_24h_suffix = 0x7f1303bb;
  public static final int material_hour_selection = 0x7f1303bc;
  public static final int material_hour_suffix = 0x7f1303bd;
  public static final int material_minute_selection = 0x7f1303be;
  public static final int material_minute_suffix = 0x7f1303bf;
  public static final int material_motion_easing_accelerated = 0x7f1303c0;
  public static final int material_motion_easing_decelerated = 0x7f1303c1;
  public static final int material_motion_easing_emphasized = 0x7f1303c2;
  public static final int material_motion_easing_linear = 0x7f1303c3;
  public static final int material_motion_easing_standard = 0x7f1303c4;
  public static final int material_slider_range_end = 0x7f1303c5;
  public static final int material_slider_range_start = 0x7f1303c6;
  public static final int material_slider_value = 0x7f1303c7;
  public static final int material_timepicker_am = 0x7f1303c8;
  public static final int material_timepicker_clock_mode_description = 0x7f1303c9;
  public static final int material_timepicker_hour = 0x7f1303ca;
  public static final int material_timepicker_minute = 0x7f1303cb;
  public static final int material_timepicker_pm = 0x7f1303cc;
  public static final int material_timepicker_select_time = 0x7f1303cd;
  public static final int material_timepicker_text_input_mode_description = 0x7f1303ce;
  public static final int may = 0x7f1303cf;
  /**
   * Entry 0x402, a step of 0x33 (51) from may's 0x3cf.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f130402;
  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f130403;
  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f130404;
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f130405;
  public static final int mtrl_checkbox_button_icon_path_name = 0x7f130406;
  public static final int mtrl_checkbox_button_path_checked = 0x7f130407;
  public static final int mtrl_checkbox_button_path_group_name = 0x7f130408;
  public static final int mtrl_checkbox_button_path_name = 0x7f130409;
  public static final int mtrl_checkbox_button_path_unchecked = 0x7f13040a;
  public static final int mtrl_checkbox_state_description_checked = 0x7f13040b;
  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f13040c;
  public static final int mtrl_checkbox_state_description_unchecked = 0x7f13040d;
  public static final int mtrl_chip_close_icon_content_description = 0x7f13040e;
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f13040f;
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130410;
  public static final int mtrl_picker_a11y_next_month = 0x7f130411;
  public static final int mtrl_picker_a11y_prev_month = 0x7f130412;
  public static final int mtrl_picker_announce_current_range_selection = 0x7f130413;
  public static final int mtrl_picker_announce_current_selection = 0x7f130414;
  public static final int mtrl_picker_announce_current_selection_none = 0x7f130415;
  public static final int mtrl_picker_cancel = 0x7f130416;
  public static final int mtrl_picker_confirm = 0x7f130417;
  public static final int mtrl_picker_date_header_selected = 0x7f130418;
  public static final int mtrl_picker_date_header_title = 0x7f130419;
  public static final int mtrl_picker_date_header_unselected = 0x7f13041a;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f13041b;
  public static final int mtrl_picker_end_date_description = 0x7f13041c;
  public static final int mtrl_picker_invalid_format = 0x7f13041d;
  public static final int mtrl_picker_invalid_format_example = 0x7f13041e;
  public static final int mtrl_picker_invalid_format_use = 0x7f13041f;
  public static final int mtrl_picker_invalid_range = 0x7f130420;
  public static final int mtrl_picker_navigate_to_current_year_description = 0x7f130421;
  public static final int mtrl_picker_navigate_to_year_description = 0x7f130422;
  public static final int mtrl_picker_out_of_range = 0x7f130423;
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f130424;
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f130425;
  public static final int mtrl_picker_range_header_selected = 0x7f130426;
  public static final int mtrl_picker_range_header_title = 0x7f130427;
  public static final int mtrl_picker_range_header_unselected = 0x7f130428;
  public static final int mtrl_picker_save = 0x7f130429;
  public static final int mtrl_picker_start_date_description = 0x7f13042a;
  public static final int mtrl_picker_text_input_date_hint = 0x7f13042b;
  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f13042c;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f13042d;
  public static final int mtrl_picker_text_input_day_abbr = 0x7f13042e;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f13042f;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f130430;
  public static final int mtrl_picker_today_description = 0x7f130431;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f130432;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f130433;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f130434;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f130435;
  public static final int mtrl_switch_thumb_group_name = 0x7f130436;
  public static final int mtrl_switch_thumb_path_checked = 0x7f130437;
  public static final int mtrl_switch_thumb_path_morphing = 0x7f130438;
  public static final int mtrl_switch_thumb_path_name = 0x7f130439;
  public static final int mtrl_switch_thumb_path_pressed = 0x7f13043a;
  public static final int mtrl_switch_thumb_path_unchecked = 0x7f13043b;
  public static final int mtrl_switch_track_decoration_path = 0x7f13043c;
  public static final int mtrl_switch_track_path = 0x7f13043d;
  public static final int mtrl_timepicker_cancel = 0x7f13043e;
  public static final int mtrl_timepicker_confirm = 0x7f13043f;
  public static final int no_network = 0x7f130440;
  public static final int nov = 0x7f130441;
  public static final int oct = 0x7f130442;
  public static final int oneid_process_name = 0x7f130443;
  public static final int os_dampingl_down_pull_refresh = 0x7f130444;
  public static final int os_dampingl_loading = 0x7f130445;
  public static final int os_dampingl_refresh_finish = 0x7f130446;
  public static final int os_dampingl_refreshing = 0x7f130447;
  public static final int os_dampingl_release_for_refresh = 0x7f130448;
  public static final int os_dialog_input_tip_max = 0x7f130449;
  public static final int os_fontweight_bold = 0x7f13044a;
  public static final int os_fontweight_medium = 0x7f13044b;
  public static final int os_fontweight_regular = 0x7f13044c;
  public static final int os_foot_opt_bar_more = 0x7f13044d;
  public static final int os_preference_dialog_negative_string = 0x7f13044e;
  public static final int os_preference_dialog_positive_string = 0x7f13044f;
  public static final int os_string_fold_dialog_title_verify = 0x7f130450;
  public static final int os_string_talkback_untagged = 0x7f130451;
  public static final int password_toggle_content_description = 0x7f130453;
  public static final int path_arrow0 = 0x7f130454;
  public static final int path_arrow1 = 0x7f130455;
  public static final int path_arrow2 = 0x7f130456;
  public static final int path_password_eye = 0x7f130457;
  public static final int path_password_eye_mask_strike_through = 0x7f130458;
  public static final int path_password_eye_mask_visible = 0x7f130459;
  public static final int path_password_strike_through = 0x7f13045a;
  public static final int path_point0 = 0x7f13045b;
  public static final int path_point1 = 0x7f13045c;
  public static final int path_point2 = 0x7f13045d;
  public static final int pm = 0x7f13045f;
  public static final int reload = 0x7f130463;
  public static final int sd_card_not = 0x7f130464;
  public static final int sdk_config_agreement_url = 0x7f130465;
  public static final int sdk_config_brand_id = 0x7f130466;
  public static final int sdk_config_privacy_url = 0x7f130467;
  public static final int sdk_orientation_support_mode = 0x7f130468;
  public static final int sdk_text_actionbar = 0x7f130469;
  public static final int sdk_text_agree = 0x7f13046a;
  public static final int sdk_text_auth_tips = 0x7f13046b;
  public static final int sdk_text_bind = 0x7f13046c;
  public static final int sdk_text_bind_phone = 0x7f13046d;
  public static final int sdk_text_declare = 0x7f13046e;
  public static final int sdk_text_login = 0x7f13046f;
  public static final int sdk_text_reject = 0x7f130470;
  public static final int search_menu_title = 0x7f130471;
  public static final int searchbar_scrolling_view_behavior = 0x7f130472;
  public static final int searchview_clear_text_content_description = 0x7f130473;
  public static final int searchview_navigation_content_description = 0x7f130474;
  public static final int sep = 0x7f130475;
  public static final int side_sheet_accessibility_pane_title = 0x7f130476;
  public static final int side_sheet_behavior = 0x7f130477;
  public static final int status_bar_notification_info_overflow = 0x7f130503;
  public static final int tray__authority = 0x7f130506;
  public static final int ucrop_crop = 0x7f130508;
  public static final int ucrop_error_input_data_is_absent = 0x7f130509;
  public static final int ucrop_label_edit_photo = 0x7f13050a;
  public static final int ucrop_label_original = 0x7f13050b;
  public static final int ucrop_menu_crop = 0x7f13050c;
  public static final int ucrop_mutate_exception_hint = 0x7f13050d;
  public static final int ucrop_rotate = 0x7f13050e;
  public static final int ucrop_scale = 0x7f13050f;
  public static final int widgetlib_fifth_week = 0x7f130511;
  public static final int widgetlib_first_week = 0x7f130512;
  public static final int widgetlib_format_month = 0x7f130513;
  public static final int widgetlib_format_month_dot_day = 0x7f130514;
  public static final int widgetlib_format_year = 0x7f130515;
  public static final int widgetlib_format_year_month = 0x7f130516;
  public static final int widgetlib_fourth_week = 0x7f130517;
  public static final int widgetlib_history_data = 0x7f130518;
  public static final int widgetlib_second_week = 0x7f130519;
  public static final int widgetlib_third_week = 0x7f13051a;
  public static final int xn_accept = 0x7f13051b;
  public static final int xn_account_hint = 0x7f13051c;
  public static final int xn_account_id = 0x7f13051d;
  public static final int xn_account_id_digits = 0x7f13051e;
  public static final int xn_account_id_format_list_1 = 0x7f13051f;
  public static final int xn_account_id_format_list_2 = 0x7f130520;
  public static final int xn_account_id_format_list_3 = 0x7f130521;
  public static final int xn_account_id_format_list_4 = 0x7f130522;
  public static final int xn_account_id_format_list_5 = 0x7f130523;
  public static final int xn_account_id_format_note = 0x7f130524;
  public static final int xn_account_id_hint = 0x7f130525;
  public static final int xn_account_login = 0x7f130526;
  public static final int xn_account_note_1 = 0x7f130527;
  public static final int xn_account_pwd_error = 0x7f130528;
  public static final int xn_account_type = 0x7f130529;
  public static final int xn_account_update_tips = 0x7f13052a;
  public static final int xn_add_label = 0x7f13052b;
  public static final int xn_add_to_account = 0x7f13052c;
  public static final int xn_address = 0x7f13052d;
  public static final int xn_address_add = 0x7f13052e;
  public static final int xn_address_copy = 0x7f13052f;
  public static final int xn_address_default = 0x7f130530;
  public static final int xn_address_default_set = 0x7f130531;
  public static final int xn_address_delete = 0x7f130532;
  public static final int xn_address_detail = 0x7f130533;
  public static final int xn_address_edit = 0x7f130534;
  public static final int xn_address_empty_note = 0x7f130535;
  public static final int xn_address_max = 0x7f130536;
  public static final int xn_address_num = 0x7f130537;
  public static final int xn_agreement_privacy = 0x7f130538;
  public static final int xn_and = 0x7f130539;
  public static final int xn_app_name = 0x7f13053a;
  public static final int xn_authorization_note = 0x7f13053b;
  public static final int xn_back = 0x7f13053c;
  public static final int xn_bind_contact_tips = 0x7f13053d;
  public static final int xn_bind_email = 0x7f13053e;
  public static final int xn_bind_phone = 0x7f13053f;
  public static final int xn_bind_third = 0x7f130540;
  public static final int xn_bind_tips = 0x7f130541;
  public static final int xn_binding_authorization = 0x7f130542;
  public static final int xn_binding_for = 0x7f130543;
  public static final int xn_binding_third_tips = 0x7f130544;
  public static final int xn_binding_to_account = 0x7f130545;
  public static final int xn_birthday = 0x7f130546;
  public static final int xn_birthday_error = 0x7f130547;
  public static final int xn_boot_success = 0x7f130548;
  public static final int xn_boot_success_tips = 0x7f130549;
  public static final int xn_bound = 0x7f13054a;
  public static final int xn_bound_note = 0x7f13054b;
  public static final int xn_bound_to = 0x7f13054c;
  public static final int xn_brand = 0x7f13054d;
  public static final int xn_browser_unavailable = 0x7f13054e;
  public static final int xn_cancel = 0x7f13054f;
  public static final int xn_cannot_bind = 0x7f130550;
  public static final int xn_cannot_bind_note = 0x7f130551;
  public static final int xn_cannot_modify = 0x7f130552;
  public static final int xn_captcha_error = 0x7f130553;
  public static final int xn_change = 0x7f130554;
  public static final int xn_change_avatar = 0x7f130555;
  public static final int xn_change_avatar_list_1 = 0x7f130556;
  public static final int xn_change_avatar_list_2 = 0x7f130557;
  public static final int xn_china = 0x7f130558;
  public static final int xn_clear_all = 0x7f130559;
  public static final int xn_clear_note = 0x7f13055a;
  public static final int xn_clear_title = 0x7f13055b;
  public static final int xn_cloud_open = 0x7f13055c;
  public static final int xn_cloud_services_card = 0x7f13055d;
  public static final int xn_code_error = 0x7f13055e;
  public static final int xn_code_hint = 0x7f13055f;
  public static final int xn_confirm = 0x7f130560;
  public static final int xn_contact = 0x7f130561;
  public static final int xn_contact_email = 0x7f130562;
  public static final int xn_contact_full_name = 0x7f130563;
  public static final int xn_contact_phone = 0x7f130564;
  public static final int xn_country_hint = 0x7f130565;
  public static final int xn_country_region_hint = 0x7f130566;
  public static final int xn_delete = 0x7f130567;
  public static final int xn_delete_data = 0x7f130568;
  public static final int xn_dialog_set_pwd = 0x7f130569;
  public static final int xn_district = 0x7f13056a;
  public static final int xn_don = 0x7f13056b;
  public static final int xn_edit_address_list_1 = 0x7f13056c;
  public static final int xn_edit_address_list_2 = 0x7f13056d;
  public static final int xn_email = 0x7f13056e;
  public static final int xn_email_digits = 0x7f13056f;
  public static final int xn_email_middle = 0x7f130570;
  public static final int xn_email_not_exist = 0x7f130571;
  public static final int xn_email_phone_hint = 0x7f130572;
  public static final int xn_emergency_contact = 0x7f130573;
  public static final int xn_enter_now = 0x7f130574;
  public static final int xn_enter_user_center = 0x7f130575;
  public static final int xn_facebook = 0x7f130576;
  public static final int xn_facebook_title = 0x7f130577;
  public static final int xn_faq = 0x7f130578;
  public static final int xn_female = 0x7f130579;
  public static final int xn_fill_signature = 0x7f13057a;
  public static final int xn_find_pwd_success = 0x7f13057b;
  public static final int xn_forget_pwd = 0x7f13057c;
  public static final int xn_forget_pwd_title = 0x7f13057d;
  public static final int xn_frequent_count = 0x7f13057e;
  public static final int xn_frequent_operation = 0x7f13057f;
  public static final int xn_frequent_operation_note = 0x7f130580;
  public static final int xn_frequent_operation_pwd = 0x7f130581;
  public static final int xn_frozen_tips = 0x7f130582;
  public static final int xn_full_name = 0x7f130583;
  public static final int xn_full_name_empty = 0x7f130584;
  public static final int xn_gender = 0x7f130585;
  public static final int xn_get_code = 0x7f130586;
  public static final int xn_give_up = 0x7f130587;
  public static final int xn_give_up_edit = 0x7f130588;
  public static final int xn_go_logout = 0x7f130589;
  public static final int xn_go_setting = 0x7f13058a;
  public static final int xn_google = 0x7f13058b;
  public static final int xn_google_title = 0x7f13058c;
  public static final int xn_got_it = 0x7f13058d;
  public static final int xn_graphic_code_hint = 0x7f13058e;
  public static final int xn_harassment_number = 0x7f13058f;
  public static final int xn_help_and_private = 0x7f130590;
  public static final int xn_help_center = 0x7f130591;
  public static final int xn_info_improve = 0x7f130592;
  public static final int xn_input_email = 0x7f130593;
  public static final int xn_input_phone = 0x7f130594;
  public static final int xn_label = 0x7f130595;
  public static final int xn_label_list_1 = 0x7f130596;
  public static final int xn_label_list_2 = 0x7f130597;
  public static final int xn_label_list_3 = 0x7f130598;
  public static final int xn_label_list_4 = 0x7f130599;
  public static final int xn_language = 0x7f13059a;
  public static final int xn_limit_day = 0x7f13059b;
  public static final int xn_limit_month = 0x7f13059c;
  public static final int xn_line_app = 0x7f13059d;
  public static final int xn_line_app_title = 0x7f13059e;
  public static final int xn_link_copy = 0x7f13059f;
  public static final int xn_loading = 0x7f1305a0;
  public static final int xn_loading_login = 0x7f1305a1;
  public static final int xn_loading_verify_account = 0x7f1305a2;
  public static final int xn_login = 0x7f1305a3;
  public static final int xn_login_again = 0x7f1305a4;
  public static final int xn_login_again_by_code = 0x7f1305a5;
  public static final int xn_login_again_by_pwd = 0x7f1305a6;
  public static final int xn_login_app = 0x7f1305a7;
  public static final int xn_login_by_code = 0x7f1305a8;
  public static final int xn_login_by_pwd = 0x7f1305a9;
  public static final int xn_login_help = 0x7f1305aa;
  public static final int xn_login_manage = 0x7f1305ab;
  public static final int xn_login_note = 0x7f1305ac;
  public static final int xn_login_note_1 = 0x7f1305ad;
  public static final int xn_login_note_title = 0x7f1305ae;
  public static final int xn_login_or_register = 0x7f1305af;
  public static final int xn_login_success = 0x7f1305b0;
  public static final int xn_logout = 0x7f1305b1;
  public static final int xn_logout_account = 0x7f1305b2;
  public static final int xn_logout_now = 0x7f1305b3;
  public static final int xn_logout_pwd_note = 0x7f1305b4;
  public static final int xn_logout_tips = 0x7f1305b5;
  public static final int xn_man = 0x7f1305b6;
  public static final int xn_merge_title = 0x7f1305b7;
  public static final int xn_merge_title_1 = 0x7f1305b8;
  public static final int xn_merge_title_2 = 0x7f1305b9;
  public static final int xn_midpoint = 0x7f1305ba;
  public static final int xn_modify_account_id = 0x7f1305bb;
  public static final int xn_modify_full_name = 0x7f1305bc;
  public static final int xn_modify_id_note = 0x7f1305bd;
  public static final int xn_modify_nickname = 0x7f1305be;
  public static final int xn_my_address = 0x7f1305bf;
  public static final int xn_need_open = 0x7f1305c0;
  public static final int xn_net_unavailable = 0x7f1305c1;
  public static final int xn_new_pwd = 0x7f1305c2;
  public static final int xn_next = 0x7f1305c3;
  public static final int xn_nickname_empty = 0x7f1305c4;
  public static final int xn_nickname_label = 0x7f1305c5;
  public static final int xn_no_net = 0x7f1305c6;
  public static final int xn_no_result = 0x7f1305c7;
  public static final int xn_no_wifi = 0x7f1305c8;
  public static final int xn_not_exist = 0x7f1305c9;
  public static final int xn_not_exist_prefix = 0x7f1305ca;
  public static final int xn_not_exist_suffix = 0x7f1305cb;
  public static final int xn_not_filled_in = 0x7f1305cc;
  public static final int xn_not_login_now = 0x7f1305cd;
  public static final int xn_not_logout_now = 0x7f1305ce;
  public static final int xn_not_open = 0x7f1305cf;
  public static final int xn_not_select_tips = 0x7f1305d0;
  public static final int xn_not_set_pwd = 0x7f1305d1;
  public static final int xn_num_c_digits = 0x7f1305d2;
  public static final int xn_num_digits = 0x7f1305d3;
  public static final int xn_old_account_note = 0x7f1305d4;
  public static final int xn_old_password = 0x7f1305d5;
  public static final int xn_open = 0x7f1305d6;
  public static final int xn_open_cloud_pwd_tips = 0x7f1305d7;
  public static final int xn_operating_address = 0x7f1305d8;
  public static final int xn_party_login = 0x7f1305d9;
  public static final int xn_perfect_info = 0x7f1305da;
  public static final int xn_person_info = 0x7f1305db;
  public static final int xn_phone = 0x7f1305dc;
  public static final int xn_phone_empty = 0x7f1305dd;
  public static final int xn_phone_middle = 0x7f1305de;
  public static final int xn_phone_not_exist = 0x7f1305df;
  public static final int xn_phone_num = 0x7f1305e0;
  public static final int xn_please_select = 0x7f1305e1;
  public static final int xn_postcode = 0x7f1305e2;
  public static final int xn_privacy_center = 0x7f1305e3;
  public static final int xn_privacy_help = 0x7f1305e4;
  public static final int xn_privacy_no_net = 0x7f1305e5;
  public static final int xn_privacy_notify_msg = 0x7f1305e6;
  public static final int xn_privacy_notify_title = 0x7f1305e7;
  public static final int xn_privacy_policy = 0x7f1305e8;
  public static final int xn_privacy_update_detail = 0x7f1305e9;
  public static final int xn_privacy_update_tips = 0x7f1305ea;
  public static final int xn_privacy_update_title = 0x7f1305eb;
  public static final int xn_privacy_version = 0x7f1305ec;
  public static final int xn_province = 0x7f1305ed;
  public static final int xn_pwd = 0x7f1305ee;
  public static final int xn_pwd_change = 0x7f1305ef;
  public static final int xn_pwd_confirm = 0x7f1305f0;
  public static final int xn_pwd_digits = 0x7f1305f1;
  public static final int xn_pwd_error = 0x7f1305f2;
  public static final int xn_pwd_format = 0x7f1305f3;
  public static final int xn_pwd_format_list_1 = 0x7f1305f4;
  public static final int xn_pwd_format_list_2 = 0x7f1305f5;
  public static final int xn_pwd_format_list_3 = 0x7f1305f6;
  public static final int xn_pwd_limit = 0x7f1305f7;
  public static final int xn_pwd_manage = 0x7f1305f8;
  public static final int xn_pwd_not_same = 0x7f1305f9;
  public static final int xn_pwd_too_weak = 0x7f1305fa;
  public static final int xn_quick_understand = 0x7f1305fb;
  public static final int xn_quick_understand_app = 0x7f1305fc;
  public static final int xn_read_agreement = 0x7f1305fd;
  public static final int xn_read_provider_desc = 0x7f1305fe;
  public static final int xn_read_provider_label = 0x7f1305ff;
  public static final int xn_refuse = 0x7f130600;
  public static final int xn_region = 0x7f130601;
  public static final int xn_region_empty = 0x7f130602;
  public static final int xn_register_success = 0x7f130603;
  public static final int xn_reloading = 0x7f130604;
  public static final int xn_removing = 0x7f130605;
  public static final int xn_request_timeout = 0x7f130606;
  public static final int xn_resend = 0x7f130607;
  public static final int xn_resend_code = 0x7f130608;
  public static final int xn_restore_factory_settings = 0x7f130609;
  public static final int xn_safe_center = 0x7f13060a;
  public static final int xn_safe_detail = 0x7f13060b;
  public static final int xn_safe_improve = 0x7f13060c;
  public static final int xn_safe_info = 0x7f13060d;
  public static final int xn_safe_more = 0x7f13060e;
  public static final int xn_safe_msg = 0x7f13060f;
  public static final int xn_safe_note = 0x7f130610;
  public static final int xn_safe_set_pwd_tips = 0x7f130611;
  public static final int xn_safe_title = 0x7f130612;
  public static final int xn_save_data = 0x7f130613;
  public static final int xn_save_pwd = 0x7f130614;
  public static final int xn_save_success = 0x7f130615;
  public static final int xn_secrecy = 0x7f130616;
  public static final int xn_security_note_title = 0x7f130617;
  public static final int xn_security_notify = 0x7f130618;
  public static final int xn_see_more = 0x7f130619;
  public static final int xn_select_gender = 0x7f13061a;
  public static final int xn_select_reset = 0x7f13061b;
  public static final int xn_sent = 0x7f13061c;
  public static final int xn_set = 0x7f13061d;
  public static final int xn_set_cloud_services = 0x7f13061e;
  public static final int xn_set_net = 0x7f13061f;
  public static final int xn_set_net_note = 0x7f130620;
  public static final int xn_set_pwd = 0x7f130621;
  public static final int xn_set_pwd_note = 0x7f130622;
  public static final int xn_set_pwd_note_msg = 0x7f130623;
  public static final int xn_set_safe = 0x7f130624;
  public static final int xn_setting_sub = 0x7f130625;
  public static final int xn_signature = 0x7f130626;
  public static final int xn_skip = 0x7f130627;
  public static final int xn_sms_req_reminder_cancel = 0x7f130628;
  public static final int xn_sms_req_reminder_continue = 0x7f130629;
  public static final int xn_sms_req_reminder_msg = 0x7f13062a;
  public static final int xn_star = 0x7f13062b;
  public static final int xn_switch_account = 0x7f13062c;
  public static final int xn_sync_note = 0x7f13062d;
  public static final int xn_sync_title = 0x7f13062e;
  public static final int xn_u_agreement = 0x7f13062f;
  public static final int xn_u_update = 0x7f130630;
  public static final int xn_unbind = 0x7f130631;
  public static final int xn_unbind_contact_tips = 0x7f130632;
  public static final int xn_unbind_tips = 0x7f130633;
  public static final int xn_unbound_go = 0x7f130634;
  public static final int xn_unbound_msg = 0x7f130635;
  public static final int xn_unbound_not_now = 0x7f130636;
  public static final int xn_unbound_now = 0x7f130637;
  public static final int xn_unbound_title = 0x7f130638;
  public static final int xn_update_detail_1 = 0x7f130639;
  public static final int xn_update_detail_2 = 0x7f13063a;
  public static final int xn_update_detail_3 = 0x7f13063b;
  public static final int xn_update_note = 0x7f13063c;
  public static final int xn_upload_img_failed = 0x7f13063d;
  public static final int xn_user_agreement = 0x7f13063e;
  public static final int xn_user_agreement_version = 0x7f13063f;
  public static final int xn_verify_account = 0x7f130640;
  public static final int xn_verify_account_note = 0x7f130641;
  public static final int xn_verify_code = 0x7f130642;
  public static final int xn_verify_email = 0x7f130643;
  public static final int xn_verify_email_note = 0x7f130644;
  public static final int xn_verify_phone = 0x7f130645;
  public static final int xn_verify_phone_note = 0x7f130646;
  public static final int xn_verify_pwd = 0x7f130647;
  public static final int xn_verify_pwd_note = 0x7f130648;
  public static final int xn_verifying_account = 0x7f130649;
  public static final int xn_view_help = 0x7f13064a;
  public static final int xn_view_more = 0x7f13064b;
  public static final int xn_vk_app = 0x7f13064c;
  public static final int xn_vk_app_title = 0x7f13064d;
  public static final int xn_warranty_card = 0x7f13064e;
  public static final int xn_write_provider_desc = 0x7f13064f;
  public static final int xn_write_provider_label = 0x7f130650;
  public static final int zxing_app_name = 0x7f130651;
  public static final int zxing_button_ok = 0x7f130652;
  public static final int zxing_msg_camera_framework_bug = 0x7f130653;
  /**
   * Highest entry in this class: 0x654, which is 6*256 + 5*16 + 4 = 1620. Any string added to the
   * resources may renumber entries, including ones already listed, because ids follow name order.
   */
  public static final int zxing_msg_default_status = 0x7f130654;

  /**
   * Private and empty so the class cannot be instantiated. It only groups the static constants.
   */
  private string() {}
}
}
