package com.transsion.healthlife.appwidegt.remote;

import androidx.annotation.StringRes;

/**
 * Holds string resource IDs as int constants. Each one is a compile-time constant (static final
 * int with a literal value), so any class compiled against it copies the number into its own
 * bytecode. Changing a value here without recompiling those classes leaves them holding the old
 * ID. Being constants also lets them serve as switch case labels.
 */
public final class R$string {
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
  private R$string() {}
}
