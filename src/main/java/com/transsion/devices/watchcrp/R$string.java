package com.transsion.devices.watchcrp;

/**
 * 字符串对象
 */

public final class R$string {
    /**
     * The class only carries static constants. The private constructor and the final modifier mean
     * it can never be instantiated or subclassed. Every field is a compile-time constant, so Java
     * copies its value into each class that reads it when that class is compiled. If a value here
     * changes, code compiled against the old value keeps using the old number until it is
     * recompiled too.
     */
    private R$string() {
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
