package com.transsion.widgetslib;

public final class R {
/**
 * Holder of view id numbers for this library's layouts and code. It is final and has only a
 * private constructor, so it is never subclassed or instantiated and is used only through its
 * static fields.
 */
public static final class id {
    /**
     * Every value in this class shares the upper 16 bits 0x7f0a; only the low 16 bits tell the ids
     * apart. For example, BOTTOM_END is 0x7f0a0001 and BOTTOM_START is 0x7f0a0002. Fields declared
     * with an inline value are compile-time constants, so javac copies the number into any class
     * that reads them. Such a reader keeps the old number until it is recompiled, even if the
     * value here changes.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * The numbers are not contiguous. This line jumps from 0x7f0a0002 to 0x7f0a000a, so never work
     * out an id by adding an offset to a neighbouring field. Refer to each field by name.
     */
    public static final int NO_DEBUG = 0x7f0a000a;
    public static final int SHOW_ALL = 0x7f0a000c;
    public static final int SHOW_PATH = 0x7f0a000d;
    public static final int SHOW_PROGRESS = 0x7f0a000e;
    public static final int TOP_END = 0x7f0a0010;
    public static final int TOP_START = 0x7f0a0011;
    public static final int accelerate = 0x7f0a0012;
    public static final int accessibility_action_clickable_span = 0x7f0a0013;
    /**
     * The numbered names sort as strings, not as numbers, and the values follow that string order.
     * So _10 through _19 sit between _1 and _2. For example, _0 is 0x7f0a0014, _1 is 0x7f0a0015
     * and _10 is 0x7f0a0016.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0014;
    public static final int accessibility_custom_action_1 = 0x7f0a0015;
    public static final int accessibility_custom_action_10 = 0x7f0a0016;
    public static final int accessibility_custom_action_11 = 0x7f0a0017;
    public static final int accessibility_custom_action_12 = 0x7f0a0018;
    public static final int accessibility_custom_action_13 = 0x7f0a0019;
    public static final int accessibility_custom_action_14 = 0x7f0a001a;
    public static final int accessibility_custom_action_15 = 0x7f0a001b;
    public static final int accessibility_custom_action_16 = 0x7f0a001c;
    public static final int accessibility_custom_action_17 = 0x7f0a001d;
    public static final int accessibility_custom_action_18 = 0x7f0a001e;
    public static final int accessibility_custom_action_19 = 0x7f0a001f;
    /**
     * Because of the string ordering above, _2 is 0x7f0a0020, not 0x7f0a0016. Action n cannot be
     * computed as the _0 value plus n.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0020;
    public static final int accessibility_custom_action_20 = 0x7f0a0021;
    public static final int accessibility_custom_action_21 = 0x7f0a0022;
    public static final int accessibility_custom_action_22 = 0x7f0a0023;
    public static final int accessibility_custom_action_23 = 0x7f0a0024;
    public static final int accessibility_custom_action_24 = 0x7f0a0025;
    public static final int accessibility_custom_action_25 = 0x7f0a0026;
    public static final int accessibility_custom_action_26 = 0x7f0a0027;
    public static final int accessibility_custom_action_27 = 0x7f0a0028;
    public static final int accessibility_custom_action_28 = 0x7f0a0029;
    public static final int accessibility_custom_action_29 = 0x7f0a002a;
    public static final int accessibility_custom_action_3 = 0x7f0a002b;
    public static final int accessibility_custom_action_30 = 0x7f0a002c;
    public static final int accessibility_custom_action_31 = 0x7f0a002d;
    public static final int accessibility_custom_action_4 = 0x7f0a002e;
    public static final int accessibility_custom_action_5 = 0x7f0a002f;
    public static final int accessibility_custom_action_6 = 0x7f0a0030;
    public static final int accessibility_custom_action_7 = 0x7f0a0031;
    public static final int accessibility_custom_action_8 = 0x7f0a0032;
    public static final int accessibility_custom_action_9 = 0x7f0a0033;
    /**
     * Camel-case names come before underscore names with the same prefix, because 'D' sorts before
     * '_' in ASCII. The values keep that order too: actionDown is 0x7f0a0039 and action_bar is
     * 0x7f0a003c.
     */
    public static final int actionDown = 0x7f0a0039;
    public static final int actionDownUp = 0x7f0a003a;
    public static final int actionUp = 0x7f0a003b;
    public static final int action_bar = 0x7f0a003c;
    public static final int action_bar_activity_content = 0x7f0a003d;
    public static final int action_bar_container = 0x7f0a003e;
    public static final int action_bar_root = 0x7f0a003f;
    public static final int action_bar_spinner = 0x7f0a0040;
    public static final int action_bar_subtitle = 0x7f0a0041;
    public static final int action_bar_title = 0x7f0a0042;
    public static final int action_container = 0x7f0a0043;
    public static final int action_context_bar = 0x7f0a0044;
    public static final int action_divider = 0x7f0a0045;
    public static final int action_image = 0x7f0a0047;
    public static final int action_menu_divider = 0x7f0a0049;
    public static final int action_menu_presenter = 0x7f0a004a;
    public static final int action_mode_bar = 0x7f0a004b;
    public static final int action_mode_bar_stub = 0x7f0a004c;
    public static final int action_mode_close_button = 0x7f0a004d;
    public static final int action_text = 0x7f0a004f;
    public static final int actions = 0x7f0a0050;
    public static final int activity = 0x7f0a0051;
    public static final int activity_chooser_view_content = 0x7f0a0052;
    public static final int add = 0x7f0a0053;
    public static final int adjacent = 0x7f0a005e;
    public static final int alertTitle = 0x7f0a0065;
    public static final int aligned = 0x7f0a0066;
    public static final int allStates = 0x7f0a0069;
    public static final int always = 0x7f0a006a;
    public static final int alwaysAllow = 0x7f0a006b;
    public static final int alwaysDisallow = 0x7f0a006c;
    public static final int androidx_window_activity_scope = 0x7f0a006e;
    public static final int animateToEnd = 0x7f0a006f;
    public static final int animateToStart = 0x7f0a0070;
    public static final int antiClockwise = 0x7f0a007e;
    public static final int anticipate = 0x7f0a007f;
    public static final int arrow = 0x7f0a0081;
    public static final int asConfigured = 0x7f0a0082;
    public static final int async = 0x7f0a0083;
    public static final int auto = 0x7f0a0085;
    public static final int autoComplete = 0x7f0a0086;
    public static final int autoCompleteToEnd = 0x7f0a0087;
    public static final int autoCompleteToStart = 0x7f0a0088;
    public static final int automatic = 0x7f0a008a;
    public static final int baseline = 0x7f0a008d;
    public static final int bestChoice = 0x7f0a0091;
    public static final int blocking = 0x7f0a009f;
    public static final int body = 0x7f0a00a1;
    public static final int bottom = 0x7f0a00a5;
    public static final int bottomToTop = 0x7f0a00a6;
    public static final int bounce = 0x7f0a00a7;
    /**
     * This plain field is a compile-time constant, so it can be a switch case label. The next
     * field, btnLayout, is a blank final and cannot be one, although both are ints.
     */
    public static final int btn = 0x7f0a00ac;
    /**
     * This is a blank final. Its only value comes from the static initializer below, and the
     * compiler requires that it be assigned exactly once there. Reading it loads the value from
     * this class at run time and triggers initialization of R.id.
     */
    public static final int btnLayout;
    public static final int btn_negative;
    public static final int btn_neutral;
    public static final int btn_positive;
    public static final int buttonPanel = 0x7f0a00ce;
    public static final int callMeasure = 0x7f0a00d1;
    public static final int calligraphy_tag_id = 0x7f0a00d2;
    public static final int cancel_button = 0x7f0a00d5;
    public static final int carryVelocity = 0x7f0a00e5;
    public static final int center = 0x7f0a00ea;
    public static final int chain = 0x7f0a00f0;
    public static final int chain2 = 0x7f0a00f1;
    public static final int check_box = 0x7f0a00f3;
    public static final int check_select_item = 0x7f0a00f4;
    public static final int checkbox = 0x7f0a00f5;
    public static final int checked = 0x7f0a00f6;
    public static final int chronometer = 0x7f0a00f7;
    public static final int clear_text = 0x7f0a00ff;
    public static final int clockwise = 0x7f0a0102;
    public static final int closest = 0x7f0a0104;
    public static final int confirm_button = 0x7f0a010d;
    public static final int constraint = 0x7f0a010e;
    public static final int container = 0x7f0a0114;
    public static final int content = 0x7f0a0115;
    public static final int contentPanel = 0x7f0a0117;
    public static final int continuousVelocity = 0x7f0a0119;
    public static final int coordinator = 0x7f0a011c;
    public static final int cos = 0x7f0a011d;
    public static final int currentState = 0x7f0a012a;
    public static final int custom = 0x7f0a012b;
    public static final int customPanel = 0x7f0a012c;
    public static final int cut = 0x7f0a012e;
    /**
     * This is a blank final, like btnLayout, and is filled in by the static initializer. Code that
     * reads it gets the value held by this class when it runs, not a number copied in at compile
     * time.
     */
    public static final int damping_text_loading;
    public static final int datePicker;
    public static final int date_picker_actions = 0x7f0a013c;
    public static final int dayWheel;
    public static final int decelerate = 0x7f0a013f;
    public static final int decelerateAndComplete = 0x7f0a0140;
    public static final int decor_content_parent = 0x7f0a0141;
    public static final int default_activity_button = 0x7f0a0143;
    public static final int default_style = 0x7f0a0144;
    public static final int deltaRelative = 0x7f0a0146;
    public static final int design_bottom_sheet = 0x7f0a0148;
    public static final int design_menu_item_action_area = 0x7f0a0149;
    public static final int design_menu_item_action_area_stub = 0x7f0a014a;
    public static final int design_menu_item_text = 0x7f0a014b;
    public static final int design_navigation_view = 0x7f0a014c;
    public static final int dialog = 0x7f0a0195;
    public static final int dialog_button = 0x7f0a0196;
    public static final int dialog_progress_bar;
    public static final int dialog_progress_tv;
    public static final int dialog_title_divider = 0x7f0a0199;
    public static final int dragAnticlockwise = 0x7f0a01ab;
    public static final int dragClockwise = 0x7f0a01ac;
    public static final int dragDown = 0x7f0a01ad;
    public static final int dragEnd = 0x7f0a01ae;
    public static final int dragLeft = 0x7f0a01af;
    public static final int dragRight = 0x7f0a01b0;
    public static final int dragStart = 0x7f0a01b1;
    public static final int dragUp = 0x7f0a01b2;
    public static final int dropdown_menu = 0x7f0a01b3;
    public static final int easeIn = 0x7f0a01b4;
    public static final int easeInOut = 0x7f0a01b5;
    public static final int easeOut = 0x7f0a01b6;
    public static final int east = 0x7f0a01b7;
    public static final int edit_query = 0x7f0a01ba;
    public static final int edittext_container = 0x7f0a01bb;
    public static final int end = 0x7f0a01cc;
    public static final int error_text = 0x7f0a01d3;
    public static final int expand_activities_button = 0x7f0a01d6;
    public static final int expanded_menu = 0x7f0a01d7;
    public static final int fade = 0x7f0a01df;
    public static final int fill = 0x7f0a01e5;
    public static final int filled = 0x7f0a01e8;
    public static final int fixed = 0x7f0a01ee;
    public static final int flip = 0x7f0a0200;
    public static final int flipPager = 0x7f0a0201;
    public static final int float_item0 = 0x7f0a0202;
    public static final int float_item1 = 0x7f0a0203;
    public static final int float_item2 = 0x7f0a0204;
    public static final int float_main = 0x7f0a0205;
    public static final int floating = 0x7f0a0206;
    public static final int forever = 0x7f0a0209;
    /**
     * This is a blank final set in the static initializer. Its value 0x7f0a020e lies between fixed
     * (0x7f0a01ee) and frost (0x7f0a0210), matching the name order.
     */
    public static final int formatWheel;
    public static final int frost = 0x7f0a0210;
    public static final int ghost_style = 0x7f0a021c;
    public static final int ghost_view = 0x7f0a021d;
    public static final int ghost_view_holder = 0x7f0a021e;
    public static final int gone = 0x7f0a0220;
    public static final int group_divider = 0x7f0a022a;
    public static final int hardware = 0x7f0a0235;
    public static final int home = 0x7f0a023e;
    public static final int honorRequest = 0x7f0a0240;
    public static final int horizontal = 0x7f0a0241;
    public static final int horizontal_only = 0x7f0a0242;
    public static final int hourWheel;
    public static final int icon = 0x7f0a0253;
    public static final int iconImg;
    public static final int icon_group = 0x7f0a0255;
    public static final int ignore = 0x7f0a0258;
    public static final int ignoreRequest = 0x7f0a0259;
    public static final int image = 0x7f0a025a;
    public static final int image_select_item_icon = 0x7f0a025b;
    public static final int img_btn_back = 0x7f0a0261;
    public static final int img_custom = 0x7f0a0262;
    public static final int img_custom_in_edittext = 0x7f0a0263;
    public static final int img_delete_all = 0x7f0a0264;
    public static final int img_search_icon = 0x7f0a0265;
    public static final int immediateStop = 0x7f0a0266;
    public static final int included = 0x7f0a026e;
    public static final int info = 0x7f0a0270;
    public static final int input_edit_text = 0x7f0a0278;
    public static final int invisible = 0x7f0a027a;
    public static final int italic = 0x7f0a027c;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0280;
    public static final int jumpToEnd = 0x7f0a02cd;
    public static final int jumpToStart = 0x7f0a02ce;
    public static final int labeled = 0x7f0a02d3;
    public static final int layout = 0x7f0a02d4;
    public static final int left = 0x7f0a02e2;
    public static final int left_big_image_type_1 = 0x7f0a02e4;
    public static final int left_big_image_type_2 = 0x7f0a02e5;
    public static final int left_layout = 0x7f0a02e6;
    public static final int level1 = 0x7f0a02e8;
    public static final int level2 = 0x7f0a02e9;
    public static final int level3 = 0x7f0a02ea;
    public static final int level4 = 0x7f0a02eb;
    public static final int level_image_1 = 0x7f0a02ec;
    public static final int level_image_2 = 0x7f0a02ed;
    public static final int level_image_3 = 0x7f0a02ee;
    public static final int level_image_4 = 0x7f0a02ef;
    public static final int line1 = 0x7f0a02f2;
    public static final int line3 = 0x7f0a02f3;
    public static final int linear = 0x7f0a02f8;
    public static final int linear_root = 0x7f0a02f9;
    public static final int listMode = 0x7f0a02fa;
    public static final int list_item = 0x7f0a02fd;
    public static final int ll_del_custom_container = 0x7f0a0305;
    public static final int ll_icon_container = 0x7f0a030a;
    public static final int ll_intro;
    public static final int ll_tab_icon_container = 0x7f0a0312;
    public static final int loadingView;
    public static final int loading_view;
    public static final int locale = 0x7f0a0320;
    public static final int lottie_layer_name = 0x7f0a032a;
    public static final int ltr = 0x7f0a032b;
    /**
     * This is a blank final set in the static initializer to 0x7f0a032d. Its uppercase 'C' sorts
     * before 'a', which places it ahead of masked (0x7f0a0339).
     */
    public static final int mContainer;
    public static final int masked = 0x7f0a0339;
    public static final int match_constraint = 0x7f0a033a;
    public static final int match_parent = 0x7f0a033b;
    public static final int mbMessage = 0x7f0a0351;
    public static final int message = 0x7f0a0359;
    public static final int messageTv;
    public static final int middle = 0x7f0a035b;
    public static final int minWheel;
    public static final int mini = 0x7f0a035d;
    public static final int monthDayWheel;
    public static final int monthWheel;
    public static final int month_grid = 0x7f0a0360;
    public static final int month_navigation_bar = 0x7f0a0361;
    public static final int month_navigation_fragment_toggle = 0x7f0a0362;
    public static final int month_navigation_next = 0x7f0a0363;
    public static final int month_navigation_previous = 0x7f0a0364;
    public static final int month_title = 0x7f0a0365;
    public static final int motion_base = 0x7f0a0366;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0368;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0369;
    public static final int mtrl_calendar_frame = 0x7f0a036a;
    public static final int mtrl_calendar_main_pane = 0x7f0a036b;
    public static final int mtrl_calendar_months = 0x7f0a036c;
    public static final int mtrl_calendar_selection_frame = 0x7f0a036d;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a036e;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a036f;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0370;
    public static final int mtrl_child_content_container = 0x7f0a0371;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0372;
    public static final int mtrl_picker_fullscreen = 0x7f0a0374;
    public static final int mtrl_picker_header = 0x7f0a0375;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0376;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0377;
    public static final int mtrl_picker_header_toggle = 0x7f0a0378;
    public static final int mtrl_picker_text_input_date = 0x7f0a0379;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a037a;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a037b;
    public static final int mtrl_picker_title_text = 0x7f0a037c;
    public static final int multiply = 0x7f0a0381;
    public static final int navigation_header_container = 0x7f0a038b;
    public static final int never = 0x7f0a038c;
    public static final int neverCompleteToEnd = 0x7f0a038d;
    public static final int neverCompleteToStart = 0x7f0a038e;
    public static final int noState = 0x7f0a0397;
    public static final int none = 0x7f0a0398;
    public static final int normal = 0x7f0a0399;
    public static final int north = 0x7f0a039a;
    public static final int nothing = 0x7f0a03a0;
    public static final int notification_background = 0x7f0a03a1;
    public static final int notification_main_column = 0x7f0a03a2;
    public static final int notification_main_column_container = 0x7f0a03a3;
    public static final int num_text = 0x7f0a03a5;
    public static final int oet_edit_text;
    public static final int off = 0x7f0a03a7;
    public static final int on = 0x7f0a03ac;
    public static final int osLoading;
    public static final int os_auto_aj_left_btn = 0x7f0a03b4;
    public static final int os_auto_aj_linear_layout = 0x7f0a03b5;
    public static final int os_auto_aj_occupation = 0x7f0a03b6;
    public static final int os_auto_aj_right_btn = 0x7f0a03b7;
    public static final int os_big_title_iv_arrow_down = 0x7f0a03b8;
    public static final int os_big_title_tv_subtitle = 0x7f0a03b9;
    public static final int os_big_title_tv_title = 0x7f0a03ba;
    public static final int os_damp_list_view;
    public static final int os_damp_list_view_compat = 0x7f0a03bc;
    public static final int os_damp_list_view_parent;
    public static final int os_ef_edit_field = 0x7f0a03be;
    public static final int os_ef_edit_field_bg = 0x7f0a03bf;
    public static final int os_ef_edit_text_error_hint = 0x7f0a03c0;
    public static final int os_ef_edit_text_label = 0x7f0a03c1;
    public static final int os_ef_num_text = 0x7f0a03c2;
    public static final int os_ef_second_root_layout = 0x7f0a03c3;
    public static final int os_empty_page_lottie_view_id = 0x7f0a03c4;
    public static final int os_et_edit_delete_all;
    public static final int os_et_edit_image_button;
    public static final int os_et_edit_text_divider;
    public static final int os_et_edit_text_error_hint;
    public static final int os_et_edit_text_help_hint;
    public static final int os_et_edit_text_label;
    public static final int os_et_edit_text_left_layout;
    public static final int os_et_edit_text_left_text;
    public static final int os_et_edit_text_limit_hint;
    public static final int os_et_edit_text_right_layout;
    public static final int os_et_edit_text_right_text;
    public static final int os_et_edit_text_right_text_button;
    public static final int os_et_edit_text_root;
    public static final int os_et_left_edit_image_first;
    public static final int os_et_left_edit_image_second;
    public static final int os_et_second_root_layout;
    public static final int os_et_underline_view;
    public static final int os_fob_layout;
    public static final int os_fob_top_line;
    public static final int os_fob_top_line_stub;
    public static final int os_foot_opt_bar_container;
    public static final int os_foot_opt_bar_item_icon;
    public static final int os_foot_opt_bar_item_root_layout;
    public static final int os_foot_opt_bar_item_text;
    public static final int os_foot_opt_bar_popup_item_text;
    public static final int os_foot_opt_press;
    public static final int os_foot_opt_space;
    /**
     * This field is an inline constant. The next field, os_id_tab_layout_text_view_id, is a blank
     * final with the adjacent value 0x7f0a03e1. Callers may switch on this id but not on the next
     * one, and only the next one picks up a changed value here without recompiling the caller.
     */
    public static final int os_id_tab_layout_badge_view_id = 0x7f0a03e0;
    /**
     * This is a blank final set in the static initializer to 0x7f0a03e1.
     */
    public static final int os_id_tab_layout_text_view_id;
    public static final int os_list_item_shadow_id = 0x7f0a03e2;
    public static final int os_list_popup_selected = 0x7f0a03e3;
    public static final int os_list_popup_sort = 0x7f0a03e4;
    public static final int os_loading_view;
    public static final int os_menu_btn = 0x7f0a03e6;
    public static final int os_menu_center = 0x7f0a03e7;
    public static final int os_module_dialog_custom_view;
    public static final int os_module_dialog_damping_layout_content;
    public static final int os_module_dialog_damping_layout_title;
    public static final int os_popup_tip_arrow = 0x7f0a03eb;
    public static final int os_popup_tip_close = 0x7f0a03ec;
    public static final int os_popup_tip_text = 0x7f0a03ed;
    public static final int os_popup_tip_text_father = 0x7f0a03ee;
    public static final int os_shadow_high = 0x7f0a03ef;
    public static final int os_shadow_low = 0x7f0a03f0;
    public static final int os_shadow_lowest = 0x7f0a03f1;
    public static final int os_shadow_medium = 0x7f0a03f2;
    public static final int os_shadow_pic_high = 0x7f0a03f3;
    public static final int os_shadow_pic_low = 0x7f0a03f4;
    public static final int os_shadow_pic_lowest = 0x7f0a03f5;
    public static final int os_shadow_pic_medium = 0x7f0a03f6;
    public static final int os_stub_fpb_red_point;
    public static final int os_tab_overflow_popup_item_text = 0x7f0a03f8;
    public static final int os_wheels_parent;
    public static final int outline = 0x7f0a03fc;
    public static final int overFlowButton = 0x7f0a0400;
    public static final int overshoot = 0x7f0a0401;
    public static final int packed = 0x7f0a0403;
    public static final int parallax = 0x7f0a0404;
    public static final int parent = 0x7f0a0405;
    public static final int parentPanel = 0x7f0a0406;
    public static final int parentRelative = 0x7f0a0407;
    public static final int parent_matrix = 0x7f0a0408;
    public static final int password_toggle = 0x7f0a040d;
    public static final int path = 0x7f0a040f;
    public static final int pathRelative = 0x7f0a0410;
    public static final int percent = 0x7f0a0414;
    public static final int pin = 0x7f0a0420;
    public static final int point = 0x7f0a0423;
    public static final int position = 0x7f0a0425;
    public static final int postLayout = 0x7f0a0426;
    public static final int primary_style = 0x7f0a042a;
    public static final int progress = 0x7f0a0435;
    public static final int progress_circular = 0x7f0a0438;
    public static final int progress_horizontal = 0x7f0a0439;
    public static final int progress_number = 0x7f0a043a;
    public static final int progress_percent = 0x7f0a043b;
    public static final int radio = 0x7f0a0453;
    public static final int radio_button = 0x7f0a0455;
    public static final int rectangles = 0x7f0a045e;
    public static final int refresh = 0x7f0a045f;
    public static final int relative_root = 0x7f0a0466;
    public static final int restart = 0x7f0a0468;
    public static final int reverse = 0x7f0a0469;
    public static final int reverseSawtooth = 0x7f0a046a;
    public static final int right = 0x7f0a046e;
    public static final int right_big_image = 0x7f0a0470;
    public static final int right_icon = 0x7f0a0471;
    public static final int right_layout = 0x7f0a0472;
    public static final int right_side = 0x7f0a0473;
    public static final int rounded = 0x7f0a048b;
    public static final int row_index_key = 0x7f0a048c;
    public static final int rtl = 0x7f0a048d;
    public static final int save_non_transition_alpha = 0x7f0a049f;
    public static final int save_overlay_view = 0x7f0a04a0;
    public static final int sawtooth = 0x7f0a04a1;
    public static final int scale = 0x7f0a04a2;
    public static final int screen = 0x7f0a04a4;
    public static final int scrollIndicatorDown = 0x7f0a04a6;
    public static final int scrollIndicatorUp = 0x7f0a04a7;
    public static final int scrollView = 0x7f0a04a8;
    public static final int scrollable = 0x7f0a04a9;
    public static final int search_badge = 0x7f0a04aa;
    public static final int search_bar = 0x7f0a04ab;
    public static final int search_button = 0x7f0a04ad;
    public static final int search_close_btn = 0x7f0a04ae;
    public static final int search_edit_frame = 0x7f0a04af;
    public static final int search_go_btn = 0x7f0a04b0;
    public static final int search_item_text = 0x7f0a04b1;
    public static final int search_mag_icon = 0x7f0a04b2;
    public static final int search_plate = 0x7f0a04b3;
    public static final int search_src_text = 0x7f0a04b4;
    public static final int search_voice_btn = 0x7f0a04c2;
    public static final int select_dialog_list = 0x7f0a04c5;
    public static final int select_dialog_listview = 0x7f0a04c6;
    public static final int selected = 0x7f0a04c9;
    public static final int sharedValueSet = 0x7f0a04d0;
    public static final int sharedValueUnset = 0x7f0a04d1;
    public static final int shortcut = 0x7f0a04d2;
    public static final int sin = 0x7f0a04db;
    public static final int skipped = 0x7f0a04dd;
    public static final int slide = 0x7f0a04de;
    public static final int snackbar_action = 0x7f0a04e5;
    public static final int snackbar_coordinator = 0x7f0a04e6;
    public static final int snackbar_layout = 0x7f0a04e7;
    public static final int snackbar_text = 0x7f0a04e8;
    public static final int software = 0x7f0a04eb;
    public static final int south = 0x7f0a04ec;
    public static final int spacer = 0x7f0a04ee;
    public static final int spline = 0x7f0a04f1;
    public static final int split_action_bar = 0x7f0a04f2;
    public static final int spread = 0x7f0a04f7;
    public static final int spread_inside = 0x7f0a04f8;
    public static final int spring = 0x7f0a04f9;
    public static final int square = 0x7f0a04fa;
    public static final int src_atop = 0x7f0a04fb;
    public static final int src_in = 0x7f0a04fc;
    public static final int src_over = 0x7f0a04fd;
    public static final int standard = 0x7f0a04fe;
    public static final int start = 0x7f0a04ff;
    public static final int startHorizontal = 0x7f0a0500;
    public static final int startVertical = 0x7f0a0503;
    public static final int staticLayout = 0x7f0a0507;
    public static final int staticPostLayout = 0x7f0a0508;
    public static final int stop = 0x7f0a050c;
    public static final int stretch = 0x7f0a050d;
    public static final int stubDots = 0x7f0a050e;
    public static final int stubTextPrimary;
    public static final int stubTextSecondary;
    public static final int submenuarrow = 0x7f0a0512;
    public static final int submit_area = 0x7f0a0513;
    public static final int tabMode = 0x7f0a051d;
    public static final int tablayout = 0x7f0a051e;
    public static final int tablayout_underline = 0x7f0a051f;
    public static final int tag_accessibility_actions = 0x7f0a0520;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0521;
    public static final int tag_accessibility_heading = 0x7f0a0522;
    public static final int tag_accessibility_pane_title = 0x7f0a0523;
    public static final int tag_on_apply_window_listener = 0x7f0a0524;
    public static final int tag_on_receive_content_listener = 0x7f0a0525;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0526;
    public static final int tag_screen_reader_focusable = 0x7f0a0527;
    public static final int tag_state_description = 0x7f0a0528;
    public static final int tag_transition_group = 0x7f0a0529;
    public static final int tag_unhandled_key_event_manager = 0x7f0a052a;
    public static final int tag_unhandled_key_listeners = 0x7f0a052b;
    public static final int tag_window_insets_animation_callback = 0x7f0a052c;
    public static final int text = 0x7f0a052e;
    public static final int text2 = 0x7f0a052f;
    public static final int textParentLayout = 0x7f0a0531;
    public static final int textSpacerNoButtons = 0x7f0a0532;
    public static final int textSpacerNoTitle = 0x7f0a0533;
    public static final int text_choice = 0x7f0a0537;
    public static final int text_click = 0x7f0a0538;
    public static final int text_input_end_icon = 0x7f0a0539;
    public static final int text_input_start_icon = 0x7f0a053b;
    public static final int text_list_item = 0x7f0a053c;
    public static final int text_list_item_compat;
    public static final int text_message;
    public static final int text_progress_message;
    public static final int text_search = 0x7f0a0540;
    public static final int text_select_item_title = 0x7f0a0541;
    public static final int text_title;
    public static final int text_top_title;
    public static final int textinput_counter = 0x7f0a0547;
    public static final int textinput_error = 0x7f0a0548;
    public static final int textinput_helper_text = 0x7f0a0549;
    public static final int textinput_placeholder = 0x7f0a054a;
    public static final int textinput_prefix_text = 0x7f0a054b;
    public static final int textinput_suffix_text = 0x7f0a054c;
    public static final int time = 0x7f0a0551;
    public static final int title = 0x7f0a0554;
    public static final int titleDividerNoCustom = 0x7f0a0556;
    public static final int title_template = 0x7f0a0558;
    public static final int top = 0x7f0a055c;
    public static final int topPanel = 0x7f0a055d;
    public static final int topToBottom = 0x7f0a055e;
    public static final int touch_outside = 0x7f0a055f;
    public static final int transition_current_scene = 0x7f0a0563;
    public static final int transition_layout_save = 0x7f0a0564;
    public static final int transition_position = 0x7f0a0565;
    public static final int transition_scene_layoutid_cache = 0x7f0a0566;
    public static final int transition_transform = 0x7f0a0567;
    public static final int triangle = 0x7f0a0568;
    public static final int tv_left_mask = 0x7f0a05b7;
    public static final int tv_right_mask = 0x7f0a05dd;
    public static final int unchecked = 0x7f0a0623;
    public static final int uniform = 0x7f0a0624;
    public static final int unlabeled = 0x7f0a0625;
    public static final int up = 0x7f0a0626;
    public static final int vertical = 0x7f0a0634;
    public static final int vertical_only = 0x7f0a0635;
    public static final int view_divider;
    public static final int view_offset_helper = 0x7f0a0642;
    public static final int view_transition = 0x7f0a064b;
    public static final int view_tree_lifecycle_owner = 0x7f0a064c;
    public static final int viewpump_tag_id = 0x7f0a0650;
    public static final int visible = 0x7f0a0653;
    public static final int warn_style = 0x7f0a065b;
    public static final int west = 0x7f0a0660;
    public static final int withinBounds = 0x7f0a0665;
    public static final int wrap = 0x7f0a0667;
    public static final int wrap_content = 0x7f0a0668;
    public static final int wrap_content_constrained = 0x7f0a0669;
    public static final int x_left = 0x7f0a0670;
    public static final int x_right = 0x7f0a0671;
    public static final int yearWheel;

    // Assigned here rather than inline, so these ids are not compile-time constants
    static {
        // Each assignment here gives the single value of a blank final declared above. If one is
        // left out or repeated, the compiler rejects the class. None of these lines reads another
        // field, so their order does not matter. They run once, when R.id is first initialized.
        btnLayout = 0x7f0a00ae;
        btn_negative = 0x7f0a00ba;
        btn_neutral = 0x7f0a00bb;
        btn_positive = 0x7f0a00c1;
        damping_text_loading = 0x7f0a0137;
        datePicker = 0x7f0a013b;
        dayWheel = 0x7f0a013d;
        dialog_progress_bar = 0x7f0a0197;
        dialog_progress_tv = 0x7f0a0198;
        formatWheel = 0x7f0a020e;
        hourWheel = 0x7f0a0243;
        iconImg = 0x7f0a0254;
        ll_intro = 0x7f0a030b;
        loadingView = 0x7f0a031c;
        loading_view = 0x7f0a031f;
        mContainer = 0x7f0a032d;
        messageTv = 0x7f0a035a;
        minWheel = 0x7f0a035c;
        monthDayWheel = 0x7f0a035e;
        monthWheel = 0x7f0a035f;
        // The assigned values still follow the name order of the declarations. This one,
        // 0x7f0a03a6, falls between num_text (0x7f0a03a5) and off (0x7f0a03a7).
        oet_edit_text = 0x7f0a03a6;
        osLoading = 0x7f0a03b3;
        os_damp_list_view = 0x7f0a03bb;
        os_damp_list_view_parent = 0x7f0a03bd;
        os_et_edit_delete_all = 0x7f0a03c5;
        os_et_edit_image_button = 0x7f0a03c6;
        os_et_edit_text_divider = 0x7f0a03c7;
        os_et_edit_text_error_hint = 0x7f0a03c8;
        os_et_edit_text_help_hint = 0x7f0a03c9;
        os_et_edit_text_label = 0x7f0a03ca;
        os_et_edit_text_left_layout = 0x7f0a03cb;
        os_et_edit_text_left_text = 0x7f0a03cc;
        os_et_edit_text_limit_hint = 0x7f0a03cd;
        os_et_edit_text_right_layout = 0x7f0a03ce;
        os_et_edit_text_right_text = 0x7f0a03cf;
        os_et_edit_text_right_text_button = 0x7f0a03d0;
        os_et_edit_text_root = 0x7f0a03d1;
        os_et_left_edit_image_first = 0x7f0a03d2;
        os_et_left_edit_image_second = 0x7f0a03d3;
        os_et_second_root_layout = 0x7f0a03d4;
        os_et_underline_view = 0x7f0a03d5;
        os_fob_layout = 0x7f0a03d6;
        os_fob_top_line = 0x7f0a03d7;
        os_fob_top_line_stub = 0x7f0a03d8;
        os_foot_opt_bar_container = 0x7f0a03d9;
        os_foot_opt_bar_item_icon = 0x7f0a03da;
        os_foot_opt_bar_item_root_layout = 0x7f0a03db;
        os_foot_opt_bar_item_text = 0x7f0a03dc;
        os_foot_opt_bar_popup_item_text = 0x7f0a03dd;
        os_foot_opt_press = 0x7f0a03de;
        os_foot_opt_space = 0x7f0a03df;
        // This value sits between the constants 0x7f0a03e0 and 0x7f0a03e2 declared inline above.
        // Ids assigned here and ids declared inline share one numbering.
        os_id_tab_layout_text_view_id = 0x7f0a03e1;
        os_loading_view = 0x7f0a03e5;
        os_module_dialog_custom_view = 0x7f0a03e8;
        os_module_dialog_damping_layout_content = 0x7f0a03e9;
        os_module_dialog_damping_layout_title = 0x7f0a03ea;
        os_stub_fpb_red_point = 0x7f0a03f7;
        os_wheels_parent = 0x7f0a03f9;
        stubTextPrimary = 0x7f0a050f;
        stubTextSecondary = 0x7f0a0510;
        text_list_item_compat = 0x7f0a053d;
        text_message = 0x7f0a053e;
        text_progress_message = 0x7f0a053f;
        text_title = 0x7f0a0542;
        text_top_title = 0x7f0a0543;
        view_divider = 0x7f0a0641;
        // This is the last blank final. Its value 0x7f0a0673 is the highest id in the class, just
        // above x_right (0x7f0a0671).
        yearWheel = 0x7f0a0673;
    }

    /**
     * This private constructor means the class cannot be instantiated; it exists only to hold the
     * static id fields.
     */
    private id() {
    }
}

public static final class attr {
    public static final int os_grayfill_weaker = 2130969076;
    public static final int os_platform_basic_color = 2130969077;
    public static final int os_seekbar_track_width = 2130969079;
    public static final int os_text_secondary = 2130969080;
    public static final int os_text_tertiary = 2130969081;

    private attr() {
    }
}

public static final class bool {
    public static final int os_flag_refs_pad_value = 2131034112;

    private bool() {
    }
}

public static final class color {
    public static final int os_altitude_secondary_color = 2131099670;
    public static final int os_dialog_positive_btn_alert_color = 2131099672;
    public static final int os_dialog_positive_btn_text_color = 2131099673;
    public static final int os_fill_icon_toggle_color = 2131099674;
    public static final int os_grayfill_weaker_hios = 2131099675;
    public static final int os_platform_basic_color_hios = 2131099676;
    public static final int os_text_quaternary_color = 2131099679;
    public static final int os_text_secondary_hios = 2131099680;
    public static final int os_text_tertiary_hios = 2131099681;

    private color() {
    }
}

public static final class dimen {
    public static final int blade_touch_width = 2131165277;
    public static final int letter_bottom_padding = 2131165450;
    public static final int letter_top_padding = 2131165452;
    public static final int os_dialog_button_height = 2131166382;
    public static final int os_dialog_button_height_vertical = 2131166383;
    public static final int os_dialog_input_message_margin_bottom = 2131166395;
    public static final int os_dialog_input_message_margin_top = 2131166396;
    public static final int os_dialog_message_padding_bottom = 2131166406;
    public static final int os_dialog_message_padding_top = 2131166407;
    public static final int os_dialog_padding_left_right = 2131166409;
    public static final int os_dialog_progress_bar_margin_bottom_sh = 2131166412;
    public static final int os_dialog_progress_bar_margin_top_sh = 2131166413;
    public static final int os_dialog_progress_padding_top = 2131166416;
    public static final int os_dialog_title_padding_bottom = 2131166420;
    public static final int os_dialog_title_padding_end = 2131166422;
    public static final int os_dimen_sm_icon_item_width_hios = 2131166462;
    public static final int os_dimen_sm_icon_item_width_xos = 2131166463;
    public static final int os_dimen_sm_text_item_text_size = 2131166467;
    public static final int os_dimen_sm_text_item_width = 2131166468;
    public static final int os_letter_bubble_margin_end = 2131166555;
    public static final int os_letter_padding = 2131166560;
    public static final int os_letter_padding_curse = 2131166561;
    public static final int os_letter_panel_height = 2131166562;
    public static final int os_progress_dialog_no_btn_insets = 2131166631;
    public static final int os_progress_dialog_no_btn_insets_top = 2131166632;
    public static final int os_progress_intro_padding_top = 2131166634;
    public static final int os_space050 = 2131166709;

    private dimen() {
    }
}

public static final class drawable {
    public static final int ic_touch_bg = 2131231433;
    public static final int os_dialog_background = 2131231752;
    public static final int os_dialog_background_curve = 2131231753;
    public static final int os_dialog_background_fold = 2131231754;
    public static final int os_dialog_background_fold_pad_gesture_on = 2131231755;
    public static final int os_dialog_background_land = 2131231756;
    public static final int os_dialog_background_land_curve = 2131231757;
    public static final int os_dialog_background_nav_gone = 2131231760;
    public static final int os_dialog_background_nav_gone_curve = 2131231761;
    public static final int os_dialog_background_small = 2131231762;
    public static final int os_dialog_input_background_fold = 2131231766;
    public static final int os_input_dialog_background = 2131231832;
    public static final int os_input_dialog_background_curve = 2131231833;
    public static final int os_input_dialog_background_nav_gone = 2131231834;
    public static final int os_input_dialog_background_nav_gone_curve = 2131231835;
    public static final int os_letter_star = 2131231837;
    public static final int os_letter_star_bubble = 2131231838;

    private drawable() {
    }
}

public static final class layout {
    public static final int os_dialog_loading_bottom = 2131558483;
    public static final int os_dialog_progress = 2131558484;
    public static final int os_picker_date_time_layout = 2131558485;
    public static final int os_prompt_dialog_buttons_horizontal = 2131558486;
    public static final int os_prompt_dialog_buttons_vertical = 2131558487;
    public static final int os_prompt_dialog_title = 2131558488;
    public static final int os_search_bar_layout = 2131558489;

    private layout() {
    }
}

public static final class string {
    public static final int os_dampingl_refresh_finish = 2131952710;
    public static final int os_string_fold_dialog_title_verify = 2131952720;

    private string() {
    }
}

public static final class style {
    public static final int OSDefaultColorHIOS = 2132017154;
    public static final int OSDefaultColorITELOS = 2132017155;
    public static final int OSDefaultColorXOS = 2132017156;
    public static final int OS_Animation_Fold_Dialog = 2132017158;
    public static final int OS_Dialog_Alert_Base = 2132017159;
    public static final int OsInputDialogAnimStyle = 2132017160;

    private style() {
    }
}
}
