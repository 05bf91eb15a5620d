package com.gardedex.sdk;

public final class R {
/**
 * Integer IDs for the dimension resources reachable from this package. Each value must equal the
 * ID the build assigned to the resource of the same name. A hand-edited value makes lookups
 * resolve to some other entry, or throw Resources.NotFoundException when no entry has that ID. The
 * fields are static final int constants, so javac copies their values into every class that reads
 * them at compile time. Changing a value here therefore does not reach classes compiled earlier;
 * they keep using the old number until they are recompiled.
 */
public static final class dimen {
  /**
   * An ID is not a size. To get the real dimension, pass it to Resources, for example getDimension
   * for a float in pixels or getDimensionPixelSize for a rounded int. Every ID here follows the
   * platform layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For 0x7f070007
   * that gives package 0x7f, type 0x07 and entry 7. All fields in this class share the 0x7f07
   * prefix, so the prefix must not be changed on a single field.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070007;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070008;

  public static final int abc_action_bar_default_height_material = 0x7f070009;

  public static final int abc_action_bar_default_padding_end_material = 0x7f07000a;

  public static final int abc_action_bar_default_padding_start_material = 0x7f07000b;

  public static final int abc_action_bar_elevation_material = 0x7f07000c;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000d;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000f;

  public static final int abc_action_bar_stacked_max_height = 0x7f070010;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070011;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070012;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070013;

  public static final int abc_action_button_min_height_material = 0x7f070014;

  public static final int abc_action_button_min_width_material = 0x7f070015;

  public static final int abc_action_button_min_width_overflow_material = 0x7f070016;

  public static final int abc_alert_dialog_button_bar_height = 0x7f070017;

  public static final int abc_alert_dialog_button_dimen = 0x7f070018;

  public static final int abc_button_inset_horizontal_material = 0x7f070019;

  public static final int abc_button_inset_vertical_material = 0x7f07001a;

  public static final int abc_button_padding_horizontal_material = 0x7f07001b;

  public static final int abc_button_padding_vertical_material = 0x7f07001c;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f07001d;

  public static final int abc_config_prefDialogWidth = 0x7f07001e;

  public static final int abc_control_corner_material = 0x7f07001f;

  public static final int abc_control_inset_material = 0x7f070020;

  public static final int abc_control_padding_material = 0x7f070021;

  public static final int abc_dialog_corner_radius_material = 0x7f070022;

  public static final int abc_dialog_fixed_height_major = 0x7f070023;

  public static final int abc_dialog_fixed_height_minor = 0x7f070024;

  public static final int abc_dialog_fixed_width_major = 0x7f070025;

  public static final int abc_dialog_fixed_width_minor = 0x7f070026;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070027;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f070028;

  public static final int abc_dialog_min_width_major = 0x7f070029;

  public static final int abc_dialog_min_width_minor = 0x7f07002a;

  public static final int abc_dialog_padding_material = 0x7f07002b;

  public static final int abc_dialog_padding_top_material = 0x7f07002c;

  public static final int abc_dialog_title_divider_material = 0x7f07002d;

  public static final int abc_disabled_alpha_material_dark = 0x7f07002e;

  public static final int abc_disabled_alpha_material_light = 0x7f07002f;

  public static final int abc_dropdownitem_icon_width = 0x7f070030;

  public static final int abc_dropdownitem_text_padding_left = 0x7f070031;

  public static final int abc_dropdownitem_text_padding_right = 0x7f070032;

  public static final int abc_edit_text_inset_bottom_material = 0x7f070033;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f070034;

  public static final int abc_edit_text_inset_top_material = 0x7f070035;

  public static final int abc_floating_window_z = 0x7f070036;

  public static final int abc_list_item_height_large_material = 0x7f070037;

  public static final int abc_list_item_height_material = 0x7f070038;

  public static final int abc_list_item_height_small_material = 0x7f070039;

  public static final int abc_list_item_padding_horizontal_material = 0x7f07003a;

  public static final int abc_panel_menu_list_width = 0x7f07003b;

  public static final int abc_progress_bar_height_material = 0x7f07003c;

  public static final int abc_search_view_preferred_height = 0x7f07003d;

  public static final int abc_search_view_preferred_width = 0x7f07003e;

  public static final int abc_seekbar_track_background_height_material = 0x7f07003f;

  public static final int abc_seekbar_track_progress_height_material = 0x7f070040;

  public static final int abc_select_dialog_padding_start_material = 0x7f070041;

  public static final int abc_star_big = 0x7f070042;

  public static final int abc_star_medium = 0x7f070043;

  public static final int abc_star_small = 0x7f070044;

  public static final int abc_switch_padding = 0x7f070045;

  public static final int abc_text_size_body_1_material = 0x7f070046;

  public static final int abc_text_size_body_2_material = 0x7f070047;

  public static final int abc_text_size_button_material = 0x7f070048;

  public static final int abc_text_size_caption_material = 0x7f070049;

  public static final int abc_text_size_display_1_material = 0x7f07004a;

  public static final int abc_text_size_display_2_material = 0x7f07004b;

  public static final int abc_text_size_display_3_material = 0x7f07004c;

  public static final int abc_text_size_display_4_material = 0x7f07004d;

  public static final int abc_text_size_headline_material = 0x7f07004e;

  public static final int abc_text_size_large_material = 0x7f07004f;

  public static final int abc_text_size_medium_material = 0x7f070050;

  public static final int abc_text_size_menu_header_material = 0x7f070051;

  public static final int abc_text_size_menu_material = 0x7f070052;

  public static final int abc_text_size_small_material = 0x7f070053;

  public static final int abc_text_size_subhead_material = 0x7f070054;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;

  public static final int abc_text_size_title_material = 0x7f070056;

  public static final int abc_text_size_title_material_toolbar = 0x7f070057;

  public static final int anim_time = 0x7f070058;

  public static final int appcompat_dialog_background_inset = 0x7f070059;

  /**
   * Field names must match the resource names exactly, including case. The capital S in font_Size
   * is part of the name the resource system looks up. Lowercasing the field alone leaves every
   * reference to it without a matching constant.
   */
  public static final int blade_list_section_font_Size = 0x7f07005a;

  public static final int blade_list_section_indicate_font_Size = 0x7f07005b;

  public static final int blade_list_section_max_font_Size = 0x7f07005c;

  public static final int blade_touch_width = 0x7f07005d;

  public static final int cardview_compat_inset_shadow = 0x7f07005e;

  public static final int cardview_default_elevation = 0x7f07005f;

  public static final int cardview_default_radius = 0x7f070060;

  public static final int clock_face_margin_start = 0x7f070061;

  public static final int compat_button_inset_horizontal_material = 0x7f07006d;

  public static final int compat_button_inset_vertical_material = 0x7f07006e;

  public static final int compat_button_padding_horizontal_material = 0x7f07006f;

  public static final int compat_button_padding_vertical_material = 0x7f070070;

  public static final int compat_control_corner_material = 0x7f070071;

  public static final int compat_notification_large_icon_max_height = 0x7f070072;

  public static final int compat_notification_large_icon_max_width = 0x7f070073;

  public static final int design_appbar_elevation = 0x7f070077;

  public static final int design_bottom_navigation_active_item_max_width = 0x7f070078;

  public static final int design_bottom_navigation_active_item_min_width = 0x7f070079;

  public static final int design_bottom_navigation_active_text_size = 0x7f07007a;

  public static final int design_bottom_navigation_elevation = 0x7f07007b;

  public static final int design_bottom_navigation_height = 0x7f07007c;

  public static final int design_bottom_navigation_icon_size = 0x7f07007d;

  public static final int design_bottom_navigation_item_max_width = 0x7f07007e;

  public static final int design_bottom_navigation_item_min_width = 0x7f07007f;

  public static final int design_bottom_navigation_label_padding = 0x7f070080;

  public static final int design_bottom_navigation_margin = 0x7f070081;

  public static final int design_bottom_navigation_shadow_height = 0x7f070082;

  public static final int design_bottom_navigation_text_size = 0x7f070083;

  public static final int design_bottom_sheet_elevation = 0x7f070084;

  public static final int design_bottom_sheet_modal_elevation = 0x7f070085;

  public static final int design_bottom_sheet_peek_height_min = 0x7f070086;

  public static final int design_fab_border_width = 0x7f070087;

  public static final int design_fab_elevation = 0x7f070088;

  public static final int design_fab_image_size = 0x7f070089;

  public static final int design_fab_size_mini = 0x7f07008a;

  public static final int design_fab_size_normal = 0x7f07008b;

  public static final int design_fab_translation_z_hovered_focused = 0x7f07008c;

  public static final int design_fab_translation_z_pressed = 0x7f07008d;

  public static final int design_navigation_elevation = 0x7f07008e;

  public static final int design_navigation_icon_padding = 0x7f07008f;

  public static final int design_navigation_icon_size = 0x7f070090;

  public static final int design_navigation_item_horizontal_padding = 0x7f070091;

  public static final int design_navigation_item_icon_padding = 0x7f070092;

  public static final int design_navigation_max_width = 0x7f070094;

  public static final int design_navigation_padding_bottom = 0x7f070095;

  public static final int design_navigation_separator_vertical_padding = 0x7f070096;

  public static final int design_snackbar_action_inline_max_width = 0x7f070097;

  public static final int design_snackbar_action_text_color_alpha = 0x7f070098;

  public static final int design_snackbar_background_corner_radius = 0x7f070099;

  public static final int design_snackbar_elevation = 0x7f07009a;

  public static final int design_snackbar_extra_spacing_horizontal = 0x7f07009b;

  public static final int design_snackbar_max_width = 0x7f07009c;

  public static final int design_snackbar_min_width = 0x7f07009d;

  public static final int design_snackbar_padding_horizontal = 0x7f07009e;

  public static final int design_snackbar_padding_vertical = 0x7f07009f;

  public static final int design_snackbar_padding_vertical_2lines = 0x7f0700a0;

  public static final int design_snackbar_text_size = 0x7f0700a1;

  public static final int design_tab_max_width = 0x7f0700a2;

  public static final int design_tab_scrollable_min_width = 0x7f0700a3;

  public static final int design_tab_text_size = 0x7f0700a4;

  public static final int design_tab_text_size_2line = 0x7f0700a5;

  public static final int design_textinput_caption_translate_y = 0x7f0700a6;

  /**
   * This is a separate entry from abc_disabled_alpha_material_dark (0x7f07002e) even though the
   * names overlap. Each has its own ID, so replacing one does not change what the other resolves
   * to.
   */
  public static final int disabled_alpha_material_dark = 0x7f0700d9;

  public static final int disabled_alpha_material_light = 0x7f0700da;

  public static final int disabled_alpha_os_light = 0x7f0700db;

  public static final int fastscroll_default_thickness = 0x7f0700e2;

  public static final int fastscroll_margin = 0x7f0700e3;

  public static final int fastscroll_minimum_range = 0x7f0700e4;

  public static final int floating_action_button_translation_z = 0x7f0700e5;

  public static final int footer_menu_height = 0x7f0700e7;

  public static final int gesture_nav_bar_height = 0x7f0700e8;
  
  /**
   * From here on, fields stay sorted by name, and their IDs rise with that order. Two fields must
   * never share an ID. If they did, both names would read the same dimension and one resource
   * would become unreachable through this class.
   */
  public static final int highlight_alpha_material_colored = 0x7f070100;

  public static final int highlight_alpha_material_dark = 0x7f070101;

  public static final int highlight_alpha_material_light = 0x7f070102;

  public static final int hint_alpha_material_dark = 0x7f070103;

  public static final int hint_alpha_material_light = 0x7f070104;

  public static final int hint_pressed_alpha_material_dark = 0x7f070105;

  public static final int hint_pressed_alpha_material_light = 0x7f070106;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070107;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070108;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f070109;

  public static final int letter_bottom_padding = 0x7f07010a;

  public static final int letter_indicator_radius = 0x7f07010b;

  public static final int letter_top_padding = 0x7f07010c;

  /**
   * IDs do not have to be consecutive. Only uniqueness and agreement with the compiled resources
   * matter here, so no code should compute one ID from another by adding an offset.
   */
  public static final int material_bottom_sheet_max_width = 0x7f07036c;

  public static final int material_clock_display_padding = 0x7f07036e;

  public static final int material_clock_face_margin_top = 0x7f070370;

  public static final int material_clock_hand_center_dot_radius = 0x7f070371;

  public static final int material_clock_hand_padding = 0x7f070372;

  public static final int material_clock_hand_stroke_width = 0x7f070373;

  public static final int material_clock_number_text_size = 0x7f070374;

  public static final int material_clock_period_toggle_height = 0x7f070375;

  public static final int material_clock_period_toggle_width = 0x7f070378;

  public static final int material_clock_size = 0x7f070379;

  public static final int material_cursor_width = 0x7f07037b;

  public static final int material_emphasis_disabled = 0x7f07037d;

  public static final int material_emphasis_high_type = 0x7f07037f;

  public static final int material_emphasis_medium = 0x7f070380;

  public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070381;

  public static final int material_filled_edittext_font_1_3_padding_top = 0x7f070382;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070383;

  public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070384;

  public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070385;

  public static final int material_font_2_0_box_collapsed_padding_top = 0x7f070386;

  public static final int material_helper_text_default_padding_top = 0x7f070387;

  public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070388;

  public static final int material_helper_text_font_1_3_padding_top = 0x7f070389;

  public static final int material_input_text_to_prefix_suffix_padding = 0x7f07038a;

  public static final int material_textinput_default_width = 0x7f07038b;

  public static final int material_textinput_max_width = 0x7f07038c;

  public static final int material_textinput_min_width = 0x7f07038d;

  public static final int material_time_picker_minimum_screen_height = 0x7f07038e;

  public static final int material_time_picker_minimum_screen_width = 0x7f07038f;

  public static final int material_timepicker_dialog_buttons_margin_top = 0x7f070390;

  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070393;

  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070394;

  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070395;

  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070396;

  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070397;

  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070398;

  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070399;

  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f07039b;

  public static final int mtrl_badge_text_size = 0x7f07039c;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f07039d;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f07039e;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703a0;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0703a1;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703a2;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703a3;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703a4;

  public static final int mtrl_bottomappbar_height = 0x7f0703a5;

  public static final int mtrl_btn_corner_radius = 0x7f0703a6;

  public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703a7;

  public static final int mtrl_btn_disabled_elevation = 0x7f0703a8;

  public static final int mtrl_btn_disabled_z = 0x7f0703a9;

  public static final int mtrl_btn_elevation = 0x7f0703aa;

  public static final int mtrl_btn_focused_z = 0x7f0703ab;

  public static final int mtrl_btn_hovered_z = 0x7f0703ac;

  public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703ad;

  public static final int mtrl_btn_icon_padding = 0x7f0703ae;

  public static final int mtrl_btn_inset = 0x7f0703af;

  public static final int mtrl_btn_letter_spacing = 0x7f0703b0;

  public static final int mtrl_btn_max_width = 0x7f0703b1;

  public static final int mtrl_btn_padding_bottom = 0x7f0703b2;

  public static final int mtrl_btn_padding_left = 0x7f0703b3;

  public static final int mtrl_btn_padding_right = 0x7f0703b4;

  public static final int mtrl_btn_padding_top = 0x7f0703b5;

  public static final int mtrl_btn_pressed_z = 0x7f0703b6;

  public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0703b7;

  public static final int mtrl_btn_stroke_size = 0x7f0703b8;

  public static final int mtrl_btn_text_btn_icon_padding = 0x7f0703b9;

  public static final int mtrl_btn_text_btn_padding_left = 0x7f0703ba;

  public static final int mtrl_btn_text_btn_padding_right = 0x7f0703bb;

  public static final int mtrl_btn_text_size = 0x7f0703bc;

  public static final int mtrl_btn_z = 0x7f0703bd;

  public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0703be;

  public static final int mtrl_calendar_action_height = 0x7f0703bf;

  public static final int mtrl_calendar_action_padding = 0x7f0703c0;

  public static final int mtrl_calendar_bottom_padding = 0x7f0703c1;

  public static final int mtrl_calendar_content_padding = 0x7f0703c2;

  public static final int mtrl_calendar_day_corner = 0x7f0703c3;

  public static final int mtrl_calendar_day_height = 0x7f0703c4;

  public static final int mtrl_calendar_day_horizontal_padding = 0x7f0703c5;

  public static final int mtrl_calendar_day_today_stroke = 0x7f0703c6;

  public static final int mtrl_calendar_day_vertical_padding = 0x7f0703c7;

  public static final int mtrl_calendar_day_width = 0x7f0703c8;

  public static final int mtrl_calendar_days_of_week_height = 0x7f0703c9;

  public static final int mtrl_calendar_dialog_background_inset = 0x7f0703ca;

  public static final int mtrl_calendar_header_content_padding = 0x7f0703cb;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703cc;

  public static final int mtrl_calendar_header_divider_thickness = 0x7f0703cd;

  public static final int mtrl_calendar_header_height = 0x7f0703ce;

  public static final int mtrl_calendar_header_height_fullscreen = 0x7f0703cf;

  public static final int mtrl_calendar_header_selection_line_height = 0x7f0703d0;

  public static final int mtrl_calendar_header_text_padding = 0x7f0703d1;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703d2;

  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0703d3;

  public static final int mtrl_calendar_landscape_header_width = 0x7f0703d4;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703d5;

  public static final int mtrl_calendar_month_horizontal_padding = 0x7f0703d6;

  public static final int mtrl_calendar_month_vertical_padding = 0x7f0703d7;

  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0703d8;

  public static final int mtrl_calendar_navigation_height = 0x7f0703d9;

  public static final int mtrl_calendar_navigation_top_padding = 0x7f0703da;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0703db;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703dc;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0703dd;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703de;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0703df;

  public static final int mtrl_calendar_text_input_padding_top = 0x7f0703e0;

  public static final int mtrl_calendar_title_baseline_to_top = 0x7f0703e1;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0703e2;

  public static final int mtrl_calendar_year_corner = 0x7f0703e3;

  public static final int mtrl_calendar_year_height = 0x7f0703e4;

  public static final int mtrl_calendar_year_horizontal_padding = 0x7f0703e5;

  public static final int mtrl_calendar_year_vertical_padding = 0x7f0703e6;

  public static final int mtrl_calendar_year_width = 0x7f0703e7;

  public static final int mtrl_card_checked_icon_margin = 0x7f0703e8;

  public static final int mtrl_card_checked_icon_size = 0x7f0703e9;

  public static final int mtrl_card_corner_radius = 0x7f0703ea;

  public static final int mtrl_card_dragged_z = 0x7f0703eb;

  public static final int mtrl_card_elevation = 0x7f0703ec;

  public static final int mtrl_card_spacing = 0x7f0703ed;

  public static final int mtrl_chip_pressed_translation_z = 0x7f0703ee;

  public static final int mtrl_chip_text_size = 0x7f0703ef;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703f0;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703f1;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703f2;

  public static final int mtrl_extended_fab_bottom_padding = 0x7f0703f3;

  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0703f4;

  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0703f5;

  public static final int mtrl_extended_fab_elevation = 0x7f0703f6;

  public static final int mtrl_extended_fab_end_padding = 0x7f0703f7;

  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0703f8;

  public static final int mtrl_extended_fab_icon_size = 0x7f0703f9;

  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0703fa;

  public static final int mtrl_extended_fab_min_height = 0x7f0703fb;

  public static final int mtrl_extended_fab_min_width = 0x7f0703fc;

  public static final int mtrl_extended_fab_start_padding = 0x7f0703fd;

  public static final int mtrl_extended_fab_start_padding_icon = 0x7f0703fe;

  public static final int mtrl_extended_fab_top_padding = 0x7f0703ff;

  public static final int mtrl_extended_fab_translation_z_base = 0x7f070400;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070401;

  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070402;

  public static final int mtrl_fab_elevation = 0x7f070403;

  public static final int mtrl_fab_min_touch_target = 0x7f070404;

  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070405;

  public static final int mtrl_fab_translation_z_pressed = 0x7f070406;

  public static final int mtrl_high_ripple_default_alpha = 0x7f070407;

  public static final int mtrl_high_ripple_focused_alpha = 0x7f070408;

  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070409;

  public static final int mtrl_high_ripple_pressed_alpha = 0x7f07040a;

  public static final int mtrl_low_ripple_default_alpha = 0x7f07040b;

  public static final int mtrl_low_ripple_focused_alpha = 0x7f07040c;

  public static final int mtrl_low_ripple_hovered_alpha = 0x7f07040d;

  public static final int mtrl_low_ripple_pressed_alpha = 0x7f07040e;

  public static final int mtrl_min_touch_target_size = 0x7f07040f;

  public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f070410;

  public static final int mtrl_navigation_bar_item_default_margin = 0x7f070411;

  public static final int mtrl_navigation_elevation = 0x7f070412;

  public static final int mtrl_navigation_item_horizontal_padding = 0x7f070413;

  public static final int mtrl_navigation_item_icon_padding = 0x7f070414;

  public static final int mtrl_navigation_item_icon_size = 0x7f070415;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070416;

  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070417;

  public static final int mtrl_navigation_rail_active_text_size = 0x7f070418;

  public static final int mtrl_navigation_rail_compact_width = 0x7f070419;

  public static final int mtrl_navigation_rail_default_width = 0x7f07041a;

  public static final int mtrl_navigation_rail_elevation = 0x7f07041b;

  public static final int mtrl_navigation_rail_icon_margin = 0x7f07041c;

  public static final int mtrl_navigation_rail_icon_size = 0x7f07041d;

  public static final int mtrl_navigation_rail_margin = 0x7f07041e;

  public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f07041f;

  public static final int mtrl_navigation_rail_text_size = 0x7f070420;

  public static final int mtrl_progress_circular_inset = 0x7f070421;

  public static final int mtrl_progress_circular_inset_extra_small = 0x7f070422;

  public static final int mtrl_progress_circular_inset_medium = 0x7f070423;

  public static final int mtrl_progress_circular_inset_small = 0x7f070424;

  public static final int mtrl_progress_circular_radius = 0x7f070425;

  public static final int mtrl_progress_circular_size = 0x7f070426;

  public static final int mtrl_progress_circular_size_extra_small = 0x7f070427;

  public static final int mtrl_progress_circular_size_medium = 0x7f070428;

  public static final int mtrl_progress_circular_size_small = 0x7f070429;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f07042a;

  public static final int mtrl_progress_circular_track_thickness_medium = 0x7f07042b;

  public static final int mtrl_progress_circular_track_thickness_small = 0x7f07042c;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f07042d;

  public static final int mtrl_progress_track_thickness = 0x7f07042e;

  public static final int mtrl_shape_corner_size_large_component = 0x7f07042f;

  public static final int mtrl_shape_corner_size_medium_component = 0x7f070430;

  public static final int mtrl_shape_corner_size_small_component = 0x7f070431;

  public static final int mtrl_slider_halo_radius = 0x7f070432;

  public static final int mtrl_slider_label_padding = 0x7f070433;

  public static final int mtrl_slider_label_radius = 0x7f070434;

  public static final int mtrl_slider_label_square_side = 0x7f070435;

  public static final int mtrl_slider_thumb_elevation = 0x7f070436;

  public static final int mtrl_slider_thumb_radius = 0x7f070437;

  public static final int mtrl_slider_track_height = 0x7f070439;

  public static final int mtrl_slider_track_side_padding = 0x7f07043a;

  public static final int mtrl_slider_widget_height = 0x7f07043b;

  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07043c;

  public static final int mtrl_snackbar_background_corner_radius = 0x7f07043d;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07043e;

  public static final int mtrl_snackbar_margin = 0x7f07043f;

  public static final int mtrl_snackbar_message_margin_horizontal = 0x7f070440;

  public static final int mtrl_snackbar_padding_horizontal = 0x7f070441;

  public static final int mtrl_switch_thumb_elevation = 0x7f070443;

  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070447;

  public static final int mtrl_textinput_box_corner_radius_small = 0x7f070448;

  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070449;

  public static final int mtrl_textinput_box_stroke_width_default = 0x7f07044a;

  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07044b;

  public static final int mtrl_textinput_counter_margin_start = 0x7f07044c;

  public static final int mtrl_textinput_end_icon_margin_start = 0x7f07044d;

  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07044e;

  public static final int mtrl_textinput_start_icon_margin_end = 0x7f07044f;

  public static final int mtrl_toolbar_default_height = 0x7f070450;

  public static final int mtrl_tooltip_arrowSize = 0x7f070451;

  public static final int mtrl_tooltip_cornerSize = 0x7f070452;

  public static final int mtrl_tooltip_minHeight = 0x7f070453;

  public static final int mtrl_tooltip_minWidth = 0x7f070454;

  public static final int mtrl_tooltip_padding = 0x7f070455;

  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070456;

  public static final int notification_action_icon_size = 0x7f070457;

  public static final int notification_action_text_size = 0x7f070458;

  public static final int notification_big_circle_margin = 0x7f070459;

  public static final int notification_content_margin_start = 0x7f07045a;

  public static final int notification_large_icon_height = 0x7f07045b;

  public static final int notification_large_icon_width = 0x7f07045c;

  public static final int notification_main_column_padding_top = 0x7f07045d;

  public static final int notification_media_narrow_margin = 0x7f07045e;

  public static final int notification_right_icon_size = 0x7f07045f;

  public static final int notification_right_side_padding_top = 0x7f070460;

  public static final int notification_small_icon_background_padding = 0x7f070461;

  public static final int notification_small_icon_size_as_large = 0x7f070462;

  public static final int notification_subtext_size = 0x7f070463;

  public static final int notification_top_pad = 0x7f070464;

  public static final int notification_top_pad_large_text = 0x7f070465;

  public static final int os_action_bar_btn_height = 0x7f070466;

  public static final int os_action_bar_elevation = 0x7f070469;

  public static final int os_action_bar_height = 0x7f07046a;

  public static final int os_auto_complete_textview_margin = 0x7f070473;

  public static final int os_background_dim_amount = 0x7f070474;

  public static final int os_body_font = 0x7f070477;

  public static final int os_box_large_radius = 0x7f070487;

  public static final int os_box_small_radius = 0x7f070488;

  public static final int os_btn_corners_radius = 0x7f07048a;

  public static final int os_btn_disable_alpha = 0x7f07048b;

  public static final int os_btn_float_elevation = 0x7f07048c;

  public static final int os_btn_large_radius = 0x7f07048d;

  public static final int os_btn_min_height = 0x7f07048f;

  public static final int os_btn_min_width = 0x7f070490;

  public static final int os_btn_small_radius = 0x7f070491;

  public static final int os_btn_stroke_width = 0x7f070492;

  public static final int os_btn_text_padding = 0x7f070493;

  public static final int os_btn_text_padding_10dp = 0x7f070494;

  public static final int os_btn_text_size = 0x7f070495;

  public static final int os_caption_font = 0x7f07049b;

  /**
   * The spelling "curse" is the resource name as it stands. The field and the resource must stay
   * identical, so any respelling has to happen in both places at once.
   */
  public static final int os_curse_offset_land = 0x7f0704a2;

  public static final int os_curse_offset_portrait = 0x7f0704a3;

  public static final int os_cursor_width = 0x7f0704a4;

  public static final int os_curve_content_padding = 0x7f0704a5;

  public static final int os_curve_land = 0x7f0704a6;

  public static final int os_curve_portrait = 0x7f0704a7;

  public static final int os_damping_layout_loading_text = 0x7f0704a8;

  public static final int os_damping_layout_loading_title = 0x7f0704a9;

  public static final int os_damping_layout_loading_view = 0x7f0704aa;

  public static final int os_dialog_background_corner = 0x7f0704ab;

  public static final int os_dialog_bottom_margin = 0x7f0704ac;

  public static final int os_dialog_button_height = 0x7f0704ae;

  public static final int os_dialog_button_text_size = 0x7f0704b0;

  public static final int os_dialog_divider_margin = 0x7f0704b4;

  public static final int os_dialog_divider_margin_10 = 0x7f0704b5;

  public static final int os_dialog_divider_margin_4 = 0x7f0704b6;

  public static final int os_dialog_edit_text_top_margin = 0x7f0704b7;

  public static final int os_dialog_edit_text_top_padding = 0x7f0704b8;

  public static final int os_dialog_error_text_padding_bottom = 0x7f0704b9;

  public static final int os_dialog_item_height = 0x7f0704bd;

  public static final int os_dialog_item_padding_bottom = 0x7f0704be;

  public static final int os_dialog_item_padding_top_bottom = 0x7f0704bf;

  public static final int os_dialog_loading_start_margin = 0x7f0704c1;

  public static final int os_dialog_loadingview_margin = 0x7f0704c4;

  public static final int os_dialog_margin_bottom = 0x7f0704c5;

  public static final int os_dialog_message_padding_bottom = 0x7f0704c6;

  public static final int os_dialog_message_padding_top = 0x7f0704c7;

  public static final int os_dialog_padding = 0x7f0704c8;

  public static final int os_dialog_padding_left_right = 0x7f0704c9;

  public static final int os_dialog_padding_top_material = 0x7f0704ca;

  public static final int os_dialog_progress_padding = 0x7f0704cf;

  public static final int os_dialog_select_item_height = 0x7f0704d1;

  public static final int os_dialog_select_item_icon_size = 0x7f0704d2;

  public static final int os_dialog_select_item_icon_space = 0x7f0704d3;

  public static final int os_dialog_title_padding_end = 0x7f0704d6;

  public static final int os_dialog_top_margin = 0x7f0704d7;

  public static final int os_dialog_window_elevation = 0x7f0704d8;

  public static final int os_disabledAlpha = 0x7f07050a;

  public static final int os_disabled_alpha_40p = 0x7f07050b;

  public static final int os_disabled_alpha_material_light = 0x7f07050c;

  public static final int os_edit_bg_corners = 0x7f07050d;

  public static final int os_edit_bg_stroke_width = 0x7f07050e;

  public static final int os_edit_bg_top_bottom_inset = 0x7f07050f;

  public static final int os_edit_text_padding = 0x7f070512;

  public static final int os_edit_text_size = 0x7f070515;

  public static final int os_edit_text_top_bottom_padding = 0x7f070516;

  public static final int os_edittext_min_height = 0x7f070517;

  public static final int os_expand_button_item_size = 0x7f070519;

  public static final int os_expand_button_main_size = 0x7f07051a;

  public static final int os_fab_default_image_size = 0x7f07051c;

  public static final int os_fab_default_size = 0x7f07051d;

  public static final int os_floating_window_z = 0x7f070529;

  /**
   * "guesture" is kept as spelled so the field matches its resource. The same holds for the
   * _curve_land variant two lines below.
   */
  public static final int os_foot_bar_guesture_height = 0x7f070533;

  public static final int os_foot_bar_guesture_height_curve_land = 0x7f070534;

  public static final int os_foot_bar_item_icon_size = 0x7f070535;

  public static final int os_foot_bar_item_paddingTop = 0x7f070536;

  public static final int os_foot_bar_item_text_height = 0x7f070538;

  public static final int os_foot_bar_item_text_paddingTop = 0x7f070539;

  public static final int os_foot_bar_item_text_size = 0x7f07053a;

  public static final int os_foot_bar_item_text_start_end_padding = 0x7f07053c;

  public static final int os_foot_bar_line_height = 0x7f07053d;

  public static final int os_foot_bar_min_height = 0x7f07053e;

  public static final int os_foot_bar_min_height_curve_land = 0x7f07053f;

  public static final int os_foot_bar_one_item_width = 0x7f070540;

  public static final int os_foot_bar_padding = 0x7f070541;

  public static final int os_foot_bar_popup_item_height = 0x7f070544;

  public static final int os_foot_bar_popup_item_text_padding = 0x7f070547;

  public static final int os_foot_bar_popup_item_text_size = 0x7f070548;

  public static final int os_foot_bar_popup_item_width = 0x7f070549;

  public static final int os_h1_font = 0x7f07054a;

  public static final int os_h2_font = 0x7f07054b;

  public static final int os_headline_font = 0x7f07054d;

  public static final int os_hero_font = 0x7f07054e;

  public static final int os_icon_large_size = 0x7f07054f;

  public static final int os_icon_medium_size = 0x7f070551;

  public static final int os_icon_small_size = 0x7f070552;

  public static final int os_icon_xlarge_size = 0x7f070554;

  public static final int os_indeterminate_dialog_padding_top_bottom = 0x7f070555;

  public static final int os_letter_padding = 0x7f070560;

  public static final int os_letter_padding_curse = 0x7f070561;

  public static final int os_list_divider_height = 0x7f070566;

  public static final int os_list_divider_left_right_padding = 0x7f070567;

  public static final int os_list_item_height_small = 0x7f07056c;

  public static final int os_list_vertical_padding = 0x7f070589;

  public static final int os_loading_default_size = 0x7f07058a;

  public static final int os_loading_medium_size = 0x7f07058b;

  public static final int os_loading_small_size = 0x7f07058d;

  public static final int os_no_curve = 0x7f07058f;

  public static final int os_no_curve_content_padding = 0x7f070590;

  /**
   * "radiu" is the full resource name, not a shortened form. References must use it exactly as
   * written.
   */
  public static final int os_overflowmenu_circle_radiu = 0x7f070591;

  public static final int os_overflowmenu_circle_spacing = 0x7f070592;

  /**
   * "vffset" is kept as spelled so the constant still names an existing resource.
   */
  public static final int os_overflowmenu_vffset = 0x7f070593;

  public static final int os_overflowmenu_width_height = 0x7f070594;

  public static final int os_popup_menu_bg_margin = 0x7f070598;

  public static final int os_popup_menu_bg_radius = 0x7f07059a;

  public static final int os_popup_menu_shadow_size = 0x7f07059d;

  public static final int os_popup_menu_size = 0x7f07059e;

  public static final int os_preference_alpha_disable = 0x7f0705a3;

  public static final int os_print_font = 0x7f0705a4;

  public static final int os_progress_height = 0x7f0705a9;

  public static final int os_progress_intro_padding_top = 0x7f0705aa;

  public static final int os_scrollbar_inset = 0x7f0705b3;

  public static final int os_scrollbar_width = 0x7f0705b4;

  public static final int os_search_back_size = 0x7f0705b5;

  public static final int os_search_divider_height = 0x7f0705c7;

  public static final int os_search_icon_left_margin = 0x7f0705c8;

  public static final int os_search_icon_padding = 0x7f0705c9;

  public static final int os_search_icon_size = 0x7f0705ca;

  public static final int os_seekbar_thumb_pressed_size = 0x7f0705cf;

  public static final int os_shadowbutton_width_height = 0x7f0705ec;

  public static final int os_subhead_font = 0x7f070609;

  public static final int os_switch_track_radius = 0x7f070611;

  public static final int os_tab_first_level_title_size = 0x7f07061c;

  public static final int os_tab_height = 0x7f07061d;

  public static final int os_tab_overflow_image_size = 0x7f070627;

  public static final int os_tab_overflow_item_height = 0x7f070628;

  public static final int os_tab_padding = 0x7f070629;

  public static final int os_tab_second_level_title_size = 0x7f070632;

  public static final int os_tab_second_underline_height = 0x7f070633;

  public static final int os_tabview_padding = 0x7f070637;

  public static final int os_text_size_medium = 0x7f070645;

  public static final int os_text_size_small = 0x7f070646;

  public static final int os_toolbar_overflowmenu_width = 0x7f070647;

  /**
   * "heigh" is the resource name as it stands. Code that looks it up must use this exact spelling.
   */
  public static final int os_toolbar_popmenu_start_heigh = 0x7f070648;

  public static final int os_unselected_alpha_actionbar_text = 0x7f070649;

  public static final int os_viewpager_average_tab_text_padding = 0x7f07064a;

  public static final int os_viewpager_tab_height = 0x7f07064b;

  public static final int os_viewpager_tab_moving_line_height = 0x7f07064c;

  public static final int os_viewpager_tab_text_padding = 0x7f07064d;

  public static final int os_viewpager_tab_title_select_size = 0x7f07064e;

  public static final int os_viewpager_tab_title_unselect_size = 0x7f07064f;

  public static final int os_window_min_width_major = 0x7f070653;

  public static final int os_window_min_width_minor = 0x7f070654;

  public static final int picker_content_margin_title = 0x7f070655;

  public static final int picker_wheel_additional_item_space = 0x7f070656;

  public static final int picker_wheel_item_height = 0x7f070657;

  public static final int picker_wheel_item_height_select = 0x7f070658;

  public static final int picker_wheel_label_offset = 0x7f070659;

  public static final int picker_wheel_margin = 0x7f07065a;

  public static final int picker_wheel_padding = 0x7f07065b;

  public static final int picker_wheel_text_first = 0x7f07065c;

  public static final int picker_wheel_text_second = 0x7f07065d;

  public static final int picker_wheel_text_select = 0x7f07065e;

  public static final int picker_wheel_text_title = 0x7f07065f;

  public static final int picker_wheel_width_day = 0x7f070660;

  public static final int picker_wheel_width_format = 0x7f070661;

  public static final int picker_wheel_width_hour = 0x7f070662;

  public static final int picker_wheel_width_minute = 0x7f070663;

  public static final int picker_wheel_width_month = 0x7f070664;

  public static final int picker_wheel_width_month_day = 0x7f070665;

  public static final int picker_wheel_width_year = 0x7f070666;

  public static final int three_button_navigation_bar_height = 0x7f0706d8;

  public static final int tooltip_corner_radius = 0x7f0706d9;

  public static final int tooltip_horizontal_padding = 0x7f0706da;

  public static final int tooltip_margin = 0x7f0706db;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f0706dc;

  public static final int tooltip_precise_anchor_threshold = 0x7f0706dd;

  public static final int tooltip_vertical_padding = 0x7f0706de;

  public static final int tooltip_y_offset_non_touch = 0x7f0706df;

  /**
   * This is the highest ID in the class: entry 0x06e0, which is 1760. Any new constant has to take
   * the value the build assigns rather than one picked by continuing this sequence.
   */
  public static final int tooltip_y_offset_touch = 0x7f0706e0;

  /**
   * The private constructor blocks instantiation. The class only groups constants, and all access
   * goes through its static fields.
   */
  private dimen() {}
}

public static final class attr {
    public static final int item_height = 2130969072;
    public static final int item_margin_horizontal = 2130969073;
    public static final int item_width = 2130969074;
    public static final int selected_color = 2130969082;
    public static final int selected_image_id = 2130969083;
    public static final int selected_scores = 2130969084;
    public static final int text_color = 2130969087;
    public static final int text_size = 2130969088;
    public static final int total_scores = 2130969093;
    public static final int unselected_color = 2130969095;
    public static final int unselected_image_id = 2130969096;

    private attr() {
    }
}

public static final class id {
    public static final int questionsdk_negative_tip = 2131362889;
    public static final int questionsdk_nps_close = 2131362890;
    public static final int questionsdk_positive_tip = 2131362891;
    public static final int questionsdk_score_view_10 = 2131362892;
    public static final int questionsdk_score_view_5 = 2131362893;
    public static final int questionsdk_score_view_7 = 2131362894;
    public static final int questionsdk_title = 2131362895;

    private id() {
    }
}

public static final class layout {
    public static final int questionsdk_score_dialog = 2131558491;

    private layout() {
    }
}

public static final class style {
    public static final int Questionsdk_ScoreDialog = 2132017162;

    private style() {
    }
}

public static final class styleable {
    public static final int[] Questionsdk_ScoreView = {R.attr.item_height, R.attr.item_margin_horizontal, R.attr.item_width, R.attr.selected_color, R.attr.selected_image_id, R.attr.selected_scores, R.attr.text_color, R.attr.text_size, R.attr.total_scores, R.attr.unselected_color, R.attr.unselected_image_id};
    public static final int Questionsdk_ScoreView_item_height = 0;
    public static final int Questionsdk_ScoreView_item_margin_horizontal = 1;
    public static final int Questionsdk_ScoreView_item_width = 2;
    public static final int Questionsdk_ScoreView_selected_color = 3;
    public static final int Questionsdk_ScoreView_selected_image_id = 4;
    public static final int Questionsdk_ScoreView_selected_scores = 5;
    public static final int Questionsdk_ScoreView_text_color = 6;
    public static final int Questionsdk_ScoreView_text_size = 7;
    public static final int Questionsdk_ScoreView_total_scores = 8;
    public static final int Questionsdk_ScoreView_unselected_color = 9;
    public static final int Questionsdk_ScoreView_unselected_image_id = 10;

    private styleable() {
    }
}
}
