/*
 * Binds HealthViewModel's menstrual-card LiveData to a card layout. An integer status chooses
 * between two groups of views, a boolean shows or hides one icon, a string fills the subtitle and
 * another boolean flips a second icon horizontally. LiveData changes and setViewModel only set
 * bits in dirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * re-registers each LiveData it reads in its slot, and writes just the views whose bits were set.
 * The RecyclerView is located by id and is never written here.
 */
package health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewUtil;

import com.transsion.module.health.R;
import com.transsion.module.health.viewmodel.HealthViewModel;

public final class MenstrualListBindingImpl extends AbstractMenstrualListBinding  {

    /**
     * Lists views that have an id but no binding expression. mapBindings uses it to place the
     * RecyclerView in slot 6 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.rv_menstrual, 6);
    }
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconView2;

    /**
     * 0x1 marks card visibility, 0x2 text, 0x4 the three-circle flag, 0x8 status, 0x10 the view
     * model and 0x20 a full invalidate. The value stays -1 until the constructor's invalidateAll
     * narrows it to 0x20.
     */
    public long dirtyFlags = -1L;
    public MenstrualListBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Of the 7 slots, tagged views fill 0 to 5 and the id-only RecyclerView fills 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MenstrualListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            );
        // Binding tags are cleared on the tagged views only; recyclerList is left alone since it
        // was found by id.
        this.frameLayout.setTag(null);
        this.constraintContainer.setTag(null);
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.iconView2 = (ImageView) bindings[3];
        this.iconView2.setTag(null);
        // Storing this binding on the root under the dataBinding id lets it be looked up from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A full invalidate here makes the first executeBindings write every bound view.
        invalidateAll();
    }

    /**
     * The slot is the one given to updateLiveDataRegistration: 0 card visibility, 1 menstrual
     * text, 2 three-circle flag, 3 card status. A true result makes the base class schedule a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCardVisible((MutableLiveData<Boolean>) observable, fieldId);
            case 1 :
                return onChangeViewModelMenstrualText((MutableLiveData<String>) observable, fieldId);
            case 2 :
                return onChangeViewModelIsThreeCircleVisible((MutableLiveData<Boolean>) observable, fieldId);
            case 3 :
                return onChangeViewModelMenstrualCardStatus((MutableLiveData<Integer>) observable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks bit 0x1. The next three handlers do the same for
     * 0x2, 0x4 and 0x8 and return false for any other fieldId, so no rebind follows.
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
    private boolean onChangeViewModelMenstrualText(MutableLiveData<String> ViewModelMenstrualText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsThreeCircleVisible(MutableLiveData<Boolean> ViewModelIsThreeCircleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMenstrualCardStatus(MutableLiveData<Integer> ViewModelMenstrualCardStatus, int fieldId) {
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
            // Every mask in executeBindings contains 0x20, so this single bit makes the next pass
            // rewrite all bound views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any bit left since the last snapshot means some view still needs updating.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 10, the view-model variable also passed to notifyPropertyChanged, is accepted; other
     * ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        // The model is stored before its bit is set so the scheduled pass reads it. A null model
        // makes each LiveData read as null, unregisters every slot and sends every view to its
        // default.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock keeps changes that arrive during this pass;
        // they set new bits and cause another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HealthViewModel viewModel = mViewModel;
        int viewModelIsCardVisibleScale;
        int viewModelIsThreeCircleVisibleViewVISIBLEViewGONE;
        int viewModelMenstrualCardStatusOneViewVISIBLEViewGONE;
        String viewModelMenstrualTextGetValue;
        int viewModelMenstrualCardStatusTwoViewVISIBLEViewGONE;

        // 0x3f covers all six input bits; otherwise only placeholders are filled, and the guarded
        // writes below skip them.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 combines the visibility bit with the model and full-invalidate bits.
            long isCardVisibleDirty = dirtyFlags & 0x31L;
            // This starts true and is cleared only inside the status branch, so its value matters
            // only when that branch runs.
            boolean isStatusTwo = true;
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
                    dirtyFlags |= viewModelIsCardVisibleGetValue ? 0x80L : 0x40L;
                }
                // true gives -1, mirroring iconView2; false or a null value gives 1.
                viewModelIsCardVisibleScale = viewModelIsCardVisibleGetValue ? -1 : 1;
            } else {
                // The 0 never reaches iconView2, because its setScaleX is guarded by the same 0x31
                // test.
                viewModelIsCardVisibleScale = 0;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                MutableLiveData<String> viewModelMenstrualText;
                if (viewModel != null) {
                    viewModelMenstrualText = viewModel.menstrualText;
                } else {
                    viewModelMenstrualText = null;
                }
                // Registering in slot 1, or unregistering on null, is what routes text changes to
                // onFieldChange case 1.
                this.updateLiveDataRegistration(1, viewModelMenstrualText);
                if (viewModelMenstrualText != null) {
                    viewModelMenstrualTextGetValue = viewModelMenstrualText.getValue();
                } else {
                    viewModelMenstrualTextGetValue = null;
                }
            } else {
                viewModelMenstrualTextGetValue = null;
            }

            // 0x34 combines the three-circle bit with the model and full-invalidate bits.
            long isThreeCircleVisibleDirty = dirtyFlags & 0x34L;
            if (isThreeCircleVisibleDirty != 0L) {
                MutableLiveData<Boolean> viewModelIsThreeCircleVisible;
                if (viewModel != null) {
                    viewModelIsThreeCircleVisible = viewModel.isThreeCircleVisible;
                } else {
                    viewModelIsThreeCircleVisible = null;
                }
                this.updateLiveDataRegistration(2, viewModelIsThreeCircleVisible);
                boolean viewModelIsThreeCircleVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsThreeCircleVisible != null ? viewModelIsThreeCircleVisible.getValue() : null);
                if (isThreeCircleVisibleDirty != 0L) {
                    dirtyFlags |= viewModelIsThreeCircleVisibleGetValue ? 0x2000L : 0x1000L;
                }
                // true shows iconView; false, or a null value unboxed to false, hides it.
                viewModelIsThreeCircleVisibleViewVISIBLEViewGONE = viewModelIsThreeCircleVisibleGetValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsThreeCircleVisibleViewVISIBLEViewGONE = 0;
            }

            long menstrualCardStatusDirty = dirtyFlags & 0x38L;
            if (menstrualCardStatusDirty != 0L) {
                MutableLiveData<Integer> viewModelMenstrualCardStatus;
                if (viewModel != null) {
                    viewModelMenstrualCardStatus = viewModel.menstrualCardStatus;
                } else {
                    viewModelMenstrualCardStatus = null;
                }
                this.updateLiveDataRegistration(3, viewModelMenstrualCardStatus);
                // A null status unboxes to 0, which is neither 1 nor 2, so both view groups hide.
                int viewModelMenstrualCardStatusGetValue = ViewDataBinding.safeUnbox(viewModelMenstrualCardStatus != null ? viewModelMenstrualCardStatus.getValue() : null);
                // Example: status 1 shows titleText and iconView2 and hides constraintContainer
                // and subtitleText; status 2 does the reverse; 0, 3 or any other value hides all
                // four.
                boolean isStatusOne = viewModelMenstrualCardStatusGetValue == 1;
                if (viewModelMenstrualCardStatusGetValue != 2) {
                    isStatusTwo = false;
                }
                if (menstrualCardStatusDirty != 0L) {
                    // The high bits OR'd here and above only record the chosen branch in the local
                    // copy; the writes below test bits 0x1 to 0x20 only.
                    dirtyFlags |= isStatusOne ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= isStatusTwo ? 0x200L : 0x100L;
                }
                viewModelMenstrualCardStatusOneViewVISIBLEViewGONE = isStatusOne ? View.VISIBLE : View.GONE;
                viewModelMenstrualCardStatusTwoViewVISIBLEViewGONE = isStatusTwo ? View.VISIBLE : View.GONE;
            } else {
                // These are placeholders, because the writes guarded by 0x38 below do not run in
                // this case.
                viewModelMenstrualCardStatusOneViewVISIBLEViewGONE = 0;
                viewModelMenstrualCardStatusTwoViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelMenstrualCardStatusOneViewVISIBLEViewGONE = 0;
            viewModelIsCardVisibleScale = 0;
            viewModelIsThreeCircleVisibleViewVISIBLEViewGONE = 0;
            viewModelMenstrualTextGetValue = null;
            viewModelMenstrualCardStatusTwoViewVISIBLEViewGONE = 0;
        }

        // constraintContainer and subtitleText share the status-2 visibility, while titleText and
        // iconView2 share the status-1 visibility.
        if ((dirtyFlags & 0x38L) != 0L) {
            this.constraintContainer.setVisibility(viewModelMenstrualCardStatusTwoViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelMenstrualCardStatusOneViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(viewModelMenstrualCardStatusTwoViewVISIBLEViewGONE);
            this.iconView2.setVisibility(viewModelMenstrualCardStatusOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.iconView.setVisibility(viewModelIsThreeCircleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // subtitleText's text updates on its own bit, even while the status keeps the view
            // hidden.
            TextViewUtil.setTextIfChanged(this.subtitleText, viewModelMenstrualTextGetValue);
        }
        // setScaleX needs API 11, so the flip is skipped below it; iconView2's visibility still
        // comes from the status above.
        if ((dirtyFlags & 0x31L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.iconView2.setScaleX(viewModelIsCardVisibleScale);
        }
    }

}
