/*
 * Data binding mapper that turns layout ids and view tags into binding objects, covering one
 * layout, activity_debug. layoutIds maps that layout resource to the internal index 1, and
 * LayoutTagMap maps its tag string back to the resource, so getDataBinder and getLayoutId work in
 * opposite directions. BrIdMap gives a name for each binding variable id. collectDependencies
 * lists the mappers of other libraries and modules, so layouts they define are resolved by their
 * own mappers.
 */
package com.transsion.healthlife;

import app.debug.databinding.DebugActivityBindingImpl;
import app.text.MathTextHelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaidothman.tecnowatch2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYDEBUG=1;
    /**
     * Resource id to internal index; a layout not in the map reads as 0, which is below
     * LAYOUT_ACTIVITYDEBUG and so means "not handled here".
     */
    public static final SparseIntArray layoutIds=new SparseIntArray(1);

    public static final class BrIdMap {
        /**
         * Ids 0 through 40 are filled in, matching the capacity of 41.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(41);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "alarmItem");
            brIdNames.put(2, "animationViewModel");
            brIdNames.put(3, "clickListener");
            brIdNames.put(4, "connectedDevice");
            brIdNames.put(5, "deviceClient");
            brIdNames.put(6, "dialEntity");
            brIdNames.put(7, "entity");
            brIdNames.put(8, "functionEntity");
            brIdNames.put(9, "headerEntity");
            brIdNames.put(10, "healthViewModel");
            brIdNames.put(11, "mAboutViewModel");
            brIdNames.put(12, "mAlarmViewModel");
            brIdNames.put(13, "mAppListViewModel");
            brIdNames.put(14, "mBloodViewModel");
            brIdNames.put(15, "mBrightScreenViewModel");
            brIdNames.put(16, "mCallInViewModel");
            brIdNames.put(17, "mChartViewModel");
            brIdNames.put(18, "mDebugViewModel");
            brIdNames.put(19, "mDeviceSuggestEntity");
            brIdNames.put(20, "mGoalViewModel");
            brIdNames.put(21, "mGuideMesViewModel");
            brIdNames.put(22, "mHealthViewModel");
            brIdNames.put(23, "mMapViewModel");
            brIdNames.put(24, "mMesViewModel");
            brIdNames.put(25, "mMineViewModel");
            brIdNames.put(26, "mNotifyAppUIBean");
            brIdNames.put(27, "mRecordEntity");
            brIdNames.put(28, "mRecordviewModel");
            brIdNames.put(29, "mSettingsViewModel");
            brIdNames.put(30, "mShareViewModel");
            brIdNames.put(31, "mSportRunViewModel");
            brIdNames.put(32, "mSportShareViewModel");
            brIdNames.put(33, "mUpdateViewModel");
            brIdNames.put(34, "mWatchViewModel");
            brIdNames.put(35, "mWeatherViewModel");
            brIdNames.put(36, "mZenViewModel");
            brIdNames.put(37, "sportViewModel");
            brIdNames.put(38, "titleData");
            brIdNames.put(39, "untyingEntity");
            brIdNames.put(40, "viewModel");


        }
    }

    public static final class LayoutTagMap {
        public static final HashMap<String, Integer> layoutTags =new HashMap<>(1);
        static {
            // The key is the tag a binding layout's root view carries; getLayoutId uses it to find
            // the resource.
            layoutTags.put("layout/activity_debug_0",R.layout.activity_debug);
        }
    }
    static {
        layoutIds.put(R.layout.activity_debug,LAYOUT_ACTIVITYDEBUG);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example R.layout.activity_debug gives 1 and any other layout gives 0, which reaches
        // the final null return.
        int tmpInt = layoutIds.get(layoutId);
        if (tmpInt >= LAYOUT_ACTIVITYDEBUG) {
            Object tmpTag = view.getTag();
            if (tmpTag == null) {
                // A handled layout whose root view has no tag cannot be matched, so it throws
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            } else if (tmpInt != LAYOUT_ACTIVITYDEBUG) {
                return null;
            } else {
                // The tag must be exactly "layout/activity_debug_0"; any other tag on this layout
                // throws IllegalArgumentException instead of binding.
                if ("layout/activity_debug_0".equals(tmpTag)) {
                    return new DebugActivityBindingImpl(view,bindingComponent);
                }
                throw new IllegalArgumentException(MathTextHelper.concat("The tag for activity_debug is invalid. Received: ", tmpTag));
            }
        } else {
            return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null is returned for a missing or empty array, an unknown layout, or a tagged first
        // view; only a handled layout whose first view has no tag reaches the throw.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) < LAYOUT_ACTIVITYDEBUG || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        // An id outside 0 to 40 is not in the SparseArray, so the result is null.
        return BrIdMap.brIdNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 matches the nine mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.transsion.common.DataBinderMapperImpl());
        result.add(new com.transsion.module.device.DataBinderMapperImpl());
        result.add(new com.transsion.module.health.DataBinderMapperImpl());
        result.add(new com.transsion.module.mine.DataBinderMapperImpl());
        result.add(new com.transsion.module.sport.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpI;
        // A null tag gives 0, the same value used for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example "layout/activity_debug_0" yields R.layout.activity_debug, while any other
        // tag finds no entry and yields 0.
        Integer tmpTag = LayoutTagMap.layoutTags.get(tag);
        if (tmpTag == null) {
            tmpI =0;
        } else {
            tmpI= tmpTag;
        }
        return tmpI;
    }
}
