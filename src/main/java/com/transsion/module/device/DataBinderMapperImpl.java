/*
 * Maps this module's 24 layouts to their data-binding classes, by layout resource id and by the
 * tag on the root view, and names the module's binding-variable ids. Three tables are kept in
 * step. idByTag turns a tag string into a layout id, layoutIds turns a layout id into an internal
 * number from 1 to 24, and the switch in getDataBinder turns that number into a binding after it
 * checks the view's tag. Layouts that are not listed give null or 0. collectDependencies returns
 * the mappers of other libraries and modules. Adding a layout needs an entry in both tables and a
 * case with the same number.
 */
package com.transsion.module.device;

import app.text.MathTextHelper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.databinding.ActivityDeviceWeatherBinding;
import app.device.databinding.AlarmEditBindingImpl;
import app.device.databinding.AppNotifyItemBinding;
import app.device.databinding.ToolbarContentBindingImpl;
import app.device.databinding.CallInSwitchBinding;
import app.device.databinding.DeviceActivityAppMesBinding;
import app.device.databinding.DeviceAlarmBinding;
import app.device.databinding.DeviceConnectedListBinding;
import app.device.databinding.DeviceDialCenterBinding;
import app.device.databinding.DeviceDialogProgressBinding;
import app.device.databinding.DeviceFragmentBrightScreenSelectTimeBinding;
import app.device.databinding.DeviceFragmentDisconnectBinding;
import app.device.databinding.DeviceFunctionItemBinding;
import app.device.databinding.DeviceItemAlarmBinding;
import app.device.databinding.DeviceItemBinding;
import app.device.databinding.DeviceLoadingBinding;
import app.device.databinding.DeviceNoConnectBinding;
import app.device.databinding.DeviceScanBindingImpl;
import app.device.databinding.DeviceUntyingBindingImpl;
import app.device.databinding.FirmwareUpgradeBinding;
import app.device.databinding.RoundImageItemBinding;
import app.device.databinding.ZenTimePickerBindingImpl;
import app.device.databinding.ZenTimeRangeBindingImpl;
import app.device.databinding.ZenSettingsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers binding requests only for its own layouts, and every method works from static tables
 * that are filled when the class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to an internal number from 1 to 24. SparseIntArray.get returns 0
     * for an id that is not present, and getDataBinder takes that as a layout this mapper does not
     * handle.
     */
    public static final SparseIntArray layoutIds;
    public static final class LayoutIds {
        /**
         * Maps the tag string written on a layout's root view to that layout's resource id, and
         * only getLayoutId reads it. The initial capacity matches the 24 entries.
         */
        public static final HashMap<String, Integer> idByTag = new HashMap<>(24);

        static {
            final HashMap<String, Integer> map = idByTag;
            // Each key has the form layout/<layout name>_0, the same literal that the matching
            // case in getDataBinder compares against the view's tag.
            map.put("layout/activity_device_weather_0", Integer.valueOf(R.layout.activity_device_weather));
            map.put("layout/activity_ute_zen_0", Integer.valueOf(R.layout.activity_ute_zen));
            map.put("layout/device_activity_app_mes_0", Integer.valueOf(R.layout.device_activity_app_mes));
            map.put("layout/device_activity_bright_screen_0", Integer.valueOf(R.layout.device_activity_bright_screen));
            map.put("layout/device_activity_call_in_0", Integer.valueOf(R.layout.device_activity_call_in));
            map.put("layout/device_activity_no_disturb_0", Integer.valueOf(R.layout.device_activity_no_disturb));
            map.put("layout/device_activity_update_0", Integer.valueOf(R.layout.device_activity_update));
            map.put("layout/device_dialog_fragment_progress_0", Integer.valueOf(R.layout.device_dialog_fragment_progress));
            map.put("layout/device_fragment_alarm_edit_0", Integer.valueOf(R.layout.device_fragment_alarm_edit));
            map.put("layout/device_fragment_alarm_list_0", Integer.valueOf(R.layout.device_fragment_alarm_list));
            map.put("layout/device_fragment_bright_screen_select_time_0", Integer.valueOf(R.layout.device_fragment_bright_screen_select_time));
            map.put("layout/device_fragment_disconnect_0", Integer.valueOf(R.layout.device_fragment_disconnect));
            map.put("layout/device_fragment_main_0", Integer.valueOf(R.layout.device_fragment_main));
            map.put("layout/device_fragment_scan_0", Integer.valueOf(R.layout.device_fragment_scan));
            map.put("layout/device_fragment_select_time_0", Integer.valueOf(R.layout.device_fragment_select_time));
            map.put("layout/device_frament_no_connect_0", Integer.valueOf(R.layout.device_frament_no_connect));
            map.put("layout/device_item_alarm_0", Integer.valueOf(R.layout.device_item_alarm));
            map.put("layout/device_item_app_mes_0", Integer.valueOf(R.layout.device_item_app_mes));
            map.put("layout/device_item_device_connected_0", Integer.valueOf(R.layout.device_item_device_connected));
            map.put("layout/device_item_diy_bg_0", Integer.valueOf(R.layout.device_item_diy_bg));
            map.put("layout/device_item_feature_device_common_0", Integer.valueOf(R.layout.device_item_feature_device_common));
            map.put("layout/device_item_feature_device_dial_0", Integer.valueOf(R.layout.device_item_feature_device_dial));
            map.put("layout/device_item_feature_device_untying_0", Integer.valueOf(R.layout.device_item_feature_device_untying));
            map.put("layout/device_item_scan_result_device_0", Integer.valueOf(R.layout.device_item_scan_result_device));
        }
    }

    static {
        // Filled in the same order as idByTag, so a layout's internal number is its position in
        // that list, counting from 1.
        SparseIntArray sparseIntArray = new SparseIntArray(24);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_device_weather, 1);
        sparseIntArray.put(R.layout.activity_ute_zen, 2);
        sparseIntArray.put(R.layout.device_activity_app_mes, 3);
        sparseIntArray.put(R.layout.device_activity_bright_screen, 4);
        sparseIntArray.put(R.layout.device_activity_call_in, 5);
        sparseIntArray.put(R.layout.device_activity_no_disturb, 6);
        sparseIntArray.put(R.layout.device_activity_update, 7);
        sparseIntArray.put(R.layout.device_dialog_fragment_progress, 8);
        sparseIntArray.put(R.layout.device_fragment_alarm_edit, 9);
        sparseIntArray.put(R.layout.device_fragment_alarm_list, 10);
        sparseIntArray.put(R.layout.device_fragment_bright_screen_select_time, 11);
        sparseIntArray.put(R.layout.device_fragment_disconnect, 12);
        sparseIntArray.put(R.layout.device_fragment_main, 13);
        sparseIntArray.put(R.layout.device_fragment_scan, 14);
        sparseIntArray.put(R.layout.device_fragment_select_time, 15);
        sparseIntArray.put(R.layout.device_frament_no_connect, 16);
        // For example, R.layout.device_item_alarm maps to 17, so getDataBinder goes to case 17,
        // checks for the tag layout/device_item_alarm_0 and builds DeviceItemAlarmBinding.
        sparseIntArray.put(R.layout.device_item_alarm, 17);
        sparseIntArray.put(R.layout.device_item_app_mes, 18);
        sparseIntArray.put(R.layout.device_item_device_connected, 19);
        sparseIntArray.put(R.layout.device_item_diy_bg, 20);
        sparseIntArray.put(R.layout.device_item_feature_device_common, 21);
        sparseIntArray.put(R.layout.device_item_feature_device_dial, 22);
        sparseIntArray.put(R.layout.device_item_feature_device_untying, 23);
        sparseIntArray.put(R.layout.device_item_scan_result_device, 24);
    }

    /**
     * Builds the binding for a single root view inflated from layoutId. It looks up the internal
     * number, requires a tag on the view, and checks that the tag is the exact string for that
     * layout. Only then does it construct the class chosen by the case, passing it the view and
     * the component.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        int internalId = layoutIds.get(layoutId);
        // A result of 0 means the layout is not one of this module's, so null is returned before
        // the view is touched. Negative values cannot occur because only 1 to 24 are stored.
        if (internalId <= 0) {
            return null;
        }
        // The tag is read once and reused for the comparison in whichever case runs.
        Object tag = view.getTag();
        if (tag == null) {
            // This check runs only for layouts this mapper knows, because unknown ids have already
            // returned null.
            throw new RuntimeException("view must have a tag");
        }
        // Cases 1 to 24 match the numbers stored in layoutIds. A case's number, tag literal and
        // layout name must agree, or a valid view is rejected or the wrong binding is built.
        switch (internalId) {
            case 1:
                // Calling equals on the literal means a tag that is not a String counts as a
                // mismatch instead of causing a failure.
                if (!"layout/activity_device_weather_0".equals(tag)) {
                    // The message carries the layout name and the tag that was found, so a view
                    // whose tag belongs to another layout fails here rather than getting a binding
                    // it does not fit.
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for activity_device_weather is invalid. Received: ", tag));
                }
                // Each case passes the view and the component to the constructor unchanged. The
                // class is fixed by the case and does not follow from the layout name.
                return new ActivityDeviceWeatherBinding(view, mapper);
            case 2:
                if (!"layout/activity_ute_zen_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for activity_ute_zen is invalid. Received: ", tag));
                }
                return new ZenSettingsBinding(view, mapper);
            case 3:
                if (!"layout/device_activity_app_mes_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_activity_app_mes is invalid. Received: ", tag));
                }
                return new DeviceActivityAppMesBinding(view, mapper);
            case 4:
                if (!"layout/device_activity_bright_screen_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_activity_bright_screen is invalid. Received: ", tag));
                }
                return new ZenTimeRangeBindingImpl(view, mapper);
            case 5:
                if (!"layout/device_activity_call_in_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_activity_call_in is invalid. Received: ", tag));
                }
                return new CallInSwitchBinding(view, mapper);
            case 6:
                if (!"layout/device_activity_no_disturb_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_activity_no_disturb is invalid. Received: ", tag));
                }
                return new ToolbarContentBindingImpl(view, mapper);
            case 7:
                if (!"layout/device_activity_update_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_activity_update is invalid. Received: ", tag));
                }
                return new FirmwareUpgradeBinding(view, mapper);
            case 8:
                if (!"layout/device_dialog_fragment_progress_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_dialog_fragment_progress is invalid. Received: ", tag));
                }
                return new DeviceDialogProgressBinding(view, mapper);
            case 9:
                if (!"layout/device_fragment_alarm_edit_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_alarm_edit is invalid. Received: ", tag));
                }
                return new AlarmEditBindingImpl(view, mapper);
            case 10:
                if (!"layout/device_fragment_alarm_list_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_alarm_list is invalid. Received: ", tag));
                }
                return new DeviceAlarmBinding(view, mapper);
            case 11:
                if (!"layout/device_fragment_bright_screen_select_time_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_bright_screen_select_time is invalid. Received: ", tag));
                }
                return new DeviceFragmentBrightScreenSelectTimeBinding(view, mapper);
            case 12:
                if (!"layout/device_fragment_disconnect_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_disconnect is invalid. Received: ", tag));
                }
                return new DeviceFragmentDisconnectBinding(view, mapper);
            case 13:
                if (!"layout/device_fragment_main_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_main is invalid. Received: ", tag));
                }
                return new DeviceLoadingBinding(view, mapper);
            case 14:
                if (!"layout/device_fragment_scan_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_scan is invalid. Received: ", tag));
                }
                return new DeviceScanBindingImpl(view, mapper);
            case 15:
                if (!"layout/device_fragment_select_time_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_fragment_select_time is invalid. Received: ", tag));
                }
                return new ZenTimePickerBindingImpl(view, mapper);
            case 16:
                if (!"layout/device_frament_no_connect_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_frament_no_connect is invalid. Received: ", tag));
                }
                return new DeviceNoConnectBinding(view, mapper);
            case 17:
                if (!"layout/device_item_alarm_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_alarm is invalid. Received: ", tag));
                }
                return new DeviceItemAlarmBinding(view, mapper);
            case 18:
                if (!"layout/device_item_app_mes_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_app_mes is invalid. Received: ", tag));
                }
                return new AppNotifyItemBinding(view, mapper);
            case 19:
                if (!"layout/device_item_device_connected_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_device_connected is invalid. Received: ", tag));
                }
                return new DeviceConnectedListBinding(view, mapper);
            case 20:
                if (!"layout/device_item_diy_bg_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_diy_bg is invalid. Received: ", tag));
                }
                return new RoundImageItemBinding(view, mapper);
            case 21:
                if (!"layout/device_item_feature_device_common_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_feature_device_common is invalid. Received: ", tag));
                }
                return new DeviceFunctionItemBinding(view, mapper);
            case 22:
                if (!"layout/device_item_feature_device_dial_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_feature_device_dial is invalid. Received: ", tag));
                }
                return new DeviceDialCenterBinding(view, mapper);
            case 23:
                if (!"layout/device_item_feature_device_untying_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_feature_device_untying is invalid. Received: ", tag));
                }
                return new DeviceUntyingBindingImpl(view, mapper);
            case 24:
                if (!"layout/device_item_scan_result_device_0".equals(tag)) {
                    throw new IllegalArgumentException(MathTextHelper.concat("The tag for device_item_scan_result_device is invalid. Received: ", tag));
                }
                return new DeviceItemBinding(view, mapper);
            default:
                // Values from layoutIds are always between 1 and 24, so this branch is reached
                // only with some other number, and the method then returns null.
                break;
        }
        return null;
    }

    /**
     * A null or empty array, or a layout missing from layoutIds, skips the check, and views[0] is
     * read only after those tests pass.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // No merged layouts here; only validate that the first view carries a tag.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            // Reached only with a non-empty array for a listed layout whose first view has no tag;
            // the other views in the array are not examined.
            throw new RuntimeException("view must have a tag");
        }
        // A tagged first view also gets null, so none of these layouts is bound from a view array.
        return null;
    }

    /**
     * Reverse lookup from a root tag to a layout resource id. For example,
     * layout/device_item_alarm_0 gives R.layout.device_item_alarm, while a null or unknown tag
     * gives 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The lookup inside the condition runs only for a non-null tag, and a missing key falls
        // through to the same 0.
        if (tag == null || (tmpVal = LayoutIds.idByTag.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored id; every value in idByTag comes from an R.layout constant.
        return tmpVal.intValue();
    }

    /**
     * Turns a binding-variable id into its name through BrIds. For example, 18 gives viewModel,
     * while an id outside 0 to 18 gives null because SparseArray.get returns null for a missing
     * key.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        return BrIds.nameById.get(localId);
    }

    /**
     * Each call builds a new list holding six fresh mapper instances, one for each library or
     * module this one depends on.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.transsion.common.DataBinderMapperImpl());
        result.add(new com.transsion.healthlife.devicemanager.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * The id-to-name table behind convertBrIdToString. Ids run from 0 to 18 without gaps, and its
     * 19 entries match the initial capacity.
     */
    public static final class BrIds {
        public static final SparseArray<String> nameById = new SparseArray<>(19);

        static {
            final SparseArray<String> sparseArray = nameById;
            // Id 0 is _all, and ids 1 to 18 follow their names in alphabetical order.
            sparseArray.put(0, "_all");
            sparseArray.put(1, "alarmItem");
            sparseArray.put(2, "clickListener");
            sparseArray.put(3, "connectedDevice");
            sparseArray.put(4, "deviceClient");
            sparseArray.put(5, "dialEntity");
            sparseArray.put(6, "functionEntity");
            sparseArray.put(7, "headerEntity");
            sparseArray.put(8, "mAlarmViewModel");
            sparseArray.put(9, "mAppListViewModel");
            sparseArray.put(10, "mBrightScreenViewModel");
            sparseArray.put(11, "mCallInViewModel");
            sparseArray.put(12, "mNotifyAppUIBean");
            sparseArray.put(13, "mShareViewModel");
            sparseArray.put(14, "mUpdateViewModel");
            sparseArray.put(15, "mWeatherViewModel");
            sparseArray.put(16, "mZenViewModel");
            sparseArray.put(17, "untyingEntity");
            sparseArray.put(18, "viewModel");
        }
    }
}
