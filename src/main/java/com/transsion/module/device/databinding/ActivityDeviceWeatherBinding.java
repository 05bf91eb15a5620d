/*
 * Holds the views of the weather city screen, found by id in an inflated layout, and connects the
 * auto-locate switch to a DeviceWeatherViewModel. The static inflate methods inflate the layout
 * and pass its root to the constructor, which looks up each view once. setViewModel then installs
 * or clears the switch listener. The ViewDataBinding overrides do no work, so no layout
 * expressions are evaluated and setVariable takes no variable.
 */
package com.transsion.module.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.module.device.R;
import com.transsion.module.device.view.widget.SearchBar;
import com.transsion.module.device.viewmodel.DeviceWeatherViewModel;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

/**
 * Binding of activity_device_weather: the auto-locate row (current city and its switch), the city
 * search bar, the city list and its letter index. The switch writes auto-locate to the view model;
 * the activity sets the other views itself.
 */
public final class ActivityDeviceWeatherBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mContainer;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout tvScannerLocation;
    @NonNull
    public final TextView tvCityName;
    // The location switch of the auto-locate row, under both names its callers use.
    @NonNull
    public final SwitchCompat locationSwitch;
    @NonNull
    public final SwitchCompat dataSwitch;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final SearchBar searchBar;
    @NonNull
    public final RecyclerView allRecyclerView;
    @NonNull
    public final LetterSelectorLayout mLetterSelectorLayout;
    private DeviceWeatherViewModel mViewModel;

    public ActivityDeviceWeatherBinding(View root, @Nullable DataBindingComponent component) {
        // The last argument is the number of observed fields, and zero matches onFieldChange never
        // handling one.
        super(component, root, 0);
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        mContainer = (ConstraintLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        tvScannerLocation = root.findViewById(R.id.rl_check);
        tvCityName = root.findViewById(R.id.tv_city);
        locationSwitch = root.findViewById(R.id.rlSwitch);
        // Both fields hold one object, so a checked-change listener set through dataSwitch
        // replaces the one setViewModel installs, and the other way round.
        dataSwitch = locationSwitch;
        statusText = root.findViewById(R.id.tv_desc);
        searchBar = root.findViewById(R.id.search_bar);
        allRecyclerView = root.findViewById(R.id.allRecyclerView);
        mLetterSelectorLayout = root.findViewById(R.id.mLetterSelectorLayout);
    }

    @NonNull
    public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply the layout params.
        // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityDeviceWeatherBinding(root, null);
    }

    @Nullable
    public DeviceWeatherViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable DeviceWeatherViewModel viewModel) {
        // Passing null clears the listener, so a previous view model stops receiving switch
        // changes.
        mViewModel = viewModel;
        // The switch writes the auto-locate setting back, as a two-way binding does.
        locationSwitch.setOnCheckedChangeListener(viewModel == null ? null
                : (button, checked) -> viewModel.switchAutoLocate(checked));
    }

    @Override
    public boolean setVariable(int id, @Nullable Object obj) {
        // No variable is accepted here, so the view model has to be set through setViewModel.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings and invalidateAll do no work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int fieldId) {
        return false;
    }
}
