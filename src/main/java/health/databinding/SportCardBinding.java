/*
 * Binds a HealthViewModel to the sport card. Six LiveData values set the title, a styled subtitle
 * made of a value and its unit, an icon, which of two alternative layouts is visible, and the
 * mirroring of the content and the icon. Each LiveData change, and setViewModel, only ORs a bit
 * into dirtyFlags and requests a rebind; executeBindings takes and clears the bits and updates
 * only the views whose inputs changed. Bits 0x1 to 0x20 stand for observer slots 0 to 5, 0x40 for
 * a new view model and 0x80 for a full invalidation, and every group mask includes 0x40 and 0x80.
 */
package health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.TextViewUtil;

import com.transsion.common.view.MarqueeTextView;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;

public final class SportCardBinding extends AbstractMarqueeCardBinding {

    /**
     * Views that have ids but no binding expressions, mapped to array indexes 8 to 11 so that
     * mapBindings can find them by id; the table is static and shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_sport_bg, 8);
        sViewsWithIds.put(R.id.iv_sport_gif, 9);
        sViewsWithIds.put(R.id.iv_sport_no_gif, 10);
        sViewsWithIds.put(R.id.ll_card, 11);
    }

    public final RelativeLayout contentLayout;

    public final ImageView iconView;

    public final TextView valueText;

    /**
     * Starts with every bit set, but the constructor's invalidateAll sets it to 0x80; the shown
     * reads and writes hold the lock on this.
     */
    public long dirtyFlags = -1L;

    public SportCardBinding(View rootView, DataBindingComponent component) {
        // 12 slots: indexes 0 to 7 are found by binding tag and 8 to 11 through sViewsWithIds.
        this(component, rootView, mapBindings(component, rootView, 12, null, sViewsWithIds));
    }

    private SportCardBinding(DataBindingComponent component,
                             View rootView,
                             Object[] arrays) {
        super(component, rootView, (FrameLayout) arrays[0], (ImageView) arrays[8], (ImageView) arrays[9], (LinearLayout) arrays[11], (ConstraintLayout) arrays[4], (TextView) arrays[5], (MarqueeTextView) arrays[3], (TextView) arrays[6]);
        // Only tagged views have their tags cleared; the id-only views at indexes 8 to 11 are left
        // as they are.
        frameLayout.setTag(null);
        constraintContainer.setTag(null);
        valueText = (TextView) arrays[1];
        valueText.setTag(null);
        contentLayout = (RelativeLayout) arrays[2];
        contentLayout.setTag(null);
        iconView = (ImageView) arrays[7];
        iconView.setTag(null);
        titleText.setTag(null);
        marqueeText.setTag(null);
        subtitleText.setTag(null);
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing under the lock lets a change that arrives mid-pass set new bits for
        // the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String sportTime = null;
        int viewVisibility = 0;
        String sportValue = null;
        boolean isZero = false;
        int iconRes = 0;
        boolean isReverse = false;
        int layoutVisibility = 0;
        String unitText = null;
        int valueSize = 0;
        int unitSize = 0;
        HealthViewModel viewModel = mViewModel;
        // 0xff covers every stored bit; higher bits are only added during this pass to choose
        // branches.
        long variableMasked = dirty & 0xffL;
        if (variableMasked != 0L) {
            Boolean viewModelIsZeroGetValue = null;
            // Mirror group (0xc1): slot 0 observes isCardVisible. A true value mirrors
            // contentLayout and iconView; a false or null value keeps scale 1.
            long bindingKcalDx = dirty & 0xc1L;
            if (bindingKcalDx != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsZero = null;
                if (viewModel != null) {
                    viewModelIsZero = viewModel.isCardVisible;
                }
                updateLiveDataRegistration(0, viewModelIsZero);
                if (viewModelIsZero != null) {
                    viewModelIsZeroGetValue = viewModelIsZero.getValue();
                }
                isZero = ViewDataBinding.safeUnbox(viewModelIsZeroGetValue);
                if (bindingKcalDx != 0) {
                    if (isZero) {
                        dirty |= 512L;
                    } else {
                        dirty |= 256L;
                    }
                }
                isReverse = isZero;
            }
            long bindingSportDataDx = dirty & 0xd2L;
            // Subtitle group (0xd2): it observes sportValue in slot 1 and showDistance in slot 4,
            // so a change to either one rebuilds the whole styled subtitle.
            if (bindingSportDataDx != 0L) {
                androidx.lifecycle.LiveData viewModelUnitValue = null;
                androidx.lifecycle.MutableLiveData<Boolean> viewModelValueSize = null;
                if (viewModel != null) {
                    viewModelUnitValue = viewModel.sportValue;
                    viewModelValueSize = viewModel.showDistance;
                }
                updateLiveDataRegistration(1, viewModelUnitValue);
                updateLiveDataRegistration(4, viewModelValueSize);
                // The raw value is cast to String, so sportValue must hold strings.
                sportValue = viewModelUnitValue != null ? (String) viewModelUnitValue.getValue() : null;
                Boolean unitValueSize = null;
                if (viewModelValueSize != null) {
                    unitValueSize = viewModelValueSize.getValue();
                }
                boolean viewModelValueSizeValue = ViewDataBinding.safeUnbox(unitValueSize);
                if (bindingSportDataDx != 0L) {
                    if (viewModelValueSizeValue) {
                        dirty |= 2048L;
                    } else {
                        dirty |= 1024L;
                    }
                }
                // A true showDistance picks the common_km unit string; a false or null value picks
                // common_kcal. Both are read from the resources of subtitleText.
                if (viewModelValueSizeValue) {
                    valueSize = com.transsion.common.R.style.text_72_din_medium_black;
                    unitSize = com.transsion.common.R.style.text_30_bold_grey;
                    unitText = subtitleText.getResources().getString(R.string.common_km);
                } else {
                    valueSize = com.transsion.common.R.style.text_72_din_medium_black;
                    unitSize = com.transsion.common.R.style.text_30_bold_grey;
                    unitText = subtitleText.getResources().getString(R.string.common_kcal);
                }
            }
            long bindingIconResDx = dirty & 0xc4L;
            if (bindingIconResDx != 0L) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelIconRes = null;
                if (viewModel != null) {
                    viewModelIconRes = viewModel.sportIconRes;
                }
                updateLiveDataRegistration(2, viewModelIconRes);
                Integer unboxIconRes = viewModelIconRes != null ? viewModelIconRes.getValue() : null;
                // A null model or value gives resource id 0.
                iconRes = ViewDataBinding.safeUnbox(unboxIconRes);
            }
            long bindingHasSportDataDx = dirty & 0xc8L;
            if (bindingHasSportDataDx != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelHasSportData = null;
                if (viewModel != null) {
                    viewModelHasSportData = viewModel.hasSportData;
                }
                updateLiveDataRegistration(3, viewModelHasSportData);
                Boolean viewModelHasSportDataGetValue = null;
                if (viewModelHasSportData != null) {
                    viewModelHasSportDataGetValue = viewModelHasSportData.getValue();
                }
                boolean hasSportData = ViewDataBinding.safeUnbox(viewModelHasSportDataGetValue);
                if (bindingHasSportDataDx != 0) {
                    if (hasSportData) {
                        dirty |= 8192L;
                    } else {
                        dirty |= 4096L;
                    }
                    if (hasSportData) {
                        dirty |= 32768L;
                    } else {
                        dirty |= 16384L;
                    }
                }
                // Worked case: a true hasSportData gives layoutVisibility 0 and viewVisibility 8,
                // so constraintContainer shows while valueText, contentLayout and marqueeText are
                // gone. A false or null value swaps them.
                layoutVisibility = (hasSportData ? 0 : 8);
                viewVisibility = (hasSportData ? 8 : 0);
            }
            long bindingSportTimeDx = dirty & 0xe0L;
            if (bindingSportTimeDx != 0) {
                androidx.lifecycle.LiveData viewModelSportTime = null;
                if (viewModel != null) {
                    viewModelSportTime = viewModel.sportTime;
                }
                // Slot 5; sportTime stays null when the model or the LiveData is null.
                updateLiveDataRegistration(5, viewModelSportTime);
                if (viewModelSportTime != null) {
                    sportTime = (String) viewModelSportTime.getValue();
                }
            }
        }
        if ((dirty & 0xc8L) != 0L) {
            // Both values come from the same hasSportData branch, so the constraint container is
            // always the opposite of the other three views.
            constraintContainer.setVisibility(layoutVisibility);
            valueText.setVisibility(viewVisibility);
            contentLayout.setVisibility(viewVisibility);
            marqueeText.setVisibility(viewVisibility);
        }
        if ((dirty & 0xc1L) != 0L) {
            // setScaleX exists only from API 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                contentLayout.setScaleX(isReverse ? -1.0f : 1.0f);
                iconView.setScaleX(isReverse ? -1.0f : 1.0f);
            }
        }
        if ((dirty & 0xc4L) != 0L) {
            // iconRes is the raw resource id taken from the model.
            iconView.setImageResource(iconRes);
        }
        if ((dirty & 0xe0L) != 0L) {
            TextViewUtil.setTextIfChanged(titleText, sportTime);
        }
        if ((dirty & 0xd2L) != 0L) {
            // Combines the value and the unit using the two text styles chosen in the subtitle
            // group.
            BindAdapter.setStyledText(subtitleText, sportValue, unitText, valueSize, unitSize, 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any recorded change has not yet been applied.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 alone matches every group mask and forces a full rebind.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 isCardVisible, 1 sportValue, 2 sportIconRes, 3 hasSportData, 4 showDistance, 5
        // sportTime. Each handler sets bit 1 << slot and returns true; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsZero((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelSportDataVisibility((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelSportIconRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelHasSportData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelSportDataColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelSportTime((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsZero(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // fieldId 0 marks a whole-value change; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelSportDataVisibility(LiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelSportIconRes(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelHasSportData(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelSportDataColor(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelSportTime(LiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only id 10 is handled; other ids return false so the caller knows the variable does not
        // belong to this layout.
        if (10 == variableId) {
            setViewModel((HealthViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(HealthViewModel viewModel) {
        // mViewModel is stored before the bit is marked, so the next executeBindings reads the new
        // model.
        mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every group mask, so all six LiveData values are read again and their
            // observer slots are moved to the new model.
            dirtyFlags |= 0x40L;
        }
        // Announces id 10 to listeners of this binding, then schedules executeBindings.
        notifyPropertyChanged(10);
        requestRebind();
    }
}
