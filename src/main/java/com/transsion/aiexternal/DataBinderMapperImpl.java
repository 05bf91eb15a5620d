/*
 * Serves as the data binding mapper for this module, which registers no binding layouts. The
 * layout table is empty and the BR table holds only the "_all" id, so both getDataBinder overloads
 * end by returning null. collectDependencies hands the framework the base adapters mapper so that
 * ids from that library can still be resolved.
 */
package com.transsion.aiexternal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * This table is empty, and SparseIntArray.get returns 0 for absent keys, so the "> 0" checks
     * below are false for every layoutId.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);
        static {
            // BR id 0 is the name data binding uses for all properties; no other id is registered,
            // so convertBrIdToString returns null for any other value.
            sKeys.put(0, "_all");
        }
        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        /**
         * This table is empty, so getLayoutId gives 0 for every tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
        private InnerLayoutIdLookup() {}
    }

    @Override
    public ViewDataBinding getDataBinder(
           DataBindingComponent component,
         View view,
         int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(
           DataBindingComponent component,
         View[] views,
         int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is listed so the framework consults it for ids this module
        // lacks.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Checking for null before unboxing makes an unknown tag give 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

}
