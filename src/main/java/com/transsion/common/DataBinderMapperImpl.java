/*
 * Turns a layout id plus its inflated root view into a generated binding object for two layouts,
 * bg_setting and common_fragment_share. layoutIds decides whether a layout id belongs here, then
 * the root view's tag string picks the binding class. getLayoutId runs the other way, from tag to
 * layout id, through LayoutIdMap. collectDependencies supplies four other mappers for layouts this
 * class returns null for.
 */
package com.transsion.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.BgSettingBindingImpl;
import app.binding2.ShareBindingImpl;

/**
 * Maps this module's data-bound layouts, bg_setting and common_fragment_share, to their binding
 * classes; other layouts are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because 0 is what layoutIds.get returns for a layout id it does not
     * hold.
     */
    private static final int LAYOUT_BGSETTING = 1;
    private static final int LAYOUT_COMMONFRAGMENTSHARE = 2;

    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    static {
        layoutIds.put(R.layout.bg_setting, LAYOUT_BGSETTING);
        layoutIds.put(R.layout.common_fragment_share, LAYOUT_COMMONFRAGMENTSHARE);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key yields 0, so any layout id outside the two puts this method straight to
        // return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag alone picks the class; localizedLayoutId only gates entry and is not
            // compared with the tag.
            if ("layout/bg_setting_0".equals(tag)) {
                return new BgSettingBindingImpl(view, component);
            }
            if ("layout/common_fragment_share_0".equals(tag)) {
                return new ShareBindingImpl(view, component);
            }
            // A non-null tag that matches neither string, such as "layout/bg_setting_1", ends
            // here.
            throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout this only checks that the first view has a tag; every path still
        // returns null.
        if(layoutIds.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only id 0, "_all", is registered; SparseArray.get gives null for any other id.
        return BindingVariableNames.bindingNames.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null or unknown tag returns 0, the same "not here" value that layoutIds uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class BindingVariableNames {
        public static final SparseArray<String> bindingNames = new SparseArray<String>(1);
        static {
            bindingNames.put(0, "_all");
        }
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
        static {
            layoutIdMap.put("layout/bg_setting_0", R.layout.bg_setting);
            layoutIdMap.put("layout/common_fragment_share_0", R.layout.common_fragment_share);
        }
    }
}
