/*
 * Binds SportActivityShareViewModel to a share layout. setViewModel and six LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings snapshots and clears
 * those bits, re-reads only the LiveData whose bits are set, and writes the values to an icon, a
 * subtitle and four styled text views. Each LiveData owns one bit from 0x1 to 0x20, a new model
 * sets 0x40 and a full invalidate sets 0x80. Every view mask is 0xc0 plus one LiveData bit, so a
 * new model or full invalidate refreshes everything, while a single LiveData change rewrites one
 * view.
 */
package sport.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtil;
import com.transsion.common.R;
import com.transsion.common.view.adapter.BindAdapter;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;

public final class SportActivityShareAltBindingImpl extends SportActivityShareAltBinding  {

    /**
     * Holds binding slot 2; executeBindings writes the subtitle text into it.
     */
    public final android.widget.TextView mboundView1;

    public SportActivityShareAltBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Asks for 7 slots with no view-id map, so each of the seven views must carry a binding
        // tag in the layout to be found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private SportActivityShareAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the ImageView and slots 3 to 6 are the four text views passed to the parent;
        // slot 0 is the root ConstraintLayout and slot 2 is the subtitle view kept locally.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.shareImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.kcalText.setTag(null);
        this.kmText.setTag(null);
        this.paceText.setTag(null);
        this.unitText.setTag(null);
        // Tags the root with this binding after the bound views' tags are cleared, so the library
        // can return this binding for the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x80 lies inside every mask tested in executeBindings
                // (0xf4, 0xff and 0xc1 through 0xe0), so that bit alone schedules a full refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a LiveData callback that has not yet been
            // bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the generated id of the viewModel variable; other ids change nothing and return
        // false.
        if (30 == variableId) {
            setViewModel((com.transsion.module.sport.viewmodel.SportActivityShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(com.transsion.module.sport.viewmodel.SportActivityShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                // 0x40 sits in each of the six LiveData masks, so a new model causes all six
                // values to be re-read and re-registered.
                mDirtyFlags |= 0x40L;
        }
        // Reports property 30 as changed so listeners on this binding's viewModel variable hear
        // about the new model.
        notifyPropertyChanged(30);
        requestRebind();
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleText, int fieldId) {
        // Only fieldId 0 sets the bit; returning true makes the library request a rebind, and
        // false leaves the binding untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSportIconRes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSportIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaloriesText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCaloriesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is title, 1 icon
        // resource, 2 date, 3 subtitle, 4 duration and 5 calories; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSportIconRes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDurationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCaloriesText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change flagged during this pass
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleTextD = null;
        java.lang.String viewModelSubtitleTextD = null;
        java.lang.String viewModelDateTextD = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDurationText = null;
        java.lang.Integer viewModelSportIconResD = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSportIconRes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCaloriesText = null;
        // Read once into a local, so the whole pass uses one model even if setViewModel replaces
        // it meanwhile.
        SportActivityShareViewModel viewModel = mViewModel;
        java.lang.String viewModelDurationTextD = null;
        java.lang.String viewModelCaloriesTextD = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSportIconResD = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        int textStyleValue = 0;
        int textStyleUnit = 0;
        int textStyleLargeValue = 0;
        int textStyleLargeUnit = 0;

        // 0xf4 joins the date (0x4), duration (0x10) and calories (0x20) bits with the model and
        // full-invalidate bits. Those are exactly the bits that gate kmText, kcalText and
        // unitText, so these styles are set whenever one of those views is written and stay 0
        // otherwise.
        if ((dirtyFlags & 0xf4L) != 0) {
            // These style ids come from the imported common-module R, while the unit strings below
            // are taken from the sport module's R by full name.
            textStyleValue = R.style.text_81_din_mediumitatic_white;
            textStyleUnit = R.style.text_24_regular_white_80;
        }

        // 0xff covers every bit, so this block runs whenever anything is dirty; each inner block
        // then tests its own LiveData bit together with 0xc0.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // A null model gives a null LiveData here, which drops the observer on the
                    // previous model's title so that title stops marking this binding dirty.
                    updateLiveDataRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.getValue()
                        viewModelTitleTextD = viewModelTitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sportIconRes
                        viewModelSportIconRes = viewModel.getSportIconRes();
                    }
                    updateLiveDataRegistration(1, viewModelSportIconRes);


                    // safeUnbox maps a null resource id to 0, and that 0 is what setImageResource
                    // receives below.
                    if (viewModelSportIconRes != null) {
                        // read viewModel.sportIconRes.getValue()
                        viewModelSportIconResD = viewModelSportIconRes.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sportIconRes.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSportIconResD = ViewDataBinding.safeUnbox(viewModelSportIconResD);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateText = viewModel.getDateText();
                    }
                    updateLiveDataRegistration(2, viewModelDateText);


                    if (viewModelDateText != null) {
                        // read viewModel.dateText.getValue()
                        viewModelDateTextD = viewModelDateText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.subtitleText.getValue()
                        viewModelSubtitleTextD = viewModelSubtitleText.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationText
                        viewModelDurationText = viewModel.getDurationText();
                    }
                    updateLiveDataRegistration(4, viewModelDurationText);


                    if (viewModelDurationText != null) {
                        // read viewModel.durationText.getValue()
                        viewModelDurationTextD = viewModelDurationText.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.caloriesText
                        viewModelCaloriesText = viewModel.getCaloriesText();
                    }
                    updateLiveDataRegistration(5, viewModelCaloriesText);


                    if (viewModelCaloriesText != null) {
                        // read viewModel.caloriesText.getValue()
                        viewModelCaloriesTextD = viewModelCaloriesText.getValue();
                    }
            }
        }

        // Only paceText uses the large styles, and it is gated by the same 0xc1 mask. Example: a
        // title change alone sets 0x1, so 0xc1 matches here but 0xf4 does not, and only paceText
        // is rewritten, using the large styles.
        if ((dirtyFlags & 0xc1L) != 0) {
            textStyleLargeValue = R.style.text_150_din_mediumitatic_white;
            textStyleLargeUnit = R.style.text_42_regular_white_80;
        }

        if ((dirtyFlags & 0xc2L) != 0) {

            // Runs on an icon change, a new model or a full invalidate, and applies the unboxed
            // resource id.
            shareImage.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelSportIconResD);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The subtitle is the only plain text write; the other four text views go through
            // BindAdapter.setStyledText with separate value and unit styles.
            TextViewUtil.setTextIfChanged(this.mboundView1, viewModelSubtitleTextD);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // kcalText shows the duration text with the sport_bpm string as its unit part, using
            // the regular value and unit styles; the trailing 0 is passed to
            // BindAdapter.setStyledText as is.
            BindAdapter.setStyledText(kcalText, viewModelDurationTextD, kcalText.getResources().getString(com.transsion.module.sport.R.string.sport_bpm), textStyleValue, textStyleUnit, 0);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // kmText pairs the date text with a single space as its unit part, using the same
            // regular styles.
            BindAdapter.setStyledText(kmText, viewModelDateTextD, " ", textStyleValue, textStyleUnit, 0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // paceText pairs the title text with the sport_bpm string and the large styles
            // computed under the 0xc1 mask.
            BindAdapter.setStyledText(paceText, viewModelTitleTextD, paceText.getResources().getString(com.transsion.module.sport.R.string.sport_bpm), textStyleLargeValue, textStyleLargeUnit, 0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // unitText pairs the calories text with the common_kcal string from the sport module's
            // R and the regular styles.
            BindAdapter.setStyledText(unitText, viewModelCaloriesTextD, unitText.getResources().getString(com.transsion.module.sport.R.string.common_kcal), textStyleValue, textStyleUnit, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.sportIconRes
        flag 2 (0x4L): viewModel.dateText
        flag 3 (0x8L): viewModel.subtitleText
        flag 4 (0x10L): viewModel.durationText
        flag 5 (0x20L): viewModel.caloriesText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
