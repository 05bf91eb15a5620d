package com.yc.utesdk;

public final class R {
/**
 * Holds drawable resource IDs for lookup through Android's Resources API. Each value must match
 * the ID of the same name in the resource table packaged with the app. A value edited by hand here
 * would resolve to a different drawable, or throw Resources.NotFoundException when none has that
 * ID.
 */
public static final class drawable {
  /**
   * Every field is a static final int set by a constant expression, so javac copies the number
   * into any class that reads it. A changed value therefore reaches only code compiled again
   * against this class; older compiled callers keep the old number.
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

  public static final int abc_vector_test = 0x7f080144;

  /**
   * IDs in this class need not be consecutive. Here the value jumps from 0x7f080144 to 0x7f08014d,
   * so code must never compute one ID from another by adding an offset or iterating a range.
   */
  public static final int avd_hide_password = 0x7f08014d;

  public static final int avd_show_password = 0x7f08014e;

  public static final int btn_checkbox_checked_mtrl = 0x7f080155;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080156;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080157;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080158;

  public static final int btn_radio_off_mtrl = 0x7f080159;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08015a;

  public static final int btn_radio_on_mtrl = 0x7f08015b;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08015c;

  public static final int design_fab_background = 0x7f08018f;

  public static final int design_ic_visibility = 0x7f080190;

  public static final int design_ic_visibility_off = 0x7f080191;

  public static final int design_password_eye = 0x7f080192;

  public static final int design_snackbar_background = 0x7f080193;

  public static final int ic_clock_black_24dp = 0x7f0802a9;

  public static final int ic_keyboard_black_24dp = 0x7f0802b0;

  public static final int ic_mtrl_checked_circle = 0x7f0802b5;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802b6;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802b7;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802b8;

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

  public static final int mtrl_dialog_background = 0x7f080398;

  public static final int mtrl_dropdown_arrow = 0x7f080399;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08039a;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08039b;

  public static final int mtrl_ic_cancel = 0x7f08039c;

  public static final int mtrl_ic_error = 0x7f0803a0;

  public static final int mtrl_popupmenu_background = 0x7f0803a3;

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

  public static final int tooltip_frame_dark = 0x7f08055e;

  public static final int tooltip_frame_light = 0x7f08055f;

  /**
   * The class is final and its only constructor is private, so it is never instantiated or
   * subclassed and serves purely as a namespace for the constants.
   */
  private drawable() {}
}
}
