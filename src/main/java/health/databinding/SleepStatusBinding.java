/*
 * Binds a HealthViewModel to the sleep card. Four LiveData values set which views are visible,
 * which picture the right image shows, whether the left image is mirrored, and the text of two
 * fields. Change callbacks and setViewModel only set bits in dirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Bits 0x1 to 0x8 stand for observer slots 0 to 3, 0x10 for a new view model and 0x20 for
 * a full invalidation, so each group mask is its own bit plus 0x10 and 0x20.
 */
package health.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtil;

import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;

public final class SleepStatusBinding extends BaseHealthBinding {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x20
     * before any binding runs; every shown read and write holds the lock on this.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout dataLayout;

    public final TextView hintText;

    public final TextView detailText;

    public final TextView summaryText;

    public final TextView titleText;

    public SleepStatusBinding(View rootView, DataBindingComponent component) {
        // mapBindings collects 9 views by their binding-tag index; with no id table, it finds only
        // tagged views.
        this(component, rootView, mapBindings(component, rootView, 9, null, null));
    }

    private SleepStatusBinding(DataBindingComponent component,
                               View rootView,
                               Object[] arrays) {
        // Indexes 0, 2, 8 and 6 go to the base class as the frame, left image, right image and
        // bottom text; the other indexes are assigned to fields here.
        super(component, rootView, (FrameLayout) arrays[0], (ImageView) arrays[2], (ImageView) arrays[8], (TextView) arrays[6]);
        // The binding tags are only needed for the lookup, so each mapped view's tag is cleared.
        frameLayout.setTag(null);
        leftImage.setTag(null);
        rightImage.setTag(null);
        titleText = (TextView) arrays[1];
        titleText.setTag(null);
        dataLayout = (LinearLayout) arrays[3];
        dataLayout.setTag(null);
        summaryText = (TextView) arrays[4];
        summaryText.setTag(null);
        detailText = (TextView) arrays[5];
        detailText.setTag(null);
        hintText = (TextView) arrays[7];
        hintText.setTag(null);
        bottomText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full bind; the views show no model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing the bits under the lock means that a LiveData change arriving
        // during this pass sets fresh bits and causes another pass, so the change is not lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        HealthViewModel viewModel = this.viewModel;
        // The layout direction is read only on a full invalidation (0x20), not on model changes.
        // For example, a right-to-left default locale gives directScaleX -1, which mirrors
        // rightImage.
        long directLayoutDx = dirty & 0x20L;
        int directScaleX = 0;
        if (directLayoutDx != 0L) {
            int directLayout = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            final boolean isReverse = directLayout == View.LAYOUT_DIRECTION_RTL;
            if (directLayoutDx != 0L) {
                if (isReverse) {
                    dirty |= 128L;
                } else {
                    dirty |= 64L;
                }
            }
            directScaleX = (isReverse ? -1 : 1);
        }
        int layoutVisibility = 0;
        int iconVisibility = 0;
        int iconCardVisibility = 0;
        int viewVisibility = 0;
        int mirrorScaleX = 0;
        boolean isHasData = false;
        String sleepTime = null;
        SpannableString sleepText = null;
        if ((dirty & 0x3fL) != 0) {
            long iconStatusDx = dirty & 0x34L;
            if (iconStatusDx != 0) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelSleepState = null;
                int pendingState = 0;
                int activeState = 0;
                if (viewModel != null) {
                    activeState = viewModel.activeState;
                    pendingState = viewModel.pendingState;
                    viewModelSleepState = viewModel.sleepState;
                }
                // Points observer slot 2 at this LiveData, or releases the slot when it is null,
                // so that later changes reach onChangeViewModelSleepState.
                updateLiveDataRegistration(2, viewModelSleepState);
                Integer unboxViewModelSleepState = viewModelSleepState != null ? viewModelSleepState.getValue() : null;
                // A null model, LiveData or value unboxes to 0 and therefore counts as no data.
                // With a null model, activeState and pendingState are also 0, so that state
                // matches both of them too.
                int viewModelSleepStateValue = ViewDataBinding.safeUnbox(unboxViewModelSleepState);
                boolean isNoData = viewModelSleepStateValue == 0;
                isHasData = viewModelSleepStateValue == activeState;
                boolean isPending = viewModelSleepStateValue == pendingState;
                if (iconStatusDx != 0) {
                    if (isNoData) {
                        dirty |= 0x8000L | 524288L;
                    } else {
                        dirty |= 0x4000L | 262144L;
                    }
                }
                if ((dirty & 0x34L) != 0) {
                    if (isHasData) {
                        // Bits 0x800 and 0x400 are set only here, so further down only the picture
                        // for the chosen case is loaded.
                        dirty |= 0x800L | 8192L;
                    } else {
                        dirty |= 0x400L | 4096L;
                    }
                }
                if ((dirty & 0x34L) != 0) {
                    if (isPending) {
                        dirty |= 131072L;
                    } else {
                        dirty |= 65536L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. Worked case: the state equals activeState
                // and is neither 0 nor pendingState. Then leftImage and titleText are gone,
                // dataLayout, summaryText and detailText show, and hintText and bottomText stay
                // gone.
                viewVisibility = 8;
                layoutVisibility = (isNoData ? 8 : 0);
                iconVisibility = (isNoData ? 0 : 8);
                iconCardVisibility = (isHasData ? 0 : 8);
                if (isPending) {
                    viewVisibility = 0;
                }
            }
            // Mirror group (0x31): a true isCardVisible flips leftImage horizontally; a false or
            // null value keeps scale 1.
            long isCardVisibleDx = dirty & 0x31L;
            if (isCardVisibleDx != 0) {
                androidx.lifecycle.MutableLiveData<Boolean> isCardVisible = null;
                if (viewModel != null) {
                    isCardVisible = viewModel.isCardVisible;
                }
                updateLiveDataRegistration(0, isCardVisible);
                Boolean isCardVisibleData = null;
                if (isCardVisible != null) {
                    isCardVisibleData = isCardVisible.getValue();
                }
                boolean isMirrored = ViewDataBinding.safeUnbox(isCardVisibleData);
                if (isCardVisibleDx != 0) {
                    if (isMirrored) {
                        dirty |= 512L;
                    } else {
                        dirty |= 256L;
                    }
                }
                mirrorScaleX = (isMirrored ? -1 : 1);
            }
            // Sleep-time group (0x32): the value stays null when the model or the LiveData is
            // null.
            long sleepTimeDx = dirty & 0x32L;
            if (sleepTimeDx != 0) {
                androidx.lifecycle.MutableLiveData<String> viewModelSleepTime = null;
                if (viewModel != null) {
                    viewModelSleepTime = viewModel.sleepTime;
                }
                updateLiveDataRegistration(1, viewModelSleepTime);
                if (viewModelSleepTime != null) {
                    sleepTime = viewModelSleepTime.getValue();
                }
            }
            long sleepTextDx = dirty & 0x38L;
            if (sleepTextDx != 0) {
                androidx.lifecycle.MutableLiveData<SpannableString> viewModelSleepText = null;
                if (viewModel != null) {
                    viewModelSleepText = viewModel.sleepText;
                }
                updateLiveDataRegistration(3, viewModelSleepText);
                if (viewModelSleepText != null) {
                    sleepText = viewModelSleepText.getValue();
                }
            }
        }
        Drawable sleepHasDataDrawable = null;
        if ((dirty & 0x800L) != 0) {
            int healthPicSleepHasData = R.mipmap.health_pic_sleep_has_data;
            Context context = rightImage.getContext();
            // The drawable is resolved from the context of rightImage, the view that will show it.
            sleepHasDataDrawable = AppCompatResources.getDrawable(context, healthPicSleepHasData);
        }
        Drawable sleepNoDataDrawable = null;
        if ((dirty & 0x400L) != 0) {
            int healthPicSleepNoData = R.mipmap.health_pic_sleep_no_data;
            Context context = rightImage.getContext();
            sleepNoDataDrawable = AppCompatResources.getDrawable(context, healthPicSleepNoData);
        }
        Drawable sleepIcon = null;
        // Uses the same mask as the sleep-state block, so sleepIcon is only set after isHasData
        // has been computed in this pass.
        long iconStatusDx = dirty & 0x34L;
        if (iconStatusDx != 0) {
            sleepIcon = isHasData ? sleepHasDataDrawable : sleepNoDataDrawable;
        }
        if ((dirty & 0x31L) != 0) {
            // setScaleX exists only from API 11, hence the version check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                leftImage.setScaleX(mirrorScaleX);
            }
        }
        // All of these come from the one sleep-state value, so they are applied together.
        if (iconStatusDx != 0) {
            leftImage.setVisibility(iconVisibility);
            rightImage.setImageDrawable(sleepIcon);
            titleText.setVisibility(iconVisibility);
            dataLayout.setVisibility(layoutVisibility);
            summaryText.setVisibility(iconCardVisibility);
            detailText.setVisibility(iconCardVisibility);
            hintText.setVisibility(viewVisibility);
            bottomText.setVisibility(viewVisibility);
        }
        if ((dirty & 0x20L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // Written only on a full invalidation, matching where directScaleX was computed.
                rightImage.setScaleX(directScaleX);
            }
        }
        if ((dirty & 0x32L) != 0) {
            TextViewUtil.setTextIfChanged(summaryText, sleepTime);
        }
        if ((dirty & 0x38L) != 0) {
            TextViewUtil.setTextIfChanged(detailText, sleepText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any recorded change has not yet been applied by executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20 alone matches every group mask, so it forces all
            // groups and the locale check.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 isCardVisible, 1
        // sleepTime, 2 sleepState, 3 sleepText. Returning true asks for a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsCardVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelSleepTime((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelSleepState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelSleepText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsCardVisible(androidx.lifecycle.MutableLiveData object, int fieldId) {
        // fieldId 0 marks a whole-value change; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelSleepTime(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelSleepState(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelSleepText(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only variable id 10, the id that setViewModel announces, is handled; a
        // non-HealthViewModel object makes the cast throw ClassCastException.
        if (10 == variableId) {
            setViewModel((HealthViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(HealthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every group mask, so all four LiveData values are read again and their
            // observer slots are moved to the new model.
            dirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding that id 10 changed, then schedules executeBindings.
        notifyPropertyChanged(10);
        requestRebind();
    }
}
