/*
 * Answers data-binding lookups for a module with no bound layouts: both getDataBinder overloads
 * return null and getLayoutId returns 0. collectDependencies hands on the base adapters' mapper as
 * the one dependency, and the only BR id it can name is 0, as "_all".
 */
package com.chad.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the adapter library, which holds no data-bound layouts: every lookup yields null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public static final class BrIdMap {
        /**
         * Sized for the single entry that the static block puts in.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id without an entry, so every id except 0 yields
        // null.
        return BrIdMap.brIdNames.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
}
