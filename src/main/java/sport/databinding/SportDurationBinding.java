/*
 * Binds a SportWatchDetailViewModel to a rounded card of six text views. Five LiveData string
 * sources are observed in numbered slots, and each change or view-model swap ORs one bit into
 * mDirtyFlags. onFieldChange and setViewModel only set bits and request a rebind. executeBindings
 * later takes and clears the bits under the instance lock, re-fetches only the sources whose bits
 * are set, and writes only the matching views. invalidateAll sets the one bit that also draws the
 * background, and the constructor calls it before any pass.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewUtil;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

public final class SportDurationBinding extends SportInfoBaseBinding {

    /**
     * Gives two views that have no binding expressions the binding indexes 7 and 8. The root is
     * index 0 and the six bound text views are 1 to 6, which is why mapBindings is asked for 9
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits: 0x1 title, 0x2 calories, 0x4 heart rate, 0x8 start time and 0x10
     * valid-time LiveData changed; 0x20 view model replaced; 0x40 full refresh. The starting -1 is
     * at once replaced by 0x40 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.tv_duration_text, 7);
        sViewsWithIds.put(R.id.tv_avg_bpm_text, 8);
    }

    public SportDurationBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the view tree mapped once by the public constructor.
    private SportDurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six text views reach the superclass fields by array index. Their tags are then
        // cleared, and the binding is stored on the root under the data-binding id so it can be
        // found from the view.
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHeartRate.setTag(null);
        this.tvCalories.setTag(null);
        this.tvValidTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvStartTime.setTag(null);
        this.tvStartTimeSecondary.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Queues the first full pass; without it no view would be filled until some LiveData
        // changed.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x40 is part of every mask executeBindings
            // tests, so this one bit refreshes all views and the background.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including LiveData changes that have not been bound yet.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 34 is accepted, the same id setViewModel notifies; any other id leaves
        // the binding unchanged and returns false.
        if (34 == variableId) {
            setViewModel((SportWatchDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SportWatchDetailViewModel ViewModel) {
        // Bit 0x20 is in every per-view mask, so a new view model, even null, makes every source
        // be fetched and registered again. The background, gated on 0x40 alone, is not redrawn.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    // Marks the observed LiveData slot dirty when its value changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot executeBindings passed to updateLiveDataRegistration: 0 title,
        // 1 calories, 2 heart rate, 3 start time, 4 valid time. The casts rely on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleText((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelCaloriesText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelHeartRateText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelStartTimeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelValidTimeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitleText(LiveData<String> ViewModelTitleText, int fieldId) {
        // Only field id 0 sets the bit; any other id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelCaloriesText(androidx.lifecycle.MutableLiveData<String> ViewModelCaloriesText, int fieldId) {
        // Bit 0x2 is picked up by mask 0x62, so only the calories view is rewritten for this
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelHeartRateText(androidx.lifecycle.MutableLiveData<String> ViewModelHeartRateText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelStartTimeText(androidx.lifecycle.MutableLiveData<String> ViewModelStartTimeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeViewModelValidTimeText(androidx.lifecycle.MutableLiveData<String> ViewModelValidTimeText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    // Applies the pending view-model values to the views whose flags are dirty.
    @Override
    public final void executeBindings() {
        // Bits are copied and cleared inside the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SportWatchDetailViewModel viewModel = this.mViewModel;
        // 0x62 means full refresh, new view model or calories change. Example: only caloriesText
        // changed, so the flags are 0x02. This value is nonzero while the 0x75 test below is zero,
        // and only tvCalories is written.
        long caloriesDirtyFlags = dirtyFlags & 0x62L;
        int textStyleCaloriesUnit;
        int textStyleCaloriesValue;
        if (caloriesDirtyFlags != 0L) {
            textStyleCaloriesUnit = R.style.text_60_regular_999;
            textStyleCaloriesValue = R.style.text_200_black_din_regular;
        } else {
            textStyleCaloriesValue = 0;
            textStyleCaloriesUnit = 0;
        }
        String viewModelTitleTextGetValue;
        String viewModelCaloriesTextGetValue;
        String viewModelStartTimeTextGetValue;
        String viewModelValidTimeTextGetValue;
        String viewModelHeartRateTextGetValue;
        // 0x7f covers every stored bit; when none is set, all values stay null and the checks
        // below write nothing.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                // The title view shows getHeartRateSummary. With no view model, null is registered
                // in slot 0, which drops the previous source, and null is bound.
                androidx.lifecycle.LiveData titleText = viewModel != null ? viewModel.getHeartRateSummary() : null;
                updateLiveDataRegistration(0, titleText);
                viewModelTitleTextGetValue = titleText != null ? (String) titleText.getValue() : null;
            } else {
                viewModelTitleTextGetValue = null;
            }
            if (caloriesDirtyFlags != 0L) {
                androidx.lifecycle.MutableLiveData<String> caloriesText = viewModel != null ? viewModel.getCaloriesText() : null;
                updateLiveDataRegistration(1, caloriesText);
                viewModelCaloriesTextGetValue = caloriesText != null ? caloriesText.getValue() : null;
            } else {
                viewModelCaloriesTextGetValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> heartRateText = viewModel != null ? viewModel.getHeartRateText() : null;
                updateLiveDataRegistration(2, heartRateText);
                viewModelHeartRateTextGetValue = heartRateText != null ? heartRateText.getValue() : null;
            } else {
                viewModelHeartRateTextGetValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> startTimeText = viewModel != null ? viewModel.getStartTimeText() : null;
                updateLiveDataRegistration(3, startTimeText);
                viewModelStartTimeTextGetValue = startTimeText != null ? startTimeText.getValue() : null;
            } else {
                viewModelStartTimeTextGetValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> validTimeText = viewModel != null ? viewModel.getValidTimeText() : null;
                updateLiveDataRegistration(4, validTimeText);
                viewModelValidTimeTextGetValue = validTimeText != null ? validTimeText.getValue() : null;
            } else {
                viewModelValidTimeTextGetValue = null;
            }
        } else {
            viewModelValidTimeTextGetValue = null;
            viewModelTitleTextGetValue = null;
            viewModelStartTimeTextGetValue = null;
            viewModelCaloriesTextGetValue = null;
            viewModelHeartRateTextGetValue = null;
        }
        int textStyleValue;
        int textStyleUnit;
        // 0x75 combines the title (0x1), heart-rate (0x4) and valid-time (0x10) bits with 0x20 and
        // 0x40. So these styles are set whenever any of those three views is written below.
        if ((dirtyFlags & 0x75L) != 0L) {
            textStyleValue = R.style.text_78_din_medium_black;
            textStyleUnit = R.style.text_30_regular_999;
        } else {
            textStyleUnit = 0;
            textStyleValue = 0;
        }
        // Only invalidateAll sets 0x40, so the rounded background, sized from margin_78px and
        // coloured from sport_color_FFF_333, is applied once per full refresh.
        if ((dirtyFlags & 0x40L) != 0L) {
            ConstraintLayout layout = this.rootLayout;
            int backgroundColor = ViewDataBinding.getColorFromResource(layout, R.color.sport_color_FFF_333);
            BindAdapter.setRoundedBackground(this.rootLayout.getResources().getDimension(R.dimen.margin_78px), 0.0F,
                    backgroundColor, layout);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextView heartRateView = this.tvHeartRate;
            // Heart rate and title both use the sport_bpm string as unit text.
            BindAdapter.setStyledText(heartRateView, viewModelHeartRateTextGetValue,
                    heartRateView.getResources().getString(R.string.sport_bpm), textStyleValue, textStyleUnit, 0);
        }
        if (caloriesDirtyFlags != 0L) {
            TextView caloriesView = this.tvCalories;
            BindAdapter.setStyledText(caloriesView, viewModelCaloriesTextGetValue,
                    caloriesView.getResources().getString(R.string.common_kcal), textStyleCaloriesValue,
                    textStyleCaloriesUnit, 0);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // Valid time is written with an empty unit string.
            BindAdapter.setStyledText(this.tvValidTime, viewModelValidTimeTextGetValue, "", textStyleValue, textStyleUnit, 0);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextView titleView = this.tvTitle;
            BindAdapter.setStyledText(titleView, viewModelTitleTextGetValue,
                    titleView.getResources().getString(R.string.sport_bpm), textStyleValue, textStyleUnit, 0);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // One start-time value feeds both start-time views.
            TextViewUtil.setTextIfChanged(this.tvStartTime, viewModelStartTimeTextGetValue);
            TextViewUtil.setTextIfChanged(this.tvStartTimeSecondary, viewModelStartTimeTextGetValue);
        }
    }
}
