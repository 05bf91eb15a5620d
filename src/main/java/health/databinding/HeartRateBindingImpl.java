/*
 * Binds HealthViewModel's heart-rate LiveData to a card. A state value picks which views show and
 * which heart drawable is used, a time string and a styled text fill two text views, and a boolean
 * flips one icon horizontally. Each LiveData change or setViewModel call only sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * re-registers observers for whatever it reads, and writes only the views whose bits were set. The
 * constructor ends with invalidateAll, so the first pass binds everything, including the
 * right-to-left mirroring, which is computed only on a full invalidate.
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
import androidx.lifecycle.MutableLiveData;

import app.binding.TextViewUtil;

import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;

public final class HeartRateBindingImpl extends AbstractHeartRateBinding  {

    /**
     * These views exist only in this layout, not in the base class, and are taken from binding
     * slots 2, 3 and 4.
     */
    public final TextView valueText;
    public final LinearLayout container;
    public final TextView statusText;

    /**
     * Bits 0x1 to 0x8 mark the four LiveData fields by local id, 0x10 marks the view model and
     * 0x20 a full invalidate. Starting at -1 leaves every bit set until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    public long dirtyFlags = -1L;
    public HeartRateBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the 7 tagged views of the layout into an array indexed by binding
        // tag. The two nulls mean no included layouts and no id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private HeartRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            );
        // Each mapped view's binding tag is cleared once the view has been taken from the array.
        this.frameLayout.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        // Storing this binding on the root under the dataBinding id lets it be found again from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes. localFieldId
     * is the slot it was registered under: 0 card visibility, 1 state, 2 time, 3 text. The return
     * value tells the base class whether to schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCardVisible((MutableLiveData<Boolean>) observable, fieldId);
            case 1 :
                return onChangeViewModelHeartRateState((MutableLiveData<Integer>) observable, fieldId);
            case 2 :
                return onChangeViewModelHeartRateTime((MutableLiveData<String>) observable, fieldId);
            case 3 :
                return onChangeViewModelHeartRateText((MutableLiveData<SpannableString>) observable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x1 so the card-visibility branch of
     * executeBindings reruns. The next three handlers do the same for 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelIsCardVisible(MutableLiveData<Boolean> ViewModelIsCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateState(MutableLiveData<Integer> ViewModelHeartRateState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateTime(MutableLiveData<String> ViewModelHeartRateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateText(MutableLiveData<SpannableString> ViewModelHeartRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns 0x20 rather than OR-ing it, dropping other pending bits. That loses
            // nothing, because every mask tested in executeBindings includes 0x20, so all views
            // are rewritten anyway.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last snapshot in executeBindings means some view is out of
            // date.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the id this binding uses for its view-model variable, the same id sent to
        // notifyPropertyChanged. Any other id returns false so the caller knows nothing was
        // applied.
        if (10 == variableId) {
            setViewModel((com.transsion.module.health.viewmodel.HealthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.transsion.module.health.viewmodel.HealthViewModel ViewModel) {
        // The model is stored before the bit is set, so executeBindings reads the new one. A null
        // model makes every LiveData below read as null, which unregisters its slot and falls back
        // to defaults.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Listeners on this binding learn that the view model changed; requestRebind then
        // schedules executeBindings instead of binding at once.
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HealthViewModel viewModel = mViewModel;
        // Layout direction is read only on a full invalidate (0x20), so a later locale change
        // alone does not re-evaluate it.
        long layoutDirectionDirty = dirtyFlags & 0x20L;
        int viewModelIsCardVisibleScale = 0;
        int layoutDirectionScale;
        if (layoutDirectionDirty != 0L) {
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            if (layoutDirectionDirty != 0L) {
                // The high bits OR'd into this local copy here and below only record which branch
                // was taken; the view writes at the end test bits 0x1 to 0x20 only.
                dirtyFlags |= isRtl ? 0x200L : 0x100L;
            }
            // mirror the icon for right-to-left locales
            layoutDirectionScale = isRtl ? -1 : 1;
        } else {
            // The 0 is never applied, because the setScaleX below runs under the same 0x20 test.
            layoutDirectionScale = 0;
        }
        SpannableString viewModelHeartRateTextGetValue = null;
        int statusTextVisibility;
        Drawable heartRateDrawable;
        int zeroStateVisibility;
        String viewModelHeartRateTimeGetValue;
        int containerVisibility;

        // 0x3f covers all six input bits. When none is set, the else branch fills placeholders
        // that no guarded write below uses.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x32 combines the state bit 0x2, the model bit 0x10 and the full bit 0x20, so the
            // state is recomputed when it changes, when the model is swapped or when everything is
            // invalidated.
            long heartRateStateDirty = dirtyFlags & 0x32L;
            if (heartRateStateDirty != 0L) {
                int viewModelHeartRateActiveState;
                MutableLiveData<Integer> viewModelHeartRateState;
                if (viewModel != null) {
                    // heartRateActiveState is a plain int field and is not observed, so a change
                    // to it alone triggers no rebind.
                    viewModelHeartRateActiveState = viewModel.heartRateActiveState;
                    viewModelHeartRateState = viewModel.heartRateState;
                } else {
                    viewModelHeartRateActiveState = 0;
                    viewModelHeartRateState = null;
                }
                // Registering in slot 1, or unregistering when the LiveData is null, is what
                // routes later state changes to onFieldChange case 1.
                this.updateLiveDataRegistration(1, viewModelHeartRateState);
                // safeUnbox turns a null value, or an absent LiveData, into 0.
                int viewModelHeartRateStateGetValue = ViewDataBinding.safeUnbox(viewModelHeartRateState != null ? viewModelHeartRateState.getValue() : null);
                // Example: with heartRateActiveState 2 and state 2, statusText shows, iconSecond
                // gets the has-data picture, container shows and iconFirst and valueText hide.
                // With state 0, container hides and iconFirst and valueText show. With a null
                // model both values are 0, so the card counts as active and zero at once.
                boolean isActiveState = viewModelHeartRateStateGetValue == viewModelHeartRateActiveState;
                boolean isZeroState = viewModelHeartRateStateGetValue == 0;
                if (heartRateStateDirty != 0L) {
                    if (isActiveState) {
                        dirtyFlags |= 0x80L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x40L | 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0L) {
                    if (isZeroState) {
                        dirtyFlags |= 0x8000L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    }
                }
                statusTextVisibility = isActiveState ? View.VISIBLE : View.GONE;
                // The drawable is resolved through iconSecond's context with AppCompatResources,
                // which also loads vector drawables on older platforms.
                Context context = iconSecond.getContext();
                int drawableId = isActiveState ? R.drawable.health_pic_heart_rate_has_data : R.drawable.health_pic_heart_rate_no_data;
                heartRateDrawable = AppCompatResources.getDrawable(context, drawableId);
                zeroStateVisibility = isZeroState ? View.VISIBLE : View.GONE;
                containerVisibility = isZeroState ? View.GONE : View.VISIBLE;
            } else {
                // These values are placeholders, because the 0x32-guarded writes below do not run
                // in this case.
                zeroStateVisibility = 0;
                statusTextVisibility = 0;
                containerVisibility = 0;
                heartRateDrawable = null;
            }

            // 0x31 covers the visibility bit, the model bit and the full bit.
            long isCardVisibleDirty = dirtyFlags & 0x31L;
            if (isCardVisibleDirty != 0L) {
                MutableLiveData<Boolean> viewModelIsCardVisible;
                if (viewModel != null) {
                    viewModelIsCardVisible = viewModel.isCardVisible;
                } else {
                    viewModelIsCardVisible = null;
                }
                this.updateLiveDataRegistration(0, viewModelIsCardVisible);
                boolean viewModelIsCardVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsCardVisible != null ? viewModelIsCardVisible.getValue() : null);
                if (isCardVisibleDirty != 0L) {
                    dirtyFlags |= viewModelIsCardVisibleGetValue ? 0x800L : 0x400L;
                }
                // true gives scaleX -1, flipping iconFirst horizontally; false or a null value
                // gives 1, the normal orientation.
                viewModelIsCardVisibleScale = viewModelIsCardVisibleGetValue ? -1 : 1;
            }

            // Time (0x4) and text (0x8) follow the same pattern: they register in slots 2 and 3,
            // then read the current value, which stays null when the model or the LiveData is
            // absent.
            if ((dirtyFlags & 0x34L) != 0L) {
                MutableLiveData<String> viewModelHeartRateTime;
                if (viewModel != null) {
                    viewModelHeartRateTime = viewModel.heartRateTime;
                } else {
                    viewModelHeartRateTime = null;
                }
                this.updateLiveDataRegistration(2, viewModelHeartRateTime);
                if (viewModelHeartRateTime != null) {
                    viewModelHeartRateTimeGetValue = viewModelHeartRateTime.getValue();
                } else {
                    viewModelHeartRateTimeGetValue = null;
                }
            } else {
                viewModelHeartRateTimeGetValue = null;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                MutableLiveData<SpannableString> viewModelHeartRateText;
                if (viewModel != null) {
                    viewModelHeartRateText = viewModel.heartRateText;
                } else {
                    viewModelHeartRateText = null;
                }
                this.updateLiveDataRegistration(3, viewModelHeartRateText);
                if (viewModelHeartRateText != null) {
                    viewModelHeartRateTextGetValue = viewModelHeartRateText.getValue();
                }
            }
        } else {
            containerVisibility = 0;
            zeroStateVisibility = 0;
            statusTextVisibility = 0;
            viewModelHeartRateTimeGetValue = null;
            heartRateDrawable = null;
            viewModelHeartRateTextGetValue = null;
        }

        // setScaleX needs API 11, hence the build check; below that level the flip is skipped.
        if ((dirtyFlags & 0x31L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.iconFirst.setScaleX(viewModelIsCardVisibleScale);
        }
        // statusText takes its visibility from the state here and its text from heartRateTime
        // further down; the two update on separate bits.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.iconFirst.setVisibility(zeroStateVisibility);
            this.iconSecond.setImageDrawable(heartRateDrawable);
            this.valueText.setVisibility(zeroStateVisibility);
            this.container.setVisibility(containerVisibility);
            this.statusText.setVisibility(statusTextVisibility);
        }
        // iconSecond's mirroring is applied only on a full invalidate, matching where
        // layoutDirectionScale is computed.
        if ((dirtyFlags & 0x20L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.iconSecond.setScaleX(layoutDirectionScale);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The time string, null when there is no model or LiveData, goes to statusText; the
            // heart-rate text goes to titleText below.
            TextViewUtil.setTextIfChanged(this.statusText, viewModelHeartRateTimeGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            TextViewUtil.setTextIfChanged(this.titleText, viewModelHeartRateTextGetValue);
        }
    }

}
