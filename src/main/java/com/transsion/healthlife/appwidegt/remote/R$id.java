package com.transsion.healthlife.appwidegt.remote;

/**
 * Holds one int constant per view id, with no state and no behaviour. The class is final and its
 * only constructor is private, so it can be neither subclassed nor instantiated; callers use only
 * the static fields.
 */
public final class R$id {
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
  private R$id() {}
}
