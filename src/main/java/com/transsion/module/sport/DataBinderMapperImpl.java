/*
 * Maps the layout resources of the sport module to their view binding classes for the androidx
 * data binding library. A static table turns each R.layout id into a small local code from 1 to
 * 35. getDataBinder switches on that code, then checks the root view's tag string to choose the
 * binding class. Four layouts also exist in a layout-sw600dp variant, and each of those variants
 * gets its own class. getLayoutId runs the reverse path, from a tag string back to the R.layout
 * id. convertBrIdToString turns a binding variable id into its name, and collectDependencies hands
 * back five further mappers for the library to consult as well.
 */
package com.transsion.module.sport;

import app.text.MathTextHelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sport.databinding.ActivityShareBindingImpl;
import sport.databinding.SportActivityShareAltBindingImpl;
import sport.databinding.CardConfirmBinding;
import sport.databinding.DateItemBinding;
import sport.databinding.GoalSettingBinding;
import sport.databinding.ImageBindingImpl;
import sport.databinding.InfoDetailBinding;
import sport.databinding.MapItemBinding;
import sport.databinding.MotionListBindingImpl;
import sport.databinding.RecordingMapLayoutBindingImpl;
import sport.databinding.RunDetailChartBindingImpl;
import sport.databinding.ScrollContentBinding;
import sport.databinding.ShareButtonsBinding;
import sport.databinding.SportActivityShareBindingImpl;
import sport.databinding.SportDialogBinding;
import sport.databinding.SportDurationBinding;
import sport.databinding.SportLayoutWatchDetailTwoBinding;
import sport.databinding.SportWatchDetailCompactBinding;
import sport.databinding.SportMapBindingImpl;
import sport.databinding.SportMountainFragment;
import sport.databinding.SportRecyclerViewBindingImpl;
import sport.databinding.SportRunHomeTipBinding;
import sport.databinding.RunningRecordFullBindingImpl;
import sport.databinding.SportRunningRecordBindingImpl;
import sport.databinding.RecordingMapLayoutBindingSw600dpImpl;
import sport.databinding.SportShareActivityBinding;
import sport.databinding.ActivityShareBindingSw600dpImpl;
import sport.databinding.SportShareBindingImpl;
import sport.databinding.SportWatchShareBinding;
import sport.databinding.SportShareStatsBinding;
import sport.databinding.TabPagerBindingImpl;
import sport.databinding.SportTitleBinding;
import sport.databinding.SportVoiceSettingBindingImpl;
import sport.databinding.SportWatchDetailBinding;
import sport.databinding.WatchDetailBindingSw600dpImpl;
import sport.databinding.WatchHomeBindingImpl;
import sport.databinding.ToggleTextBinding;
import sport.databinding.ToolbarTitleBinding;
import sport.databinding.WatchDetailBindingImpl;

/**
 * Holds no instance state. Every table is static and is filled once in static initializers when
 * the class loads, so all instances share the same tables and every method afterwards only reads
 * them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes for the layouts are numbered from 1 upward with no gaps. Code 0 is left unused
     * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0
     * as a layout this module does not own. A new layout needs a new code here, a put in the
     * static block below, a case in the switch and its tag strings in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_RECORDINGMAPLAYOUT = 1;

    private static final int LAYOUT_SPORTACCESSFINEDIALOG = 2;

    private static final int LAYOUT_SPORTACTIVITYGOALSETTING = 3;

    private static final int LAYOUT_SPORTACTIVITYRECORDLIST = 4;

    private static final int LAYOUT_SPORTACTIVITYVOICESETTING = 5;

    private static final int LAYOUT_SPORTACTIVITYWATCHSHARE = 6;

    private static final int LAYOUT_SPORTFRAGMENTDETAILCHART = 7;

    private static final int LAYOUT_SPORTFRAGMENTDETAILTRACKER = 8;

    private static final int LAYOUT_SPORTFRAGMENTRUN = 9;

    private static final int LAYOUT_SPORTFRAGMENTRUNDETAIL = 10;

    private static final int LAYOUT_SPORTFRAGMENTSHARE = 11;

    private static final int LAYOUT_SPORTFRAGMENTSPORT = 12;

    private static final int LAYOUT_SPORTFRAGMENTSPORTRUNMAP = 13;

    private static final int LAYOUT_SPORTFRAGMENTSPORTRUNRECORD = 14;

    private static final int LAYOUT_SPORTFRAGMENTTRACKERSHARE = 15;

    private static final int LAYOUT_SPORTFRAGMENTWATCHDETAIL = 16;

    private static final int LAYOUT_SPORTGOALTYPEPOPWINDOW = 17;

    private static final int LAYOUT_SPORTITEMEMPTY = 18;

    private static final int LAYOUT_SPORTITEMGOALSET = 19;

    private static final int LAYOUT_SPORTITEMGOALTYPE = 20;

    private static final int LAYOUT_SPORTITEMMOTIONLISTHEADER = 21;

    private static final int LAYOUT_SPORTITEMMOTIONLISTITEM = 22;

    private static final int LAYOUT_SPORTLAYOUTWATCHDETAILONE = 23;

    private static final int LAYOUT_SPORTLAYOUTWATCHDETAILTWO = 24;

    private static final int LAYOUT_SPORTLAYOUTWATCHHOMEPACETWO = 25;

    private static final int LAYOUT_SPORTLAYOUTWATCHHOMEPAGEONE = 26;

    private static final int LAYOUT_SPORTMAPTIPLAYOUT = 27;

    private static final int LAYOUT_SPORTMAPDATADETAIL = 28;

    private static final int LAYOUT_SPORTPERMISSIONDIALOG = 29;

    private static final int LAYOUT_SPORTSHAREINCLUDESPORT = 30;

    private static final int LAYOUT_SPORTSHAREINCLUDEWATCHONE = 31;

    private static final int LAYOUT_SPORTSHAREINCLUDEWATCHTWO = 32;

    private static final int LAYOUT_SPORTTITLEBAR = 33;

    private static final int LAYOUT_SPORTWATCHEMPTY = 34;

    /**
     * This is the highest code, and 35 is also the number of layouts and the capacity given to the
     * lookup array below.
     */
    private static final int LAYOUT_SPORTWATCHHOMEFRAGMENT = 35;

    /**
     * Keys are R.layout ids and values are the local codes above. It is sized for the 35 puts in
     * the static block, one per layout. A layout-sw600dp variant shares its plain layout's
     * R.layout id, as InnerLayoutIdLookup shows, so it needs no entry of its own here.
     */
    public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(35);

    static {
        // Each put pairs one layout id with its code. If two puts ever used the same key, the
        // later one would replace the earlier, and one layout would silently stop being handled,
        // so the keys must stay distinct.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_map_layout, LAYOUT_RECORDINGMAPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_access_fine_dialog, LAYOUT_SPORTACCESSFINEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_activity_goal_setting, LAYOUT_SPORTACTIVITYGOALSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_activity_record_list, LAYOUT_SPORTACTIVITYRECORDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_activity_voice_setting, LAYOUT_SPORTACTIVITYVOICESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_activity_watch_share, LAYOUT_SPORTACTIVITYWATCHSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_detail_chart, LAYOUT_SPORTFRAGMENTDETAILCHART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_detail_tracker, LAYOUT_SPORTFRAGMENTDETAILTRACKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_run, LAYOUT_SPORTFRAGMENTRUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_run_detail, LAYOUT_SPORTFRAGMENTRUNDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_share, LAYOUT_SPORTFRAGMENTSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_sport, LAYOUT_SPORTFRAGMENTSPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_sport_run_map, LAYOUT_SPORTFRAGMENTSPORTRUNMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_sport_run_record, LAYOUT_SPORTFRAGMENTSPORTRUNRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_tracker_share, LAYOUT_SPORTFRAGMENTTRACKERSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_fragment_watch_detail, LAYOUT_SPORTFRAGMENTWATCHDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_goal_type_popwindow, LAYOUT_SPORTGOALTYPEPOPWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_item_empty, LAYOUT_SPORTITEMEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_item_goal_set, LAYOUT_SPORTITEMGOALSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_item_goal_type, LAYOUT_SPORTITEMGOALTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_item_motion_list_header, LAYOUT_SPORTITEMMOTIONLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_item_motion_list_item, LAYOUT_SPORTITEMMOTIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_layout_watch_detail_one, LAYOUT_SPORTLAYOUTWATCHDETAILONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_layout_watch_detail_two, LAYOUT_SPORTLAYOUTWATCHDETAILTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_layout_watch_home_pace_two, LAYOUT_SPORTLAYOUTWATCHHOMEPACETWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_layout_watch_home_page_one, LAYOUT_SPORTLAYOUTWATCHHOMEPAGEONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_map_tip_layout, LAYOUT_SPORTMAPTIPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_mapdata_detail, LAYOUT_SPORTMAPDATADETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_permission_dialog, LAYOUT_SPORTPERMISSIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_share_include_sport, LAYOUT_SPORTSHAREINCLUDESPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_share_include_watch_one, LAYOUT_SPORTSHAREINCLUDEWATCHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_share_include_watch_two, LAYOUT_SPORTSHAREINCLUDEWATCHTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_title_bar, LAYOUT_SPORTTITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_watch_empty, LAYOUT_SPORTWATCHEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sport_watch_home_fragment, LAYOUT_SPORTWATCHHOMEFRAGMENT);
    }

    /**
     * Builds the binding for one inflated root view. It looks up the local code for layoutId and
     * returns null when the code is 0. Otherwise it requires a tag on the view, and the matching
     * case compares that tag with the exact strings the layout may carry, then constructs that
     * binding class with the view and the component. For example, R.layout.sport_item_empty gives
     * code 18, and the tag "layout/sport_item_empty_0" then yields an ImageBindingImpl.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only a positive code means the layout belongs to this module. An id absent from the
        // table reads as 0 and goes straight to the null return at the end, without touching the
        // view.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with a null tag is not treated as unowned. It fails with a
            // RuntimeException, because the tag is the only input that tells the branches which
            // variant of the layout was inflated.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws IllegalArgumentException. The
            // exception message is built from a fixed prefix naming the layout and the tag
            // actually received. Once a case is entered, control never falls through to the null
            // return below.
            switch(localizedLayoutId) {
                case  LAYOUT_RECORDINGMAPLAYOUT: {
                    // This layout accepts two tags. The layout-sw600dp tag gets its own binding
                    // class and the plain tag gets another. The two strings differ and are
                    // compared with equals, so at most one branch matches, and the order of the
                    // two checks does not change the result.
                    if ("layout-sw600dp/recording_map_layout_0".equals(tag)) {
                        return new RecordingMapLayoutBindingSw600dpImpl(view, component);
                    }
                    if ("layout/recording_map_layout_0".equals(tag)) {
                        return new RecordingMapLayoutBindingImpl(view, component);
                    }
                    // Reached for any non-null tag other than the two above. One example is a tag
                    // taken from a different layout but passed with this layout's id.
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for recording_map_layout is invalid. Received: ", tag));
                }
                // A layout with a single resource folder accepts only its plain "layout/..._0"
                // tag. A layout-sw600dp tag for it would land on the throw below.
                case  LAYOUT_SPORTACCESSFINEDIALOG: {
                    if ("layout/sport_access_fine_dialog_0".equals(tag)) {
                        return new SportDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_access_fine_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTACTIVITYGOALSETTING: {
                    if ("layout/sport_activity_goal_setting_0".equals(tag)) {
                        return new GoalSettingBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_activity_goal_setting is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTACTIVITYRECORDLIST: {
                    if ("layout/sport_activity_record_list_0".equals(tag)) {
                        return new MotionListBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_activity_record_list is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTACTIVITYVOICESETTING: {
                    if ("layout/sport_activity_voice_setting_0".equals(tag)) {
                        return new SportVoiceSettingBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_activity_voice_setting is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTACTIVITYWATCHSHARE: {
                    if ("layout/sport_activity_watch_share_0".equals(tag)) {
                        return new SportWatchShareBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_activity_watch_share is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTDETAILCHART: {
                    if ("layout/sport_fragment_detail_chart_0".equals(tag)) {
                        return new RunDetailChartBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_detail_chart is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTDETAILTRACKER: {
                    if ("layout/sport_fragment_detail_tracker_0".equals(tag)) {
                        return new SportMapBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_detail_tracker is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTRUN: {
                    if ("layout/sport_fragment_run_0".equals(tag)) {
                        return new SportRunHomeTipBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_run is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTRUNDETAIL: {
                    if ("layout/sport_fragment_run_detail_0".equals(tag)) {
                        return new SportTitleBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_run_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTSHARE: {
                    if ("layout/sport_fragment_share_0".equals(tag)) {
                        return new TabPagerBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_share is invalid. Received: ", tag));
                }
                // The binding class chosen need not share the layout's name. Here
                // sport_fragment_sport yields SportMountainFragment, so this switch, not the
                // names, fixes which class each layout gets.
                case  LAYOUT_SPORTFRAGMENTSPORT: {
                    if ("layout/sport_fragment_sport_0".equals(tag)) {
                        return new SportMountainFragment(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_sport is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTSPORTRUNMAP: {
                    if ("layout/sport_fragment_sport_run_map_0".equals(tag)) {
                        return new SportRunningRecordBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_sport_run_map is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTSPORTRUNRECORD: {
                    if ("layout/sport_fragment_sport_run_record_0".equals(tag)) {
                        return new RunningRecordFullBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_sport_run_record is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTTRACKERSHARE: {
                    // Tracker share also has a layout-sw600dp variant. The sw600dp tag yields
                    // SportShareBindingImpl and the plain tag yields SportShareActivityBinding.
                    if ("layout-sw600dp/sport_fragment_tracker_share_0".equals(tag)) {
                        return new SportShareBindingImpl(view, component);
                    }
                    if ("layout/sport_fragment_tracker_share_0".equals(tag)) {
                        return new SportShareActivityBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_tracker_share is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTFRAGMENTWATCHDETAIL: {
                    // Here the plain tag is checked before the sw600dp tag, the reverse of the
                    // other variant cases. Because the strings differ, each tag still maps to
                    // exactly one class.
                    if ("layout/sport_fragment_watch_detail_0".equals(tag)) {
                        return new WatchDetailBindingImpl(view, component);
                    }
                    if ("layout-sw600dp/sport_fragment_watch_detail_0".equals(tag)) {
                        return new WatchDetailBindingSw600dpImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_fragment_watch_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTGOALTYPEPOPWINDOW: {
                    if ("layout/sport_goal_type_popwindow_0".equals(tag)) {
                        return new SportRecyclerViewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_goal_type_popwindow is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTITEMEMPTY: {
                    if ("layout/sport_item_empty_0".equals(tag)) {
                        return new ImageBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_item_empty is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTITEMGOALSET: {
                    if ("layout/sport_item_goal_set_0".equals(tag)) {
                        return new ToggleTextBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_item_goal_set is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTITEMGOALTYPE: {
                    if ("layout/sport_item_goal_type_0".equals(tag)) {
                        return new ToolbarTitleBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_item_goal_type is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTITEMMOTIONLISTHEADER: {
                    if ("layout/sport_item_motion_list_header_0".equals(tag)) {
                        return new DateItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_item_motion_list_header is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTITEMMOTIONLISTITEM: {
                    if ("layout/sport_item_motion_list_item_0".equals(tag)) {
                        return new InfoDetailBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_item_motion_list_item is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTLAYOUTWATCHDETAILONE: {
                    if ("layout/sport_layout_watch_detail_one_0".equals(tag)) {
                        return new SportDurationBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_layout_watch_detail_one is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTLAYOUTWATCHDETAILTWO: {
                    if ("layout/sport_layout_watch_detail_two_0".equals(tag)) {
                        return new SportLayoutWatchDetailTwoBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_layout_watch_detail_two is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTLAYOUTWATCHHOMEPACETWO: {
                    if ("layout/sport_layout_watch_home_pace_two_0".equals(tag)) {
                        return new SportWatchDetailBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_layout_watch_home_pace_two is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTLAYOUTWATCHHOMEPAGEONE: {
                    if ("layout/sport_layout_watch_home_page_one_0".equals(tag)) {
                        return new SportWatchDetailCompactBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_layout_watch_home_page_one is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTMAPTIPLAYOUT: {
                    if ("layout/sport_map_tip_layout_0".equals(tag)) {
                        return new MapItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_map_tip_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTMAPDATADETAIL: {
                    // The map data detail layout is the fourth layout with a sw600dp variant. Its
                    // two tags select the Sw600dp and the plain share binding classes.
                    if ("layout-sw600dp/sport_mapdata_detail_0".equals(tag)) {
                        return new ActivityShareBindingSw600dpImpl(view, component);
                    }
                    if ("layout/sport_mapdata_detail_0".equals(tag)) {
                        return new ActivityShareBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_mapdata_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTPERMISSIONDIALOG: {
                    if ("layout/sport_permission_dialog_0".equals(tag)) {
                        return new CardConfirmBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_permission_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTSHAREINCLUDESPORT: {
                    if ("layout/sport_share_include_sport_0".equals(tag)) {
                        return new SportActivityShareBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_share_include_sport is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTSHAREINCLUDEWATCHONE: {
                    if ("layout/sport_share_include_watch_one_0".equals(tag)) {
                        return new SportActivityShareAltBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_share_include_watch_one is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTSHAREINCLUDEWATCHTWO: {
                    if ("layout/sport_share_include_watch_two_0".equals(tag)) {
                        return new SportShareStatsBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_share_include_watch_two is invalid. Received: ", tag));
                }
                // As in the other cases, the pairing of sport_title_bar with ShareButtonsBinding
                // lives only in this case. Changing the binding class means editing this branch,
                // and neither lookup table needs to change.
                case  LAYOUT_SPORTTITLEBAR: {
                    if ("layout/sport_title_bar_0".equals(tag)) {
                        return new ShareButtonsBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_title_bar is invalid. Received: ", tag));
                }
                case  LAYOUT_SPORTWATCHEMPTY: {
                    if ("layout/sport_watch_empty_0".equals(tag)) {
                        return new ScrollContentBinding(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_watch_empty is invalid. Received: ", tag));
                }
                // This is the last code, 35. A new layout would take code 36 with a case after
                // this one and matching entries in both lookup tables.
                case  LAYOUT_SPORTWATCHHOMEFRAGMENT: {
                    if ("layout/sport_watch_home_fragment_0".equals(tag)) {
                        return new WatchHomeBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for sport_watch_home_fragment is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutId has no local code. The null return tells the caller that this
        // mapper does not handle the layout.
        return null;
    }

    /**
     * This variant serves bindings that span several root views. A null or empty array returns
     * null before any lookup is made, and only views[0] is read for the tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // As in the single-view method, a known layout whose first view has no tag throws
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so every layout of this module that gets past the tag check
            // falls through to the null return. No binding is ever built from a view array here.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Does the reverse of the tag checks in getDataBinder, turning a root tag string into its
     * R.layout id. Both "layout/recording_map_layout_0" and
     * "layout-sw600dp/recording_map_layout_0" give R.layout.recording_map_layout. A null or
     * unknown tag gives 0, a value that no entry in InnerLayoutIdLookup holds.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The value is read as an Integer so that a missing key shows up as null. The ternary
        // unboxes it only after the null check, so an unknown tag returns 0 instead of throwing a
        // NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Reads the name from InnerBrLookup, so id 12 gives "mWatchViewModel". An id outside 0 to
        // 14 returns null, because SparseArray.get yields null for an absent key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns five mappers: the androidx base adapters mapper and one from each of four other
     * packages the module uses. A new list and new mapper instances are created on each call, and
     * the initial capacity of 5 matches the five adds. The data binding library can then also
     * resolve layouts and variables that those mappers declare.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.transsion.common.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds binding variable names by id, with 15 entries from 0 to 14 and no gaps, matching the
     * capacity given. Id 0 holds "_all", and the rest follow in alphabetical order of name.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(15);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "entity");
            sKeys.put(2, "mChartViewModel");
            sKeys.put(3, "mDeviceSuggestEntity");
            sKeys.put(4, "mGoalViewModel");
            sKeys.put(5, "mMapViewModel");
            sKeys.put(6, "mRecordEntity");
            sKeys.put(7, "mRecordviewModel");
            sKeys.put(8, "mSettingsViewModel");
            sKeys.put(9, "mShareViewModel");
            sKeys.put(10, "mSportRunViewModel");
            sKeys.put(11, "mSportShareViewModel");
            sKeys.put(12, "mWatchViewModel");
            sKeys.put(13, "sportViewModel");
            sKeys.put(14, "titleData");
        }
    }

    /**
     * Maps every tag string that getDataBinder accepts to its R.layout id. There are 39 keys: one
     * per layout, plus one more for each of the four layouts with a layout-sw600dp variant. The
     * two tags of a variant pair share one value. With the default load factor, the capacity of 39
     * rounds up to a table of 64 with a resize threshold of 48, so these puts never trigger a
     * resize.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

        static {
            // A tag accepted by a case in getDataBinder needs a matching key here, or getLayoutId
            // returns 0 for it. Keys must be exact, including the folder prefix and the "_0"
            // suffix.
            sKeys.put("layout-sw600dp/recording_map_layout_0", R.layout.recording_map_layout);
            sKeys.put("layout/recording_map_layout_0", R.layout.recording_map_layout);
            sKeys.put("layout/sport_access_fine_dialog_0", R.layout.sport_access_fine_dialog);
            sKeys.put("layout/sport_activity_goal_setting_0", R.layout.sport_activity_goal_setting);
            sKeys.put("layout/sport_activity_record_list_0", R.layout.sport_activity_record_list);
            sKeys.put("layout/sport_activity_voice_setting_0", R.layout.sport_activity_voice_setting);
            sKeys.put("layout/sport_activity_watch_share_0", R.layout.sport_activity_watch_share);
            sKeys.put("layout/sport_fragment_detail_chart_0", R.layout.sport_fragment_detail_chart);
            sKeys.put("layout/sport_fragment_detail_tracker_0", R.layout.sport_fragment_detail_tracker);
            sKeys.put("layout/sport_fragment_run_0", R.layout.sport_fragment_run);
            sKeys.put("layout/sport_fragment_run_detail_0", R.layout.sport_fragment_run_detail);
            sKeys.put("layout/sport_fragment_share_0", R.layout.sport_fragment_share);
            sKeys.put("layout/sport_fragment_sport_0", R.layout.sport_fragment_sport);
            sKeys.put("layout/sport_fragment_sport_run_map_0", R.layout.sport_fragment_sport_run_map);
            sKeys.put("layout/sport_fragment_sport_run_record_0", R.layout.sport_fragment_sport_run_record);
            sKeys.put("layout-sw600dp/sport_fragment_tracker_share_0", R.layout.sport_fragment_tracker_share);
            sKeys.put("layout/sport_fragment_tracker_share_0", R.layout.sport_fragment_tracker_share);
            sKeys.put("layout/sport_fragment_watch_detail_0", R.layout.sport_fragment_watch_detail);
            sKeys.put("layout-sw600dp/sport_fragment_watch_detail_0", R.layout.sport_fragment_watch_detail);
            sKeys.put("layout/sport_goal_type_popwindow_0", R.layout.sport_goal_type_popwindow);
            sKeys.put("layout/sport_item_empty_0", R.layout.sport_item_empty);
            sKeys.put("layout/sport_item_goal_set_0", R.layout.sport_item_goal_set);
            sKeys.put("layout/sport_item_goal_type_0", R.layout.sport_item_goal_type);
            sKeys.put("layout/sport_item_motion_list_header_0", R.layout.sport_item_motion_list_header);
            sKeys.put("layout/sport_item_motion_list_item_0", R.layout.sport_item_motion_list_item);
            sKeys.put("layout/sport_layout_watch_detail_one_0", R.layout.sport_layout_watch_detail_one);
            sKeys.put("layout/sport_layout_watch_detail_two_0", R.layout.sport_layout_watch_detail_two);
            sKeys.put("layout/sport_layout_watch_home_pace_two_0", R.layout.sport_layout_watch_home_pace_two);
            sKeys.put("layout/sport_layout_watch_home_page_one_0", R.layout.sport_layout_watch_home_page_one);
            sKeys.put("layout/sport_map_tip_layout_0", R.layout.sport_map_tip_layout);
            sKeys.put("layout-sw600dp/sport_mapdata_detail_0", R.layout.sport_mapdata_detail);
            sKeys.put("layout/sport_mapdata_detail_0", R.layout.sport_mapdata_detail);
            sKeys.put("layout/sport_permission_dialog_0", R.layout.sport_permission_dialog);
            sKeys.put("layout/sport_share_include_sport_0", R.layout.sport_share_include_sport);
            sKeys.put("layout/sport_share_include_watch_one_0", R.layout.sport_share_include_watch_one);
            sKeys.put("layout/sport_share_include_watch_two_0", R.layout.sport_share_include_watch_two);
            sKeys.put("layout/sport_title_bar_0", R.layout.sport_title_bar);
            sKeys.put("layout/sport_watch_empty_0", R.layout.sport_watch_empty);
            sKeys.put("layout/sport_watch_home_fragment_0", R.layout.sport_watch_home_fragment);
        }
    }
}
