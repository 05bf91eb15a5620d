/*
 * This data-binding mapper binds no layouts of its own. Both getDataBinder overloads only enforce
 * a tag requirement and then return null, so real bindings come from the five mappers that
 * collectDependencies lists. The tag table starts empty, so the tag check does nothing unless
 * entries are put into it. convertBrIdToString and getLayoutId read the two static nested maps.
 * The layout map is empty, so every tag resolves to 0.
 */
package com.transsion.healthlife.rtk;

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
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // check if layout ID requires a tag
        if (tagRequiredIds.get(layoutId) > 0) {
            // SparseIntArray.get gives 0 for a missing key, so only ids stored with a positive
            // value lead to this check.
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null here, before views[0] is read, which would otherwise
        // throw.
        if (views == null || views.length == 0) {
            return null;
        }
        // check if layout ID requires a tag
        if (tagRequiredIds.get(layoutId) > 0) {
            // Only the first view's tag is checked, and the other views in the array are not
            // inspected.
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.transsion.baselib.DataBinderMapperImpl());
        result.add(new com.transsion.common.DataBinderMapperImpl());
        result.add(new com.sybenex.widgetlib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than the 0 and 1 stored in BrIdNameMap.
        return BrIdNameMap.brIdNames.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // A tag missing from the map yields 0, the same result as a null tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class BrIdNameMap {
        public static final SparseArray<String> brIdNames;

        static {
            // Registers binding ids 0 and 1. convertBrIdToString can resolve only these two ids.
            android.util.SparseArray sparseArray = brIdNames = new android.util.SparseArray(2);
            sparseArray.put(0, "_all");
            sparseArray.put(1, "mShareViewModel");
        }
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds;

        static {
            layoutIds = new HashMap(0);
        }
    }
}
