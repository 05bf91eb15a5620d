/*
 * Data binding mapper for this module whose own layout tables are empty. Because requiresTagById
 * and layoutIds hold no entries, both getDataBinder overloads return null unless they throw, and
 * getLayoutId returns 0. Binding is left to the dependency mappers from collectDependencies. Only
 * the binding-id table has entries, mapping ids 0 and 1 to variable names.
 */
package com.transsion.devices.watchcrp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


    public static final SparseIntArray requiresTagById = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for absent keys, so the tag check applies only to layouts
        // listed with a positive value.
        if (requiresTagById.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty view array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int i = 0;
        if (requiresTagById.get(layoutId) > 0) {
            // Only the first view's tag is checked.
            if (views[i].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag not in the map yields 0, the same result as a null tag.
        Integer layoutId = LayoutIdMap.layoutIds.get(tag);
        return layoutId != null ? layoutId.intValue() : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 and 1.
        return BrIdMap.brIds.get(localId);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 6 matches the six dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.transsion.common.DataBinderMapperImpl());
        result.add(new com.transsion.healthlife.rtk.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    public static final class BrIdMap {
        public static final SparseArray<String> brIds = new SparseArray<String>(2);

        static {
            brIds.put(0, "_all");
            brIds.put(1, "mShareViewModel");
        }
    }
}
