package androidx.appcompat;

public final class R {
/**
 * Integer IDs for appcompat string resources, used wherever the platform takes a string resource
 * ID, such as Resources.getString; the class holds only constants.
 */
public static final class string {
    /**
     * The abc_ entries run consecutively from 2131951829 to 2131951855, one apart, so the same
     * value must not be assigned to two names.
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
    /**
     * This ID sits outside the consecutive abc_ run.
     */
    public static final int search_menu_title = 2131952753;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private string() {
    }
}
}
