/*
 * Binds a SportActivityShareViewModel's LiveData to the share card: sport icon, duration, date,
 * calories, distance, and a pace or speed line. Each LiveData owns one dirty bit and one observer
 * slot, and onFieldChange sets that bit when the value changes. setViewModel sets 0x80,
 * invalidateAll sets 0x100, and executeBindings reads and clears the bits. It then re-reads only
 * the sources a set bit covers and writes only the views those sources feed. Sport type is read
 * together with pace because its value decides both the label text and the unit shown after the
 * pace.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextViewUtil;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;

public final class SportActivityShareBindingImpl extends SportActivityShareBinding {

    public final TextView mboundView1;

    public final TextView mboundView7;

    /**
     * The bit layout follows the flag mapping at the end of the class. Bits 0 to 6 are the seven
     * LiveData sources, 0x80 is a new view model and 0x100 is invalidate all. Bits 9 to 12 record
     * which branch of the speed or pace choice was taken.
     */
    public long mDirtyFlags = -1L;


    public SportActivityShareBindingImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, null));
    }
    /**
     * The bindings array comes from mapBindings with 8 slots. Index 0 is the root
     * ConstraintLayout, and indexes 1 to 7 go to the base class or are kept here as mboundView1
     * and mboundView7.
     */
    private SportActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.shareImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView7 = (TextView) bindings[6];
        this.mboundView7.setTag(null);
        this.kcalText.setTag(null);
        this.kmText.setTag(null);
        this.paceText.setTag(null);
        this.unitText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets 0x100 so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // calories, 1 sport type, 2 icon, 3 pace, 4 date, 5 duration, 6 distance. Any other id is
        // ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelCalories((MutableLiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelSportType((MutableLiveData<Integer>) object, fieldId);
        case 2 :
            return onChangeViewModelIcon((MutableLiveData<Integer>) object, fieldId);
        case 3 :
            return onChangeViewModelPace((MutableLiveData<String>) object, fieldId);
        case 4 :
            return onChangeViewModelDate((MutableLiveData<String>) object, fieldId);
        case 5 :
            return onChangeViewModelDuration((MutableLiveData<String>) object, fieldId);
        case 6 :
            return onChangeViewModelDistance((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCalories(MutableLiveData<String> ViewModelCalories, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; setting the bit and
        // returning true tells the base class to schedule a rebind. Any other fieldId is ignored.
        // The six handlers below follow the same pattern, each with its own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSportType(MutableLiveData<Integer> ViewModelSportType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIcon(MutableLiveData<Integer> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPace(MutableLiveData<String> ViewModelPace, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDate(MutableLiveData<String> ViewModelDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDuration(MutableLiveData<String> ViewModelDuration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDistance(MutableLiveData<String> ViewModelDistance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 30 is the same id this class passes to notifyPropertyChanged for the view model. Any
        // other id returns false, so the caller knows the variable was not taken.
        if (30 == variableId) {
            setViewModel((SportActivityShareViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SportActivityShareViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings. A new view model therefore re-reads
            // all seven sources, re-points the observers to its LiveData and redraws every view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SportActivityShareViewModel viewModel = mViewModel;
        boolean viewModelSportTypeIsSpeedMode = false;
        int textSmallUnitStyle = 0;
        int textSmallValueStyle = 0;
        int textLargeUnitStyle = 0;
        int textLargeValueStyle = 0;
        int viewModelIconGetValue = 0;
        Integer viewModelSportTypeGetValue = null;
        String viewModelCaloriesGetValue = null;
        String viewModelPaceGetValue = null;
        String paceUnit = null;
        String paceLabel = null;
        String viewModelDateGetValue = null;
        String viewModelDurationGetValue = null;
        String viewModelDistanceGetValue = null;
        MutableLiveData<String> viewModelCalories = null;
        MutableLiveData<Integer> viewModelSportType = null;
        MutableLiveData<String> viewModelPace = null;
        MutableLiveData<Integer> viewModelIcon = null;
        MutableLiveData<String> viewModelDate = null;
        MutableLiveData<String> viewModelDuration = null;
        MutableLiveData<String> viewModelDistance = null;

        // 0x18b covers calories, sport type, pace, a new view model and invalidate all. It is a
        // superset of the masks that later apply the small styles to kcalText and unitText, so
        // those styles are always set when they are used.
        if ((dirtyFlags & 0x18bL) != 0) {
            textSmallUnitStyle = R.style.text_24_regular_white_80;
            textSmallValueStyle = R.style.text_81_din_mediumitatic_white;
        }
        // The large styles feed only kmText, whose write uses the same 0x1c0 mask.
        if ((dirtyFlags & 0x1c0L) != 0) {
            textLargeUnitStyle = R.style.text_42_regular_white_80;
            textLargeValueStyle = R.style.text_150_din_mediumitatic_white;
        }

        if ((dirtyFlags & 0x1ffL) != 0) {


            // With a null view model the LiveData stays null, and updateLiveDataRegistration with
            // null drops the slot's old observer, so calories are written as null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCaloriesText()
                        viewModelCalories = viewModel.getCaloriesText();
                    }
                    updateLiveDataRegistration(0, viewModelCalories);


                    if (viewModelCalories != null) {
                        // read viewModel.getCaloriesText().getValue()
                        viewModelCaloriesGetValue = viewModelCalories.getValue();
                    }
            }
            // Sport type and pace are read together because the unit on the pace line depends on
            // sport type. A change to either of them, a new view model (0x80) or invalidate all
            // (0x100) re-reads both.
            if ((dirtyFlags & 0x18aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sportType
                        viewModelSportType = viewModel.getSportType();
                        // read viewModel.getPaceText()
                        viewModelPace = viewModel.getPaceText();
                    }
                    updateLiveDataRegistration(1, viewModelSportType);
                    updateLiveDataRegistration(3, viewModelPace);


                    if (viewModelSportType != null) {
                        // read viewModel.sportType.getValue()
                        viewModelSportTypeGetValue = viewModelSportType.getValue();
                    }
                    if (viewModelPace != null) {
                        // read viewModel.getPaceText().getValue()
                        viewModelPaceGetValue = viewModelPace.getValue();
                    }

                // sport type 2 shows the average speed in km/h instead of the pace
                viewModelSportTypeIsSpeedMode = ViewDataBinding.safeUnbox(viewModelSportTypeGetValue) == 2;
                // safeUnbox turns a null sport type into 0, so a missing value counts as pace
                // mode. For example, 2 gives the average-speed label and the km/h unit, while 1 or
                // null gives the average-pace label and a single space as the unit.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelSportTypeIsSpeedMode) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x18aL) != 0) {
                    if(viewModelSportTypeIsSpeedMode) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The label is fetched only when sport type itself changed. A pace-only change
                // leaves paceLabel null, but mboundView7 is then not written, because its write
                // below uses the same 0x182 mask.
                if((dirtyFlags & 0x182L) != 0) {
                    paceLabel = mboundView7.getResources().getString(viewModelSportTypeIsSpeedMode ? R.string.common_avg_speed : R.string.common_avg_pace);
                }
                // Outside speed mode the unit is a single space rather than null or empty. This
                // value goes to unitText together with the pace text.
                paceUnit = viewModelSportTypeIsSpeedMode ? unitText.getResources().getString(R.string.common_km_h) : " ";
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSportIconRes()
                        viewModelIcon = viewModel.getSportIconRes();
                    }
                    updateLiveDataRegistration(2, viewModelIcon);


                    // A null icon LiveData or a null value leaves 0, which is still passed to
                    // setImageResource.
                    if (viewModelIcon != null) {
                        // read viewModel.getSportIconRes().getValue()
                        viewModelIconGetValue = ViewDataBinding.safeUnbox(viewModelIcon.getValue());
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDateText()
                        viewModelDate = viewModel.getDateText();
                    }
                    updateLiveDataRegistration(4, viewModelDate);


                    if (viewModelDate != null) {
                        // read viewModel.getDateText().getValue()
                        viewModelDateGetValue = viewModelDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDurationText()
                        viewModelDuration = viewModel.getDurationText();
                    }
                    updateLiveDataRegistration(5, viewModelDuration);


                    if (viewModelDuration != null) {
                        // read viewModel.getDurationText().getValue()
                        viewModelDurationGetValue = viewModelDuration.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDistanceText()
                        viewModelDistance = viewModel.getDistanceText();
                    }
                    updateLiveDataRegistration(6, viewModelDistance);


                    if (viewModelDistance != null) {
                        // read viewModel.getDistanceText().getValue()
                        viewModelDistanceGetValue = viewModelDistance.getValue();
                    }
            }
        }
        // Each write below runs only when its source bit, 0x80 or 0x100 is set, matching the mask
        // used for the read, so views whose source did not change are left alone.
        if ((dirtyFlags & 0x184L) != 0) {
            this.shareImage.setImageResource(viewModelIconGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewUtil.setTextIfChanged(this.mboundView1, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewUtil.setTextIfChanged(this.mboundView7, paceLabel);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // kcalText gets the calorie value with the common_kcal string as its unit, styled with
            // the small value and unit styles. The last argument is 0 in all three setStyledText
            // calls.
            BindAdapter.setStyledText(this.kcalText, viewModelCaloriesGetValue, this.kcalText.getResources().getString(R.string.common_kcal), textSmallValueStyle, textSmallUnitStyle, 0);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindAdapter.setStyledText(this.kmText, viewModelDistanceGetValue, this.kmText.getResources().getString(R.string.common_km), textLargeValueStyle, textLargeUnitStyle, 0);
        }
        // paceText receives the date string; the pace value goes to unitText below.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewUtil.setTextIfChanged(this.paceText, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0x18aL) != 0) {
            BindAdapter.setStyledText(this.unitText, viewModelPaceGetValue, paceUnit, textSmallValueStyle, textSmallUnitStyle, 0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.getCaloriesText()
        flag 1 (0x2L): viewModel.sportType
        flag 2 (0x4L): viewModel.getSportIconRes()
        flag 3 (0x8L): viewModel.getPaceText()
        flag 4 (0x10L): viewModel.getDateText()
        flag 5 (0x20L): viewModel.getDurationText()
        flag 6 (0x40L): viewModel.getDistanceText()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.sportType.getValue() == 2 ? avg speed : avg pace
        flag 10 (0x400L): viewModel.sportType.getValue() == 2 ? avg speed : avg pace
        flag 11 (0x800L): viewModel.sportType.getValue() == 2 ? km/h : " "
        flag 12 (0x1000L): viewModel.sportType.getValue() == 2 ? km/h : " "
    flag mapping end*/
}
