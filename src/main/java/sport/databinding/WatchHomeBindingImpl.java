/*
 * Binds a SportWatchDetailViewModel to a card with a sport icon, a label and a styled
 * total-calories line, and runs the bindings of two view stubs along with its own. Four LiveData
 * sources occupy slots 0 to 3. Their change handlers and setViewModel only OR bits into
 * mDirtyFlags and request a rebind, and executeBindings uses the bits to decide what to fetch and
 * write. invalidateAll sets the bit that also applies the touch effect and the right-to-left
 * mirroring of the icon.
 */
package sport.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.binding.TextViewUtil;
import com.transsion.module.sport.R;
import com.transsion.module.sport.view.adapter.BindAdapter;
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel;

import java.util.Locale;

public final class WatchHomeBindingImpl extends WatchHomeBinding {

    /**
     * Gives the five views without expressions binding indexes 5 to 9. Indexes 0 to 4 are the root
     * frame and the four bound views, so mapBindings allocates 10 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * 0x1 unit text, 0x2 total calories, 0x4 total label and 0x8 sport-icon LiveData changed; 0x10
     * view model replaced; 0x20 full refresh. executeBindings may also add 0x40 or 0x80 to its
     * local copy for the layout direction.
     */
    public long mDirtyFlags = -1L;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.fl_data, 5);
        sViewsWithIds.put(R.id.view_stub_montain, 6);
        sViewsWithIds.put(R.id.view_stub_common, 7);
        sViewsWithIds.put(R.id.fl_share, 8);
        sViewsWithIds.put(R.id.cv_share, 9);
    }

    public WatchHomeBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the view tree mapped once by the public constructor.
    private WatchHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (CardView) bindings[9], (NestedScrollView) bindings[5],
                (FrameLayout) bindings[8], (ImageView) bindings[3], (TextView) bindings[4],
                new ViewStubProxy((ViewStub) bindings[7]), new ViewStubProxy((ViewStub) bindings[6]));
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.titleView.setTag(null);
        // Lets each stub's binding, once inflated, be tied to this binding.
        this.includeFirst.setContainingBinding(this);
        this.includeSecond.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask executeBindings tests, so this refreshes every view and
            // re-applies the touch effect and the icon mirroring.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 34, the id setViewModel notifies, is accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((SportWatchDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SportWatchDetailViewModel ViewModel) {
        this.mWatchDetailViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every LiveData mask but not in the 0x20-only block. So a new view model
            // refetches all four sources without redoing the touch effect or the mirroring.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    // Marks the observed LiveData slot dirty when its value changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 unit text, 1 total
        // calories, 2 total label, 3 sport icon.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUnitText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelTotalCalText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelTotalLabelText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelSportIconRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelUnitText(androidx.lifecycle.MutableLiveData<String> ViewModelUnitText, int fieldId) {
        // Only field id 0 sets the bit. The unit bit shares mask 0x33 with total calories, so both
        // are read again together.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelTotalCalText(androidx.lifecycle.MutableLiveData<String> ViewModelTotalCalText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelTotalLabelText(androidx.lifecycle.MutableLiveData<String> ViewModelTotalLabelText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelSportIconRes(androidx.lifecycle.MutableLiveData<Integer> ViewModelSportIconRes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    // Applies the pending view-model values to the views whose flags are dirty.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared inside the lock, so changes made during this pass set fresh
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SportWatchDetailViewModel viewModel = this.mWatchDetailViewModel;
        // Locale direction is checked only on a full refresh. Example: with a right-to-left
        // default locale the direction is 1, scale becomes -1 and the icon is mirrored; with
        // left-to-right, scale is 1.
        long layoutDirtyFlags = dirtyFlags & 0x20L;
        int scale;
        if (layoutDirtyFlags != 0L) {
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
            if (layoutDirtyFlags != 0L) {
                dirtyFlags |= isRtl ? 128L : 64L;
            }
            scale = isRtl ? -1 : 1;
        } else {
            scale = 0;
        }
        String viewModelTotalCalTextGetValue = null;
        String viewModelUnitTextGetValue;
        String viewModelTotalLabelTextGetValue;
        int viewModelSportIconResGetValue;
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Unit and total calories are fetched and registered as a pair under 0x33, so a change
            // to either (0x1 or 0x2) reads both for the one styled line.
            if ((dirtyFlags & 0x33L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> unitText;
                androidx.lifecycle.MutableLiveData<String> totalCalText;
                if (viewModel != null) {
                    unitText = viewModel.getUnitText();
                    totalCalText = viewModel.getTotalCalText();
                } else {
                    totalCalText = null;
                    unitText = null;
                }
                // Registering null, when there is no view model, drops observation of the source
                // previously held in that slot.
                updateLiveDataRegistration(0, unitText);
                updateLiveDataRegistration(1, totalCalText);
                viewModelUnitTextGetValue = unitText != null ? unitText.getValue() : null;
                viewModelTotalCalTextGetValue = totalCalText != null ? totalCalText.getValue() : null;
            } else {
                viewModelTotalCalTextGetValue = null;
                viewModelUnitTextGetValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                androidx.lifecycle.MutableLiveData<String> totalLabelText = viewModel != null ? viewModel.getTotalLabelText() : null;
                updateLiveDataRegistration(2, totalLabelText);
                viewModelTotalLabelTextGetValue = totalLabelText != null ? totalLabelText.getValue() : null;
            } else {
                viewModelTotalLabelTextGetValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                androidx.lifecycle.MutableLiveData<Integer> sportIconRes = viewModel != null ? viewModel.getSportIconRes() : null;
                updateLiveDataRegistration(3, sportIconRes);
                // safeUnbox turns a missing source or null value into icon id 0.
                viewModelSportIconResGetValue = ViewDataBinding.safeUnbox(sportIconRes != null ? sportIconRes.getValue() : null);
            } else {
                viewModelSportIconResGetValue = 0;
            }
        } else {
            viewModelUnitTextGetValue = null;
            viewModelTotalLabelTextGetValue = null;
            viewModelSportIconResGetValue = 0;
        }
        // Styles are set only when the styled line is written below; otherwise they stay 0 and
        // that call is skipped.
        long styledTextDirtyFlags = dirtyFlags & 0x33L;
        int textStyle0;
        int textStyle1;
        if (styledTextDirtyFlags != 0L) {
            textStyle0 = R.style.text_51_roboto_bold_itatic_bbb;
            textStyle1 = R.style.text_99_din_medium_itatic_black;
        } else {
            textStyle1 = 0;
            textStyle0 = 0;
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Only on a full refresh does bindTouchAlpha get applied to the root layout, with 0.92
            // and 1.
            BindAdapter.bindTouchAlpha(0.92F, 1, this.rootLayout);
            // setScaleX exists from API level 11; on older levels the mirroring is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageView.setScaleX(scale);
            }
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // Receives 0 when the icon source or its value is null.
            BindAdapter.setImageResourceIfPositive(viewModelSportIconResGetValue, this.imageView);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewUtil.setTextIfChanged(this.tvTitle, viewModelTotalLabelTextGetValue);
        }
        if (styledTextDirtyFlags != 0L) {
            // Calories value and unit text go into titleView in one styled call; a null from
            // either source is passed on as is.
            com.transsion.common.view.adapter.BindAdapter.setStyledText(this.titleView, viewModelTotalCalTextGetValue,
                    viewModelUnitTextGetValue, textStyle1, textStyle0, 1);
        }
        // A stub's binding is null until the stub is inflated. After that, its pending bindings
        // run at the end of every pass of this binding.
        ViewDataBinding viewDataBinding = this.includeFirst.getBinding();
        if (viewDataBinding != null) {
            viewDataBinding.executePendingBindings();
        }
        ViewDataBinding viewDataBinding2 = this.includeSecond.getBinding();
        if (viewDataBinding2 != null) {
            viewDataBinding2.executePendingBindings();
        }
    }
}
