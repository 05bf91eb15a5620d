/*
 * Binds a sport recording panel to a SportRunningRecordActivityViewModel. The four value lines
 * come from the view model's LiveData at indexes 0 to 3. The unit texts, the title's visibility
 * and the first line's text size come from plain getters, which are read again only when the view
 * model is replaced or everything is invalidated. Setters and LiveData callbacks only set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. The constructor runs a full
 * invalidate, so the first pass fills every view and draws the rounded background.
 */
package sport.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

import app.binding.TextViewUtil;

public final class RecordingMapLayoutBindingImpl extends RecordingMapLayoutBinding  {

    // views
    public final android.widget.TextView topValueText;
    public final android.widget.TextView middleValueText;
    public final android.widget.TextView bottomValueText;

    public RecordingMapLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings gathers the layout's nine tagged views into an array, with no included
        // layouts and no id-only views, and the private constructor then picks each view out by
        // array index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }
    private RecordingMapLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings found each view by these tags, so once the view is held in a field the tag
        // is cleared.
        this.rootLayout.setTag(null);
        this.topValueText = (android.widget.TextView) bindings[6];
        this.topValueText.setTag(null);
        this.middleValueText = (android.widget.TextView) bindings[7];
        this.middleValueText.setTag(null);
        this.bottomValueText = (android.widget.TextView) bindings[8];
        this.bottomValueText.setTag(null);
        this.fourthLine.setTag(null);
        this.firstLine.setTag(null);
        this.titleText.setTag(null);
        this.thirdLine.setTag(null);
        this.secondLine.setTag(null);
        // Storing the binding under the dataBinding id on the root lets the data binding library
        // find this instance again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Without this first full bind the views stay empty until a variable is set or a LiveData
        // emits.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flags are replaced rather than OR-ed because 0x20 on its own already selects every
        // update block in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value that exists before
        // the constructor's invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 28 is accepted, the same id the setter passes to notifyPropertyChanged; any
        // other id returns false and changes nothing, and a non-matching object at id 28 fails the
        // cast with a ClassCastException.
        if (28 == variableId) {
            setRunningRecordViewModel((SportRunningRecordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRunningRecordViewModel(SportRunningRecordActivityViewModel RunningRecordViewModel) {
        // The field is written outside the lock; bit 0x10 then makes the next pass reread the unit
        // texts, the duration-goal state and all four LiveData sources from the new object.
        this.runningRecordViewModel = RunningRecordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Slots 0
        // to 3 hold the LiveData from getValueLiveData(2), (1), (0) and (3) in that order, so a
        // helper's numeric suffix is not the view model index. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRunningRecordViewModelMTextValueList0((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeRunningRecordViewModelMTextValueList1((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeRunningRecordViewModelMTextValueList2((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeRunningRecordViewModelMTextValueList3((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRunningRecordViewModelMTextValueList0(LiveData<String> RunningRecordViewModelMTextValueList0, int fieldId) {
        // Only BR._all counts as a change here; it sets bit 0x1, which selects the blocks that
        // reread getValueLiveData(2) and update thirdLine. Any other field id returns false.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningRecordViewModelMTextValueList1(LiveData<String> RunningRecordViewModelMTextValueList1, int fieldId) {
        // Bit 0x2 selects the blocks that read getValueLiveData(1) into secondLine.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningRecordViewModelMTextValueList2(LiveData<String> RunningRecordViewModelMTextValueList2, int fieldId) {
        // Bit 0x4 selects the blocks that read getValueLiveData(0) into firstLine.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningRecordViewModelMTextValueList3(LiveData<String> RunningRecordViewModelMTextValueList3, int fieldId) {
        // Bit 0x8 selects the blocks that read getValueLiveData(3) into fourthLine.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, false or zero, so with a null view model the text views get
        // null and the title stays visible at the text_size_288px size.
        String runningRecordViewModelMTextValueList2 = null;
        String runningRecordViewModelMTextValueList3 = null;
        String runningRecordViewModelMUnitValueList2 = null;
        SportRunningRecordActivityViewModel runningRecordViewModel = this.runningRecordViewModel;
        String runningRecordViewModelMUnitValueList3 = null;
        int isDurationGoalViewGONEViewVISIBLE = 0;
        LiveData<String> runningRecordViewModelMTextValueList2LiveData = null;
        float isDurationGoalTitleValueTitleTextAndroi = 0f;
        String runningRecordViewModelMTextValueList1 = null;
        String runningRecordViewModelMUnitValueList1 = null;
        boolean isDurationGoal = false;
        LiveData<String> runningRecordViewModelMTextValueList3LiveData = null;
        LiveData<String> runningRecordViewModelMTextValueList1LiveData = null;
        String runningRecordViewModelMUnitValueList0 = null;
        String runningRecordViewModelMTextValueList0 = null;
        LiveData<String> runningRecordViewModelMTextValueList0LiveData = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Reached only for bits 0x10 or 0x20: the getter values are not observed, so they
            // refresh only when the view model is set again or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (runningRecordViewModel != null) {
                    runningRecordViewModelMUnitValueList0 = runningRecordViewModel.getUnitText(0);
                    isDurationGoal = runningRecordViewModel.isDurationGoal();
                    runningRecordViewModelMUnitValueList3 = runningRecordViewModel.getUnitText(3);
                    runningRecordViewModelMUnitValueList2 = runningRecordViewModel.getUnitText(2);
                    runningRecordViewModelMUnitValueList1 = runningRecordViewModel.getUnitText(1);
                }
                if((dirtyFlags & 0x30L) != 0) {
                    if(isDurationGoal) {
                            // Bits above 0x20 exist only in this local copy and record which
                            // branch was taken; nothing later in this method tests them.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE, so the title is removed while a duration
                // goal is active.
                isDurationGoalViewGONEViewVISIBLE = ((isDurationGoal) ? (8) : (0));
                if((dirtyFlags & 0x30L) != 0) {
                    if(!isDurationGoal) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Smaller title value text while a duration goal is shown
                isDurationGoalTitleValueTitleTextAndroi = ((!isDurationGoal) ? (firstLine.getResources().getDimension(R.dimen.text_size_288px)) : (firstLine.getResources().getDimension(R.dimen.text_size_210px)));
            }
        }
        // Example: when only the LiveData from getValueLiveData(2) emits, the flags are 0x1, so
        // this read and the thirdLine update at the end run, while the 0x30 block and the other
        // three reads are skipped.
        if ((dirtyFlags & 0x31L) != 0) {

                if (runningRecordViewModel != null) {
                    runningRecordViewModelMTextValueList2LiveData = runningRecordViewModel.getValueLiveData(2);
                }
                // Slot 0 is rebound to whatever the view model just returned, null included, so
                // the LiveData of a replaced view model no longer triggers onFieldChange.
                updateLiveDataRegistration(0, runningRecordViewModelMTextValueList2LiveData);


                if (runningRecordViewModelMTextValueList2LiveData != null) {
                    // getValue() is null until the LiveData holds a value, and that null is passed
                    // on to the text view.
                    runningRecordViewModelMTextValueList2 = runningRecordViewModelMTextValueList2LiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (runningRecordViewModel != null) {
                    runningRecordViewModelMTextValueList1LiveData = runningRecordViewModel.getValueLiveData(1);
                }
                updateLiveDataRegistration(1, runningRecordViewModelMTextValueList1LiveData);


                if (runningRecordViewModelMTextValueList1LiveData != null) {
                    runningRecordViewModelMTextValueList1 = runningRecordViewModelMTextValueList1LiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (runningRecordViewModel != null) {
                    runningRecordViewModelMTextValueList0LiveData = runningRecordViewModel.getValueLiveData(0);
                }
                updateLiveDataRegistration(2, runningRecordViewModelMTextValueList0LiveData);


                if (runningRecordViewModelMTextValueList0LiveData != null) {
                    runningRecordViewModelMTextValueList0 = runningRecordViewModelMTextValueList0LiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (runningRecordViewModel != null) {
                    runningRecordViewModelMTextValueList3LiveData = runningRecordViewModel.getValueLiveData(3);
                }
                updateLiveDataRegistration(3, runningRecordViewModelMTextValueList3LiveData);


                if (runningRecordViewModelMTextValueList3LiveData != null) {
                    runningRecordViewModelMTextValueList3 = runningRecordViewModelMTextValueList3LiveData.getValue();
                }
        }
        // The background is drawn only on a full rebind, with a corner radius taken from
        // margin_78px; setting a new view model alone never repaints it.
        if ((dirtyFlags & 0x20L) != 0) {
            int rootLayoutColor = getColorFromResource(rootLayout, R.color.sport_color_FFF_333);
            BindAdapter.setRoundedBackground(this.rootLayout.getResources().getDimension(R.dimen.margin_78px), 0.0F, rootLayoutColor, rootLayout);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Unit texts 1 to 3 go to the three value text views and unit text 0 goes to
            // titleText; the size is given in pixels because getDimension already returns pixels.
            TextViewUtil.setTextIfChanged(this.topValueText, runningRecordViewModelMUnitValueList1);
            TextViewUtil.setTextIfChanged(this.middleValueText, runningRecordViewModelMUnitValueList2);
            TextViewUtil.setTextIfChanged(this.bottomValueText, runningRecordViewModelMUnitValueList3);
            this.firstLine.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, isDurationGoalTitleValueTitleTextAndroi);
            TextViewUtil.setTextIfChanged(this.titleText, runningRecordViewModelMUnitValueList0);
            this.titleText.setVisibility(isDurationGoalViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Each value line is written under the same mask that read its LiveData, so a line is
            // never set from a local that a skipped read left at its default.
            TextViewUtil.setTextIfChanged(this.fourthLine, runningRecordViewModelMTextValueList3);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewUtil.setTextIfChanged(this.firstLine, runningRecordViewModelMTextValueList0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewUtil.setTextIfChanged(this.thirdLine, runningRecordViewModelMTextValueList2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewUtil.setTextIfChanged(this.secondLine, runningRecordViewModelMTextValueList1);
        }
    }
    // Bits 0-3: value LiveData registrations, bit 4: view model, bit 5: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
