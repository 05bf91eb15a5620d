/*
 * Fills seven text views from the view model's LiveData fields and sets a pace or speed label from
 * its sport type. A new view model, invalidateAll or a change in any observed LiveData sets dirty
 * bits and requests a rebind. executeBindings then rebinds all seven views whichever bits were
 * set, since the flags are only tested against zero.
 */
package sport.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.transsion.module.sport.utils.SportResUtil;
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

/**
 * Binding of sport_layout_watch_detail_two: a tracked sport's watch workout (start time, distance,
 * duration, calories, max and average heart rate, pace or speed) and the view shown for indoor
 * sports only.
 */
public final class SportLayoutWatchDetailTwoBinding extends WatchDetailDataBinding {

    // Start time, distance, duration, calories, max heart rate, average heart rate, pace
    private final TextView[] valueViews = new TextView[7];
    private final TextView paceLabelView;
    /**
     * Starts at all ones so the first pass is pending; only whether it is zero matters.
     */
    private long mDirtyFlags = -1L;

    public SportLayoutWatchDetailTwoBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots: 0 and 1 go to the base, 2 to 8 to valueViews in order, and 9 to the pace
        // label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private SportLayoutWatchDetailTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (View) bindings[1]);
        for (int i = 0; i < valueViews.length; i++) {
            valueViews[i] = (TextView) bindings[i + 2];
            valueViews[i].setTag(null);
        }
        this.paceLabelView = (TextView) bindings[9];
        this.paceLabelView.setTag(null);
        this.dataContainer.setTag(null);
        this.indoorOnlyView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(SportWatchDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted if the object is a SportWatchDetailViewModel; null fails
        // instanceof, returns false and keeps the current model.
        if (variable instanceof SportWatchDetailViewModel) {
            setViewModel((SportWatchDetailViewModel) variable);
            return true;
        }
        return false;
    }

    // Slot i is the LiveData of valueViews[i]
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slots run 0 to 6, so the bit is 1 to 64; for example a calories change in slot 3
            // sets 8.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the reads, so a value posted during the pass sets fresh bits and
            // schedules another pass.
            mDirtyFlags = 0L;
        }
        SportWatchDetailViewModel viewModel = mViewModel;
        // With no view model every entry is null, so the loop drops all seven registrations and
        // clears the texts.
        LiveData<?>[] data = viewModel == null ? new LiveData<?>[valueViews.length] : new LiveData<?>[] {
                viewModel.getStartTimeText(), viewModel.getDistanceText(), viewModel.getValidTimeText(),
                viewModel.getCaloriesText(), viewModel.getHeartRateSummary(), viewModel.getHeartRateText(),
                viewModel.getDistanceDisplayText()};
        for (int i = 0; i < data.length; i++) {
            updateLiveDataRegistration(i, data[i]);
            TextViewBindingAdapter.setText(valueViews[i], data[i] != null ? (CharSequence) data[i].getValue() : null);
        }
        // With a null view model the label keeps its previous text.
        if (viewModel != null) {
            paceLabelView.setText(SportResUtil.formatSpeedOrPaceLabel(getRoot().getContext(), viewModel.getSportType()));
        }
    }
}
