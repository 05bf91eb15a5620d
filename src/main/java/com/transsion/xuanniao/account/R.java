package com.transsion.xuanniao.account;

public final class R {
/**
 * Integer IDs for views, layouts and view tags, one public static final int per name. Every value
 * shares the upper 16 bits 0x7F0A and differs only in the low 16 bits, from 0x0001 for BOTTOM_END
 * to 0x0673 for yearWheel. No two fields here hold the same number. A new one must not repeat a
 * number either, or two names would find the same view.
 */
public static final class id {
    /**
     * A field given its value in the declaration is a compile-time constant. Java copies such a
     * number into each class that reads it, so a class compiled earlier keeps the old value until
     * it is rebuilt. Worked example: 2131361793 is 0x7F0A0001, entry 1 above 0x7F0A0000.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * The numbering has gaps. BOTTOM_START is 2131361794, but the next field, NO_DEBUG, is
     * 2131361802. Do not derive an ID from a neighbor by adding an offset; read the field by name.
     */
    public static final int NO_DEBUG = 2131361802;
    public static final int SHOW_ALL = 2131361804;
    public static final int SHOW_PATH = 2131361805;
    public static final int SHOW_PROGRESS = 2131361806;
    public static final int TOP_END = 2131361808;
    public static final int TOP_START = 2131361809;
    /**
     * Values rise in the same order as the field names sorted by character code, so every
     * uppercase name comes before every lowercase one. TOP_START is 2131361809 and accelerate
     * follows at 2131361810.
     */
    public static final int accelerate = 2131361810;
    public static final int accessibility_action_clickable_span = 2131361811;
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    /**
     * The order is by characters, not by the number in the name. accessibility_custom_action_10
     * (2131361814) follows _1 (2131361813), and _2 is not reached until 2131361824. Action n is
     * therefore not action_0 plus n: _9 is 2131361843, while 2131361812 + 9 lands on _17.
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
    /**
     * This field and every other one declared without a value is a blank final, given its number
     * exactly once in the static block at the bottom. It is not a constant expression, so it
     * cannot be a switch case label, and other classes read it at run time instead of copying the
     * number in. A switch on a view's ID may use btn_negative as a case label but not btnClose.
     * Leaving such a field unassigned, or assigning it twice, fails to compile.
     */
    public static final int accountId;
    public static final int accountIdInput;
    public static final int accountInput;
    public static final int accountLeftL;
    /**
     * action0 (2131361848) is a different ID from accessibility_custom_action_0 (2131361812). The
     * shared word does not group them in the numbering.
     */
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
    public static final int addAddress;
    public static final int addLabel;
    public static final int address;
    public static final int addressArrow = 2131361879;
    public static final int addressContentL = 2131361880;
    public static final int addressDetailInput;
    public static final int addressDetailLabel = 2131361882;
    public static final int addressL;
    public static final int addressLabel = 2131361884;
    public static final int addressListView2;
    public static final int adjacent = 2131361886;
    public static final int adjust_height = 2131361887;
    public static final int adjust_width = 2131361888;
    public static final int agreement;
    public static final int agreement2;
    public static final int agreementCheck;
    public static final int agreementCheck2;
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
    public static final int arrow = 2131361921;
    public static final int asConfigured = 2131361922;
    public static final int async = 2131361923;
    public static final int attentionL;
    public static final int auto = 2131361925;
    public static final int autoComplete = 2131361926;
    public static final int autoCompleteToEnd = 2131361927;
    public static final int autoCompleteToStart = 2131361928;
    public static final int automatic = 2131361930;
    public static final int bannerLogo = 2131361931;
    public static final int barrier = 2131361932;
    public static final int baseline = 2131361933;
    public static final int bestChoice = 2131361937;
    public static final int bindBtn;
    public static final int bindEmailL;
    public static final int bindThirdArrow = 2131361942;
    public static final int bindThirdLabel = 2131361943;
    public static final int bindingEmail;
    public static final int bindingPhone;
    public static final int birthday;
    public static final int birthdayArrow = 2131361947;
    public static final int birthdayL;
    public static final int birthdayLabel = 2131361949;
    public static final int blankL;
    public static final int blocking = 2131361951;
    public static final int body = 2131361953;
    public static final int bootBack;
    public static final int bootSkip;
    public static final int bootWizardL = 2131361956;
    public static final int bottom = 2131361957;
    public static final int bottomToTop = 2131361958;
    public static final int bounce = 2131361959;
    public static final int brand = 2131361963;
    public static final int btn = 2131361964;
    public static final int btnClose;
    public static final int btnLayout = 2131361966;
    public static final int btnLoginNow;
    public static final int btn_agree;
    public static final int btn_negative = 2131361978;
    public static final int btn_neutral = 2131361979;
    public static final int btn_positive = 2131361985;
    public static final int btn_reject;
    public static final int buttonPanel = 2131361998;
    public static final int callMeasure = 2131362001;
    public static final int calligraphy_tag_id = 2131362002;
    public static final int cancel_action = 2131362004;
    public static final int cancel_button = 2131362005;
    public static final int captcha;
    public static final int captchaCodeInput;
    public static final int captchaInput;
    public static final int captchaLogo;
    public static final int carryVelocity = 2131362021;
    public static final int cbChecked;
    public static final int cc;
    public static final int ccLine;
    public static final int center = 2131362026;
    public static final int center_horizontal = 2131362030;
    public static final int center_vertical = 2131362031;
    public static final int chain = 2131362032;
    public static final int chain2 = 2131362033;
    /**
     * check_box (2131362035) and checkbox (2131362037) are different IDs, with check_select_item
     * between them.
     */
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
    public static final int close;
    public static final int closest = 2131362052;
    public static final int code;
    public static final int codeHelpTips;
    public static final int codeInput;
    public static final int confirmPwdInput;
    public static final int confirm_button = 2131362061;
    public static final int constraint = 2131362062;
    public static final int contactError;
    public static final int contactInput;
    public static final int contactLabel = 2131362065;
    public static final int contactLeftL = 2131362066;
    public static final int contactStar = 2131362067;
    public static final int container;
    /**
     * content is this package's ID, 2131362069, a different number from the platform's
     * android.R.id.content, whose top byte is 0x01 instead of 0x7F. Looking a view up with one
     * where the other was meant finds another view or null. The same holds for home, title,
     * message, icon, checkbox, progress, edit, input and text2.
     */
    public static final int content;
    public static final int contentL = 2131362070;
    public static final int contentPanel = 2131362071;
    public static final int contiguous = 2131362072;
    public static final int continuousVelocity = 2131362073;
    public static final int coordinator = 2131362076;
    public static final int cos = 2131362077;
    public static final int counterclockwise = 2131362078;
    public static final int currentState = 2131362090;
    public static final int custom = 2131362091;
    public static final int customPanel = 2131362092;
    public static final int cut = 2131362094;
    public static final int damping_text_loading = 2131362103;
    public static final int dark = 2131362104;
    public static final int dataBinding = 2131362106;
    public static final int datePicker = 2131362107;
    public static final int date_picker_actions = 2131362108;
    public static final int dayWheel = 2131362109;
    public static final int decelerate = 2131362111;
    public static final int decelerateAndComplete = 2131362112;
    public static final int decor_content_parent = 2131362113;
    public static final int defaultSwitch;
    public static final int default_activity_button = 2131362115;
    public static final int default_style = 2131362116;
    public static final int deleteData = 2131362117;
    public static final int deltaRelative = 2131362118;
    public static final int design_bottom_sheet = 2131362120;
    public static final int design_menu_item_action_area = 2131362121;
    public static final int design_menu_item_action_area_stub = 2131362122;
    public static final int design_menu_item_text = 2131362123;
    public static final int design_navigation_view = 2131362124;
    public static final int dialog = 2131362197;
    public static final int dialog_button = 2131362198;
    public static final int dialog_progress_bar = 2131362199;
    public static final int dialog_progress_tv = 2131362200;
    public static final int dialog_title_divider = 2131362201;
    public static final int disjoint = 2131362208;
    public static final int districtInput;
    public static final int districtLabel = 2131362211;
    /**
     * downArrow (2131362217, a constant) and down_arrow (2131362218, assigned in the static block)
     * are different IDs, and only downArrow can be a case label.
     */
    public static final int downArrow = 2131362217;
    public static final int down_arrow;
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
    public static final int edit;
    public static final int edit_query = 2131362234;
    public static final int edittext_container = 2131362235;
    public static final int elastic = 2131362236;
    public static final int email;
    public static final int emailArrow = 2131362238;
    public static final int emailButton;
    public static final int emailInput;
    public static final int emailL;
    /**
     * Whether a field is inline or blank final does not follow from its name. emailL (2131362241)
     * is assigned in the static block, while its neighbor emailLabel (2131362242) is a constant.
     * Check the declaration before using a field where a constant expression is required.
     */
    public static final int emailLabel = 2131362242;
    public static final int emailLogo = 2131362243;
    public static final int emergencyContact;
    public static final int emergencyContactArrow = 2131362246;
    public static final int emergencyContactL;
    public static final int emergencyContactLabel = 2131362248;
    public static final int emptyL;
    public static final int emptyLogo = 2131362250;
    public static final int emptyNote = 2131362251;
    public static final int end = 2131362252;
    public static final int endToStart = 2131362253;
    public static final int end_padder = 2131362254;
    public static final int error;
    public static final int errorView;
    public static final int error_text = 2131362259;
    public static final int expand_activities_button = 2131362262;
    public static final int expanded_menu = 2131362263;
    public static final int eyeView;
    public static final int facebookArrow = 2131362265;
    public static final int facebookH;
    public static final int facebookL;
    public static final int facebookLabel = 2131362268;
    public static final int facebookLogin;
    public static final int facebookStatus;
    public static final int fade = 2131362271;
    public static final int faq = 2131362272;
    public static final int faqArrow = 2131362273;
    public static final int faqGroup;
    public static final int faqL;
    public static final int fill = 2131362277;
    public static final int fill_horizontal = 2131362278;
    public static final int fill_vertical = 2131362279;
    public static final int filled = 2131362280;
    public static final int fixed = 2131362286;
    public static final int flip = 2131362304;
    public static final int flipPager = 2131362305;
    public static final int float_item0 = 2131362306;
    public static final int float_item1 = 2131362307;
    public static final int float_item2 = 2131362308;
    public static final int float_main = 2131362309;
    public static final int floating = 2131362310;
    public static final int forever = 2131362313;
    /**
     * forgetPwd (2131362314) and forgotPwd (2131362315) are two distinct IDs one apart. Using the
     * other spelling targets a different view rather than failing to compile.
     */
    public static final int forgetPwd;
    public static final int forgotPwd;
    public static final int format;
    public static final int formatView;
    public static final int formatWheel = 2131362318;
    public static final int fragment_container_view_tag = 2131362319;
    public static final int frost = 2131362320;
    public static final int fullName;
    public static final int fullNameArrow = 2131362322;
    public static final int fullNameEdit;
    public static final int fullNameL;
    public static final int fullNameLabel = 2131362325;
    public static final int gender;
    public static final int genderArrow = 2131362328;
    public static final int genderL;
    public static final int genderLabel = 2131362330;
    public static final int getCode;
    public static final int ghost_style = 2131362332;
    public static final int ghost_view = 2131362333;
    public static final int ghost_view_holder = 2131362334;
    public static final int glide_custom_view_target_tag = 2131362335;
    public static final int gone = 2131362336;
    public static final int googleArrow = 2131362337;
    public static final int googleH;
    public static final int googleL;
    public static final int googleLabel = 2131362340;
    public static final int googleLogin;
    public static final int googleStatus;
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
    public static final int img_btn_back = 2131362401;
    public static final int img_custom = 2131362402;
    public static final int img_custom_in_edittext = 2131362403;
    public static final int img_delete_all;
    public static final int img_search_icon;
    public static final int immediateStop = 2131362406;
    public static final int included = 2131362414;
    public static final int info = 2131362416;
    public static final int infoL;
    public static final int infoLabel;
    public static final int infoLogo = 2131362419;
    public static final int input = 2131362420;
    public static final int inputEmailNote = 2131362421;
    public static final int inputL;
    public static final int inputPhoneNote = 2131362423;
    public static final int input_edit_text = 2131362424;
    public static final int invisible = 2131362426;
    public static final int inward = 2131362427;
    public static final int italic = 2131362428;
    public static final int item;
    public static final int item_top = 2131362431;
    public static final int item_touch_helper_previous_elevation = 2131362432;
    public static final int ivAppIcon;
    public static final int ivClose;
    public static final int jumpToEnd = 2131362509;
    public static final int jumpToStart = 2131362510;
    public static final int label;
    public static final int labelL;
    public static final int labelLabel = 2131362513;
    public static final int labelLine = 2131362514;
    public static final int labeled = 2131362515;
    public static final int layout = 2131362516;
    public static final int left = 2131362530;
    public static final int leftToRight = 2131362531;
    public static final int left_big_image_type_1 = 2131362532;
    public static final int left_big_image_type_2 = 2131362533;
    public static final int left_layout = 2131362534;
    /**
     * level1 to level4 are consecutive (2131362536 to 2131362539) only as far as their names sort
     * next to each other. Nothing in this class makes that hold for other numbered groups.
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
    public static final int line;
    /**
     * A digit in a name is part of the name, not an index. line1 is 2131362546 and line3 is
     * 2131362547, with no field between them. listView and listView2 (2131362555, 2131362556) work
     * the same way.
     */
    public static final int line1;
    public static final int line3 = 2131362547;
    public static final int lineArrow = 2131362548;
    public static final int lineL;
    public static final int lineLabel = 2131362550;
    public static final int lineStatus;
    public static final int linear = 2131362552;
    public static final int linear_root = 2131362553;
    public static final int listMode = 2131362554;
    public static final int listView;
    public static final int listView2;
    public static final int list_item = 2131362557;
    public static final int ll_del_custom_container = 2131362565;
    public static final int ll_icon_container = 2131362570;
    public static final int ll_intro = 2131362571;
    public static final int ll_tab_icon_container = 2131362578;
    public static final int load_error = 2131362582;
    /**
     * loading (2131362587), loadingView (2131362588) and loading_view (2131362591) are three
     * separate IDs, as are osLoading and os_loading_view further down. Names that differ only in
     * case or an underscore are not aliases.
     */
    public static final int loading = 2131362587;
    public static final int loadingView = 2131362588;
    public static final int loading_view = 2131362591;
    public static final int locale = 2131362592;
    public static final int loginAgain = 2131362594;
    public static final int loginByCodeError;
    public static final int loginByPwdError;
    public static final int loginLogo = 2131362597;
    public static final int loginML;
    public static final int loginOrRegister;
    public static final int logo;
    public static final int logoGroup = 2131362601;
    public static final int lottie_layer_name = 2131362602;
    public static final int ltr = 2131362603;
    public static final int mContainer = 2131362605;
    public static final int masked = 2131362617;
    public static final int match_constraint = 2131362618;
    public static final int match_parent = 2131362619;
    public static final int material_clock_display = 2131362620;
    public static final int material_clock_face = 2131362622;
    public static final int material_clock_hand = 2131362623;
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
    public static final int mbMessage = 2131362641;
    public static final int media_actions = 2131362642;
    public static final int menu_action;
    public static final int mergeTips = 2131362647;
    public static final int mergeTitle;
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
    public static final int name;
    public static final int nameL;
    public static final int nameLogo = 2131362692;
    public static final int navigation_header_container = 2131362699;
    public static final int never = 2131362700;
    public static final int neverCompleteToEnd = 2131362701;
    public static final int neverCompleteToStart = 2131362702;
    public static final int newPwdInput;
    public static final int next;
    public static final int nickName;
    public static final int nickNameArrow = 2131362706;
    public static final int nickNameInput;
    public static final int nickNameLabel = 2131362708;
    /**
     * Names are case sensitive. nicknameL (2131362709) is spelled with a lowercase n, unlike
     * nickName (2131362705) and nickNameInput (2131362707). Because uppercase sorts first, the
     * lowercase spelling lands after nickNameLabel (2131362708).
     */
    public static final int nicknameL;
    public static final int noState = 2131362711;
    public static final int none = 2131362712;
    public static final int normal = 2131362713;
    public static final int north = 2131362714;
    public static final int notExistPrefix;
    public static final int notExistSuffix;
    public static final int notLoginNow = 2131362717;
    public static final int note;
    public static final int noteTitle;
    public static final int nothing = 2131362720;
    public static final int notification_background = 2131362721;
    public static final int notification_main_column = 2131362722;
    public static final int notification_main_column_container = 2131362723;
    public static final int num;
    public static final int num_text = 2131362725;
    public static final int oet_edit_text = 2131362726;
    public static final int off = 2131362727;
    public static final int okButton;
    public static final int oldAccountNote = 2131362729;
    public static final int oldAccounts;
    public static final int oldPwdInput;
    public static final int on = 2131362732;
    public static final int optionItem;
    public static final int optionListView;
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
    public static final int otherH;
    public static final int otherLogin;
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
    public static final int partyLoginDivision;
    public static final int partyLoginL;
    public static final int passwordInput;
    public static final int password_toggle = 2131362829;
    public static final int password_view;
    public static final int path = 2131362831;
    public static final int pathRelative = 2131362832;
    public static final int percent = 2131362836;
    public static final int perfectInfo;
    public static final int perfectSafe;
    public static final int phone;
    public static final int phoneArrow = 2131362840;
    public static final int phoneButton;
    public static final int phoneError;
    public static final int phoneInput;
    public static final int phoneL;
    public static final int phoneLabel = 2131362845;
    public static final int phoneLogo = 2131362846;
    public static final int phoneStar = 2131362847;
    public static final int pin = 2131362848;
    public static final int placeholder;
    public static final int point = 2131362851;
    public static final int portrait;
    public static final int position = 2131362853;
    public static final int postLayout = 2131362854;
    public static final int postcodeInput;
    public static final int postcodeLabel = 2131362856;
    public static final int primary_style = 2131362858;
    public static final int privacyCenter;
    public static final int privacyCenterArrow = 2131362860;
    public static final int privacyCenterL;
    public static final int privacyHead;
    public static final int privacyL;
    public static final int privacyL2;
    public static final int privacyLogo = 2131362865;
    public static final int privacyPolicy = 2131362866;
    public static final int privacyPolicyArrow = 2131362867;
    public static final int privacyPolicyL;
    public static final int progress = 2131362869;
    /**
     * progressBar is 2131362870 and progress_bar is 2131362871. They never refer to the same view,
     * and progress_bar gets its value in the static block while progressBar is a constant.
     */
    public static final int progressBar = 2131362870;
    public static final int progress_bar;
    public static final int progress_circular = 2131362872;
    public static final int progress_horizontal = 2131362873;
    public static final int progress_number = 2131362874;
    public static final int progress_percent = 2131362875;
    public static final int provinceInput;
    public static final int provinceLabel = 2131362877;
    public static final int pwdArrow = 2131362878;
    public static final int pwdErrorView;
    public static final int pwdHelpTips;
    public static final int pwdL;
    public static final int pwdLabel;
    public static final int pwdLogo;
    public static final int questionIcon = 2131362884;
    public static final int questionImage;
    public static final int quickUnderstand = 2131362896;
    public static final int quickUnderstandArrow = 2131362897;
    public static final int quickUnderstandL = 2131362898;
    public static final int radio;
    public static final int radio_button = 2131362901;
    public static final int reLoading;
    public static final int rectangles = 2131362910;
    public static final int refresh = 2131362911;
    public static final int region;
    public static final int regionArrow = 2131362913;
    public static final int regionError;
    public static final int regionL;
    public static final int regionLabel = 2131362916;
    public static final int regionStar = 2131362917;
    public static final int relative_root = 2131362918;
    public static final int reload = 2131362919;
    public static final int restart = 2131362920;
    public static final int reverse = 2131362921;
    public static final int reverseSawtooth = 2131362922;
    public static final int right = 2131362926;
    public static final int rightToLeft = 2131362927;
    public static final int right_big_image = 2131362928;
    public static final int right_icon = 2131362929;
    public static final int right_layout = 2131362930;
    public static final int right_side = 2131362931;
    public static final int rlAccount = 2131362932;
    public static final int rlAppInfo = 2131362933;
    public static final int rlAuthorize;
    public static final int rlLogin;
    public static final int rlScopeView = 2131362936;
    public static final int rlSwitch = 2131362937;
    public static final int rlUserAuth = 2131362938;
    public static final int rounded = 2131362955;
    public static final int row_index_key = 2131362956;
    public static final int rtl = 2131362957;
    public static final int safeCenter;
    public static final int safeCenterArrow = 2131362969;
    public static final int safeCenterL;
    public static final int safeLogo = 2131362971;
    public static final int save;
    public static final int savePwdBtn;
    public static final int save_non_transition_alpha = 2131362975;
    public static final int save_overlay_view = 2131362976;
    public static final int sawtooth = 2131362977;
    public static final int scale = 2131362978;
    public static final int screen = 2131362980;
    public static final int scrollIndicatorDown = 2131362982;
    public static final int scrollIndicatorUp = 2131362983;
    public static final int scrollView;
    public static final int scrollable = 2131362985;
    public static final int search_badge = 2131362986;
    public static final int search_bar = 2131362987;
    public static final int search_button = 2131362989;
    public static final int search_close_btn = 2131362990;
    public static final int search_edit_frame = 2131362991;
    public static final int search_go_btn = 2131362992;
    public static final int search_item_text = 2131362993;
    public static final int search_mag_icon = 2131362994;
    public static final int search_plate = 2131362995;
    public static final int search_src_text = 2131362996;
    public static final int search_voice_btn = 2131363010;
    public static final int selectCheck;
    public static final int selectNote = 2131363012;
    public static final int select_dialog_list = 2131363013;
    public static final int select_dialog_listview = 2131363014;
    public static final int selected = 2131363017;
    public static final int selection_type = 2131363018;
    public static final int setCloudServices = 2131363019;
    public static final int sharedValueSet = 2131363024;
    public static final int sharedValueUnset = 2131363025;
    public static final int shortcut = 2131363026;
    public static final int signature;
    public static final int signatureArrow = 2131363031;
    public static final int signatureEdit;
    public static final int signatureL;
    public static final int signatureLabel = 2131363034;
    public static final int sin = 2131363035;
    public static final int skipped = 2131363037;
    public static final int slide = 2131363038;
    public static final int smsCodeInput;
    public static final int smsCodeL = 2131363041;
    public static final int smsEdit;
    public static final int smsLine;
    public static final int smsLogo;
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
    public static final int startLogo;
    public static final int startToEnd = 2131363074;
    public static final int startVertical = 2131363075;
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
    public static final int switchLoginMode;
    public static final int tabMode = 2131363101;
    public static final int tablayout = 2131363102;
    public static final int tablayout_underline = 2131363103;
    /**
     * If tag_ IDs like this one serve as keys for View.setTag(int, Object), their top byte 0x7F is
     * what lets them pass the platform's check. That check throws IllegalArgumentException for
     * keys below 0x02000000. The tag_ fields run without gaps from 2131363104 to 2131363116.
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
    /**
     * This class has text and text2 but no text1 field. text2 here is 2131363119, one above text,
     * and is not the platform's android.R.id.text2.
     */
    public static final int text2 = 2131363119;
    public static final int textSpacerNoButtons = 2131363122;
    public static final int textSpacerNoTitle = 2131363123;
    public static final int text_choice = 2131363127;
    public static final int text_click = 2131363128;
    public static final int text_input_end_icon = 2131363129;
    public static final int text_input_error_icon = 2131363130;
    public static final int text_input_start_icon = 2131363131;
    public static final int text_list_item = 2131363132;
    public static final int text_list_item_compat = 2131363133;
    public static final int text_message = 2131363134;
    public static final int text_progress_message = 2131363135;
    public static final int text_search;
    public static final int text_select_item_title = 2131363137;
    public static final int text_title = 2131363138;
    public static final int text_top_title = 2131363139;
    public static final int textinput_counter = 2131363143;
    public static final int textinput_error = 2131363144;
    public static final int textinput_helper_text = 2131363145;
    public static final int textinput_placeholder = 2131363146;
    public static final int textinput_prefix_text = 2131363147;
    public static final int textinput_suffix_text = 2131363148;
    public static final int thirdL;
    public static final int time = 2131363153;
    public static final int tips;
    public static final int title;
    public static final int titleDividerNoCustom = 2131363158;
    public static final int title_bar = 2131363159;
    public static final int title_template = 2131363160;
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
    public static final int tvAppName;
    public static final int tvDeclare;
    public static final int tvSwitchAcc;
    public static final int tvTitle;
    public static final int tv_left_mask = 2131363255;
    public static final int tv_right_mask = 2131363293;
    public static final int tv_tags = 2131363322;
    public static final int unboundNow;
    public static final int unboundTips;
    public static final int unchecked = 2131363363;
    public static final int uniform = 2131363364;
    public static final int unlabeled = 2131363365;
    public static final int up = 2131363366;
    public static final int updateDetail;
    public static final int urlTextView;
    public static final int userAgreement = 2131363370;
    public static final int userAgreementArrow = 2131363371;
    public static final int userAgreementL;
    public static final int username;
    public static final int usernameArrow;
    public static final int usernameL;
    public static final int usernameLabel = 2131363376;
    public static final int verifyCode;
    public static final int verifyPwd;
    public static final int vertical = 2131363380;
    public static final int vertical_only = 2131363381;
    public static final int viewQuickUnderstand = 2131363385;
    public static final int view_divider = 2131363393;
    public static final int view_offset_helper = 2131363394;
    public static final int view_transition = 2131363403;
    public static final int view_tree_lifecycle_owner = 2131363404;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363405;
    public static final int view_tree_saved_state_registry_owner = 2131363406;
    public static final int view_tree_view_model_store_owner = 2131363407;
    public static final int viewpump_tag_id = 2131363408;
    public static final int visible = 2131363411;
    public static final int visible_removing_fragment_view_tag = 2131363412;
    public static final int vkArrow = 2131363413;
    public static final int vkL;
    public static final int vkLabel = 2131363415;
    public static final int vkStatus;
    public static final int warn_style = 2131363419;
    public static final int web = 2131363421;
    public static final int webView;
    public static final int west = 2131363424;
    public static final int wide = 2131363425;
    public static final int withinBounds = 2131363429;
    public static final int wrap = 2131363431;
    public static final int wrap_content = 2131363432;
    public static final int wrap_content_constrained = 2131363433;
    public static final int x_left = 2131363440;
    public static final int x_right = 2131363441;
    public static final int xn_delete_all;
    /**
     * yearWheel holds the highest value, 2131363443, which is 0x7F0A0673: 1651 above 0x7F0A0000
     * (2131361792). All values lie between 2131361793 and 2131363443, so they are positive and
     * never equal View.NO_ID (-1). They also stay above anything View.generateViewId returns,
     * since those values are below 0x01000000.
     */
    public static final int yearWheel = 2131363443;

    /**
     * Only static constants live here. The private constructor means no instance is ever made, and
     * with the class final no subclass can add one, so every use reads R.id.name directly.
     */
    private id() {
    }

    static {
        // Runs once, when the class is initialized. The first read of any blank-final field, such
        // as accountId, triggers it. A read of an inline constant from another class does not,
        // since that number was copied in at compile time. Every blank final above is assigned
        // here exactly once. These numbers come from the same sequence as the inline ones:
        // accountId, 2131361844, fits between accessibility_custom_action_9 (2131361843) and
        // action0 (2131361848).
        accountId = 2131361844;
        accountIdInput = 2131361845;
        accountInput = 2131361846;
        accountLeftL = 2131361847;
        addAddress = 2131361876;
        addLabel = 2131361877;
        address = 2131361878;
        addressDetailInput = 2131361881;
        addressL = 2131361883;
        addressListView2 = 2131361885;
        agreement = 2131361889;
        agreement2 = 2131361890;
        agreementCheck = 2131361891;
        agreementCheck2 = 2131361892;
        attentionL = 2131361924;
        bindBtn = 2131361940;
        bindEmailL = 2131361941;
        bindingEmail = 2131361944;
        bindingPhone = 2131361945;
        birthday = 2131361946;
        birthdayL = 2131361948;
        blankL = 2131361950;
        bootBack = 2131361954;
        bootSkip = 2131361955;
        btnClose = 2131361965;
        btnLoginNow = 2131361967;
        btn_agree = 2131361968;
        btn_reject = 2131361986;
        captcha = 2131362006;
        captchaCodeInput = 2131362007;
        captchaInput = 2131362008;
        captchaLogo = 2131362009;
        cbChecked = 2131362022;
        cc = 2131362023;
        ccLine = 2131362024;
        close = 2131362051;
        code = 2131362053;
        codeHelpTips = 2131362054;
        codeInput = 2131362055;
        confirmPwdInput = 2131362060;
        contactError = 2131362063;
        contactInput = 2131362064;
        container = 2131362068;
        content = 2131362069;
        defaultSwitch = 2131362114;
        districtInput = 2131362210;
        down_arrow = 2131362218;
        edit = 2131362233;
        email = 2131362237;
        emailButton = 2131362239;
        emailInput = 2131362240;
        emailL = 2131362241;
        emergencyContact = 2131362245;
        emergencyContactL = 2131362247;
        emptyL = 2131362249;
        error = 2131362257;
        errorView = 2131362258;
        eyeView = 2131362264;
        facebookH = 2131362266;
        facebookL = 2131362267;
        facebookLogin = 2131362269;
        facebookStatus = 2131362270;
        faqGroup = 2131362274;
        faqL = 2131362275;
        forgetPwd = 2131362314;
        forgotPwd = 2131362315;
        format = 2131362316;
        formatView = 2131362317;
        fullName = 2131362321;
        fullNameEdit = 2131362323;
        fullNameL = 2131362324;
        gender = 2131362327;
        genderL = 2131362329;
        getCode = 2131362331;
        googleH = 2131362338;
        googleL = 2131362339;
        googleLogin = 2131362341;
        googleStatus = 2131362342;
        img_delete_all = 2131362404;
        img_search_icon = 2131362405;
        infoL = 2131362417;
        infoLabel = 2131362418;
        inputL = 2131362422;
        item = 2131362429;
        ivAppIcon = 2131362433;
        ivClose = 2131362434;
        label = 2131362511;
        labelL = 2131362512;
        line = 2131362545;
        line1 = 2131362546;
        lineL = 2131362549;
        lineStatus = 2131362551;
        listView = 2131362555;
        listView2 = 2131362556;
        loginByCodeError = 2131362595;
        loginByPwdError = 2131362596;
        loginML = 2131362598;
        loginOrRegister = 2131362599;
        logo = 2131362600;
        menu_action = 2131362644;
        mergeTitle = 2131362648;
        name = 2131362690;
        nameL = 2131362691;
        newPwdInput = 2131362703;
        next = 2131362704;
        nickName = 2131362705;
        nickNameInput = 2131362707;
        nicknameL = 2131362709;
        notExistPrefix = 2131362715;
        notExistSuffix = 2131362716;
        note = 2131362718;
        noteTitle = 2131362719;
        num = 2131362724;
        okButton = 2131362728;
        oldAccounts = 2131362730;
        oldPwdInput = 2131362731;
        optionItem = 2131362737;
        optionListView = 2131362738;
        otherH = 2131362810;
        otherLogin = 2131362811;
        partyLoginDivision = 2131362826;
        partyLoginL = 2131362827;
        passwordInput = 2131362828;
        password_view = 2131362830;
        perfectInfo = 2131362837;
        perfectSafe = 2131362838;
        phone = 2131362839;
        phoneButton = 2131362841;
        phoneError = 2131362842;
        phoneInput = 2131362843;
        phoneL = 2131362844;
        placeholder = 2131362849;
        portrait = 2131362852;
        postcodeInput = 2131362855;
        privacyCenter = 2131362859;
        privacyCenterL = 2131362861;
        privacyHead = 2131362862;
        privacyL = 2131362863;
        privacyL2 = 2131362864;
        privacyPolicyL = 2131362868;
        progress_bar = 2131362871;
        provinceInput = 2131362876;
        pwdErrorView = 2131362879;
        pwdHelpTips = 2131362880;
        pwdL = 2131362881;
        pwdLabel = 2131362882;
        pwdLogo = 2131362883;
        questionImage = 2131362885;
        radio = 2131362899;
        reLoading = 2131362908;
        region = 2131362912;
        regionError = 2131362914;
        regionL = 2131362915;
        rlAuthorize = 2131362934;
        rlLogin = 2131362935;
        safeCenter = 2131362968;
        safeCenterL = 2131362970;
        save = 2131362973;
        savePwdBtn = 2131362974;
        scrollView = 2131362984;
        selectCheck = 2131363011;
        signature = 2131363030;
        signatureEdit = 2131363032;
        signatureL = 2131363033;
        smsCodeInput = 2131363040;
        smsEdit = 2131363042;
        smsLine = 2131363043;
        smsLogo = 2131363044;
        startLogo = 2131363073;
        switchLoginMode = 2131363093;
        text_search = 2131363136;
        thirdL = 2131363149;
        tips = 2131363155;
        title = 2131363156;
        tvAppName = 2131363177;
        tvDeclare = 2131363178;
        tvSwitchAcc = 2131363185;
        tvTitle = 2131363186;
        unboundNow = 2131363361;
        unboundTips = 2131363362;
        updateDetail = 2131363367;
        urlTextView = 2131363368;
        userAgreementL = 2131363372;
        username = 2131363373;
        usernameArrow = 2131363374;
        usernameL = 2131363375;
        verifyCode = 2131363378;
        verifyPwd = 2131363379;
        vkL = 2131363414;
        vkStatus = 2131363416;
        webView = 2131363422;
        // The last assignment, xn_delete_all = 2131363442, sits one below yearWheel (2131363443),
        // the highest constant. Both kinds of field share one range.
        xn_delete_all = 2131363442;
    }
}

public static final class attr {
    public static final int hint_resource = 2130969071;
    public static final int max_length = 2130969075;
    public static final int os_platform_disabled_color = 2130969078;
    public static final int show_line = 2130969086;

    private attr() {
    }
}

public static final class bool {
    public static final int sdk_faq_is_show = 2131034113;
    public static final int sdk_logout_is_force = 2131034114;
    public static final int sdk_logout_is_show = 2131034115;
    public static final int sdk_theme_disable_dark = 2131034116;
    public static final int sdk_theme_is_dynamic = 2131034117;

    private bool() {
    }
}

public static final class color {
    public static final int os_button_on_color_selector = 2131099671;
    public static final int os_platform_basic_color_selector = 2131099677;
    public static final int os_text_primary_color = 2131099678;
    public static final int xn_circle_bg = 2131099706;
    public static final int xn_error_text = 2131099707;
    public static final int xn_input_logo_color = 2131099708;
    public static final int xn_input_logo_color_s = 2131099709;
    public static final int xn_line = 2131099710;
    public static final int xn_line_s = 2131099711;
    public static final int xn_link_color = 2131099712;
    public static final int xn_link_color_dis = 2131099713;

    private color() {
    }
}

public static final class drawable {
    public static final int down_arrow_drawable = 2131231337;
    public static final int os_btn_big = 2131231690;
    public static final int os_btn_big_gray = 2131231691;
    public static final int up_arrow_drawable = 2131232116;
    public static final int xn_icon_account = 2131232155;
    public static final int xn_icon_email = 2131232159;
    public static final int xn_icon_search = 2131232166;
    public static final int xn_palm_portrait_default = 2131232182;
    public static final int xn_password_invisible = 2131232185;
    public static final int xn_password_visible = 2131232186;
    public static final int xn_portrait_default = 2131232190;
    public static final int xn_red_point = 2131232196;
    public static final int xn_reduction = 2131232197;

    private drawable() {
    }
}

public static final class layout {
    public static final int os_actionbar_title_search_layout = 2131558482;
    public static final int xn_account_id_input = 2131558546;
    public static final int xn_account_input = 2131558547;
    public static final int xn_action_bar = 2131558548;
    public static final int xn_activity_binding_email = 2131558549;
    public static final int xn_activity_binding_emergency_contact = 2131558550;
    public static final int xn_activity_binding_phone = 2131558551;
    public static final int xn_activity_clear_data = 2131558552;
    public static final int xn_activity_country_select = 2131558553;
    public static final int xn_activity_edit_address = 2131558554;
    public static final int xn_activity_login_successfully = 2131558555;
    public static final int xn_activity_manage_email = 2131558556;
    public static final int xn_activity_manage_emergency_contact = 2131558557;
    public static final int xn_activity_manage_phone = 2131558558;
    public static final int xn_activity_my_address = 2131558559;
    public static final int xn_activity_palm_auth2 = 2131558560;
    public static final int xn_activity_palm_prev = 2131558561;
    public static final int xn_activity_person_info = 2131558562;
    public static final int xn_activity_portrait_preview = 2131558563;
    public static final int xn_activity_privacy_center = 2131558564;
    public static final int xn_activity_safe_center = 2131558565;
    public static final int xn_activity_select_reset_method = 2131558566;
    public static final int xn_activity_set_pwd = 2131558567;
    public static final int xn_activity_tripartite_list = 2131558568;
    public static final int xn_activity_user_center = 2131558569;
    public static final int xn_activity_verify_account = 2131558570;
    public static final int xn_activity_verify_email = 2131558571;
    public static final int xn_activity_verify_phone = 2131558572;
    public static final int xn_activity_verify_pwd = 2131558573;
    public static final int xn_activity_web_view = 2131558574;
    public static final int xn_brand_upgrade_note = 2131558575;
    public static final int xn_contact_input = 2131558576;
    public static final int xn_edit_account_id = 2131558577;
    public static final int xn_edit_full_name_view = 2131558578;
    public static final int xn_edit_signature_view = 2131558579;
    public static final int xn_email_association = 2131558580;
    public static final int xn_email_input = 2131558581;
    public static final int xn_error_view = 2131558582;
    public static final int xn_format_view = 2131558583;
    public static final int xn_item_cloud = 2131558584;
    public static final int xn_item_country = 2131558585;
    public static final int xn_item_email_association = 2131558586;
    public static final int xn_item_format_view = 2131558587;
    public static final int xn_item_option = 2131558588;
    public static final int xn_item_scope = 2131558589;
    public static final int xn_label_layout = 2131558590;
    public static final int xn_modify_nickname = 2131558591;
    public static final int xn_nickname_input = 2131558592;
    public static final int xn_no_wifi_page = 2131558593;
    public static final int xn_normal_input = 2131558594;
    public static final int xn_option_list = 2131558595;
    public static final int xn_password_input_layout = 2131558596;
    public static final int xn_phone_input = 2131558597;
    public static final int xn_popup_item_layout = 2131558598;
    public static final int xn_privacy_no_net_dialog = 2131558599;
    public static final int xn_privacy_update_dialog = 2131558600;
    public static final int xn_unbundling_dialog = 2131558601;
    public static final int xn_user_center_action_bar = 2131558602;
    public static final int xn_verify_pwd_popup = 2131558603;
    public static final int xn_view_captcha_input = 2131558604;
    public static final int xn_view_sms_input = 2131558605;

    private layout() {
    }
}

public static final class menu {
    public static final int menu_save = 2131623937;

    private menu() {
    }
}

public static final class string {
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
    public static final int CG = 2131951648;
    public static final int CH = 2131951649;
    public static final int CI = 2131951650;
    public static final int CK = 2131951651;
    public static final int CL = 2131951652;
    public static final int CM = 2131951653;
    public static final int CN = 2131951654;
    public static final int CO = 2131951655;
    public static final int CR = 2131951657;
    public static final int CU = 2131951658;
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
    public static final int FR = 2131951678;
    public static final int GA = 2131951680;
    public static final int GB = 2131951681;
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
    public static final int NZ = 2131951762;
    public static final int OM = 2131951763;
    public static final int PA = 2131951764;
    public static final int PE = 2131951765;
    public static final int PG = 2131951766;
    public static final int PH = 2131951767;
    public static final int PK = 2131951768;
    public static final int PL = 2131951769;
    public static final int PR = 2131951770;
    public static final int PT = 2131951772;
    public static final int PY = 2131951774;
    public static final int QA = 2131951775;
    public static final int RO = 2131951776;
    public static final int RS = 2131951777;
    public static final int RU = 2131951778;
    public static final int RW = 2131951779;
    public static final int SB = 2131951781;
    public static final int SC = 2131951782;
    public static final int SD = 2131951783;
    public static final int SE = 2131951784;
    public static final int SG = 2131951785;
    public static final int SI = 2131951786;
    public static final int SK = 2131951787;
    public static final int SL = 2131951788;
    public static final int SM = 2131951790;
    public static final int SN = 2131951791;
    public static final int SO = 2131951792;
    public static final int SR = 2131951793;
    public static final int ST = 2131951795;
    public static final int SV = 2131951796;
    public static final int SY = 2131951797;
    public static final int SZ = 2131951798;
    public static final int TD = 2131951800;
    public static final int TG = 2131951801;
    public static final int TH = 2131951802;
    public static final int TJ = 2131951803;
    public static final int TM = 2131951805;
    public static final int TN = 2131951806;
    public static final int TO = 2131951807;
    public static final int TR = 2131951808;
    public static final int TT = 2131951809;
    public static final int TW = 2131951811;
    public static final int TZ = 2131951812;
    public static final int UA = 2131951813;
    public static final int UG = 2131951814;
    public static final int US = 2131951815;
    public static final int UY = 2131951816;
    public static final int UZ = 2131951817;
    public static final int VE = 2131951820;
    public static final int VN = 2131951821;
    public static final int VU = 2131951822;
    public static final int YE = 2131951824;
    public static final int ZA = 2131951826;
    public static final int ZM = 2131951827;
    public static final int ZW = 2131951828;
    public static final int sd_card_not = 2131952740;
    public static final int sdk_config_agreement_url = 2131952741;
    public static final int sdk_config_brand_id = 2131952742;
    public static final int sdk_config_privacy_url = 2131952743;
    public static final int sdk_orientation_support_mode = 2131952744;
    public static final int sdk_text_actionbar = 2131952745;
    public static final int sdk_text_auth_tips = 2131952747;
    public static final int sdk_text_declare = 2131952750;
    public static final int xn_accept = 2131952923;
    public static final int xn_account_id_format_list_1 = 2131952927;
    public static final int xn_account_id_format_list_2 = 2131952928;
    public static final int xn_account_id_format_list_3 = 2131952929;
    public static final int xn_account_id_format_list_4 = 2131952930;
    public static final int xn_account_id_format_list_5 = 2131952931;
    public static final int xn_account_note_1 = 2131952935;
    public static final int xn_account_update_tips = 2131952938;
    public static final int xn_add_to_account = 2131952940;
    public static final int xn_address_add = 2131952942;
    public static final int xn_address_copy = 2131952943;
    public static final int xn_address_default = 2131952944;
    public static final int xn_address_default_set = 2131952945;
    public static final int xn_address_delete = 2131952946;
    public static final int xn_address_edit = 2131952948;
    public static final int xn_address_num = 2131952951;
    public static final int xn_app_name = 2131952954;
    public static final int xn_authorization_note = 2131952955;
    public static final int xn_bind_email = 2131952958;
    public static final int xn_bind_phone = 2131952959;
    public static final int xn_bind_third = 2131952960;
    public static final int xn_bind_tips = 2131952961;
    public static final int xn_binding_authorization = 2131952962;
    public static final int xn_binding_for = 2131952963;
    public static final int xn_binding_third_tips = 2131952964;
    public static final int xn_birthday = 2131952966;
    public static final int xn_birthday_error = 2131952967;
    public static final int xn_bound = 2131952970;
    public static final int xn_bound_note = 2131952971;
    public static final int xn_bound_to = 2131952972;
    public static final int xn_browser_unavailable = 2131952974;
    public static final int xn_cancel = 2131952975;
    public static final int xn_cannot_bind = 2131952976;
    public static final int xn_cannot_bind_note = 2131952977;
    public static final int xn_cannot_modify = 2131952978;
    public static final int xn_captcha_error = 2131952979;
    public static final int xn_change = 2131952980;
    public static final int xn_change_avatar_list_1 = 2131952982;
    public static final int xn_change_avatar_list_2 = 2131952983;
    public static final int xn_china = 2131952984;
    public static final int xn_clear_all = 2131952985;
    public static final int xn_clear_note = 2131952986;
    public static final int xn_clear_title = 2131952987;
    public static final int xn_code_error = 2131952990;
    public static final int xn_confirm = 2131952992;
    public static final int xn_country_hint = 2131952997;
    public static final int xn_country_region_hint = 2131952998;
    public static final int xn_delete = 2131952999;
    public static final int xn_dialog_set_pwd = 2131953001;
    public static final int xn_don = 2131953003;
    public static final int xn_edit_address_list_1 = 2131953004;
    public static final int xn_edit_address_list_2 = 2131953005;
    public static final int xn_email = 2131953006;
    public static final int xn_email_middle = 2131953008;
    public static final int xn_email_not_exist = 2131953009;
    public static final int xn_emergency_contact = 2131953011;
    public static final int xn_facebook_title = 2131953015;
    public static final int xn_faq = 2131953016;
    public static final int xn_female = 2131953017;
    public static final int xn_forget_pwd_title = 2131953021;
    public static final int xn_frequent_count = 2131953022;
    public static final int xn_frequent_operation = 2131953023;
    public static final int xn_frequent_operation_note = 2131953024;
    public static final int xn_frequent_operation_pwd = 2131953025;
    public static final int xn_full_name_empty = 2131953028;
    public static final int xn_get_code = 2131953030;
    public static final int xn_give_up = 2131953031;
    public static final int xn_give_up_edit = 2131953032;
    public static final int xn_google_title = 2131953036;
    public static final int xn_got_it = 2131953037;
    public static final int xn_help_and_private = 2131953040;
    public static final int xn_label_list_1 = 2131953046;
    public static final int xn_label_list_2 = 2131953047;
    public static final int xn_label_list_3 = 2131953048;
    public static final int xn_label_list_4 = 2131953049;
    public static final int xn_language = 2131953050;
    public static final int xn_limit_day = 2131953051;
    public static final int xn_limit_month = 2131953052;
    public static final int xn_line_app_title = 2131953054;
    public static final int xn_link_copy = 2131953055;
    public static final int xn_loading = 2131953056;
    public static final int xn_loading_login = 2131953057;
    public static final int xn_loading_verify_account = 2131953058;
    public static final int xn_login_app = 2131953063;
    public static final int xn_logout = 2131953073;
    public static final int xn_logout_account = 2131953074;
    public static final int xn_logout_now = 2131953075;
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
    public static final int xn_net_unavailable = 2131953089;
    public static final int xn_new_pwd = 2131953090;
    public static final int xn_no_net = 2131953094;
    public static final int xn_not_exist = 2131953097;
    public static final int xn_not_filled_in = 2131953100;
    public static final int xn_not_set_pwd = 2131953105;
    public static final int xn_open = 2131953110;
    public static final int xn_operating_address = 2131953112;
    public static final int xn_person_info = 2131953115;
    public static final int xn_phone_empty = 2131953117;
    public static final int xn_phone_middle = 2131953118;
    public static final int xn_phone_not_exist = 2131953119;
    public static final int xn_phone_num = 2131953120;
    public static final int xn_please_select = 2131953121;
    public static final int xn_privacy_center = 2131953123;
    public static final int xn_privacy_help = 2131953124;
    public static final int xn_privacy_no_net = 2131953125;
    public static final int xn_privacy_policy = 2131953128;
    public static final int xn_privacy_update_detail = 2131953129;
    public static final int xn_privacy_update_tips = 2131953130;
    public static final int xn_privacy_update_title = 2131953131;
    public static final int xn_privacy_version = 2131953132;
    public static final int xn_pwd_change = 2131953135;
    public static final int xn_pwd_digits = 2131953137;
    public static final int xn_pwd_error = 2131953138;
    public static final int xn_pwd_format = 2131953139;
    public static final int xn_pwd_format_list_1 = 2131953140;
    public static final int xn_pwd_format_list_2 = 2131953141;
    public static final int xn_pwd_format_list_3 = 2131953142;
    public static final int xn_pwd_limit = 2131953143;
    public static final int xn_pwd_not_same = 2131953145;
    public static final int xn_pwd_too_weak = 2131953146;
    public static final int xn_refuse = 2131953152;
    public static final int xn_region_empty = 2131953154;
    public static final int xn_removing = 2131953157;
    public static final int xn_request_timeout = 2131953158;
    public static final int xn_resend = 2131953159;
    public static final int xn_restore_factory_settings = 2131953161;
    public static final int xn_safe_center = 2131953162;
    public static final int xn_safe_note = 2131953168;
    public static final int xn_safe_set_pwd_tips = 2131953169;
    public static final int xn_save_success = 2131953173;
    public static final int xn_secrecy = 2131953174;
    public static final int xn_select_gender = 2131953178;
    public static final int xn_sent = 2131953180;
    public static final int xn_set = 2131953181;
    public static final int xn_set_net = 2131953183;
    public static final int xn_set_net_note = 2131953184;
    public static final int xn_set_pwd = 2131953185;
    public static final int xn_set_pwd_note = 2131953186;
    public static final int xn_set_pwd_note_msg = 2131953187;
    public static final int xn_set_safe = 2131953188;
    public static final int xn_signature = 2131953190;
    public static final int xn_sms_req_reminder_cancel = 2131953192;
    public static final int xn_sms_req_reminder_continue = 2131953193;
    public static final int xn_sms_req_reminder_msg = 2131953194;
    public static final int xn_u_agreement = 2131953199;
    public static final int xn_u_update = 2131953200;
    public static final int xn_unbind = 2131953201;
    public static final int xn_unbind_tips = 2131953203;
    public static final int xn_unbound_go = 2131953204;
    public static final int xn_unbound_msg = 2131953205;
    public static final int xn_unbound_not_now = 2131953206;
    public static final int xn_unbound_title = 2131953208;
    public static final int xn_upload_img_failed = 2131953213;
    public static final int xn_user_agreement = 2131953214;
    public static final int xn_user_agreement_version = 2131953215;
    public static final int xn_verify_account = 2131953216;
    public static final int xn_verify_account_note = 2131953217;
    public static final int xn_verify_pwd = 2131953223;
    public static final int xn_verify_pwd_note = 2131953224;
    public static final int xn_vk_app_title = 2131953229;

    private string() {
    }
}

public static final class style {
    public static final int AccountIdDialogTheme = 2132017152;
    public static final int OsListPopupWindowStyle = 2132017161;
    public static final int Theme_AppCompat_Empty = 2132017163;
    public static final int XNAppTheme = 2132017164;
    public static final int XNAppTheme_daylight = 2132017165;
    public static final int XNAppTheme_itel = 2132017166;
    public static final int XNAppTheme_itel_daylight = 2132017167;
    public static final int XNAppTheme_xos = 2132017168;
    public static final int XNAppTheme_xos_daylight = 2132017169;
    public static final int XNTranslucent = 2132017170;
    public static final int XNTranslucent_itel = 2132017171;
    public static final int XNTranslucent_xos = 2132017172;
    public static final int dialog_soft_input = 2132017173;
    public static final int font_black_12_t40 = 2132017174;
    public static final int font_black_14 = 2132017175;
    public static final int font_black_14_t40 = 2132017176;
    public static final int font_black_14_t65 = 2132017177;
    public static final int font_black_15 = 2132017178;
    public static final int font_black_15_t25 = 2132017179;
    public static final int font_error_12 = 2132017180;
    public static final int font_error_14 = 2132017181;
    public static final int font_get_code_disable_medium = 2132017182;
    public static final int font_get_code_disable_small = 2132017183;
    public static final int font_get_code_medium = 2132017184;
    public static final int font_get_code_small = 2132017185;
    public static final int label_popupWindow = 2132017186;

    private style() {
    }
}

public static final class styleable {
    public static final int[] InputView = {R.attr.hint_resource, R.attr.max_length, R.attr.show_line};
    public static final int InputView_hint_resource = 0;
    public static final int InputView_max_length = 1;
    public static final int InputView_show_line = 2;

    private styleable() {
    }
}
}
