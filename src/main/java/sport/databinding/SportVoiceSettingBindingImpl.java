/*
 * Binds a SportVoiceSettingViewModel to two switches, driving each one's checked state and
 * visibility from LiveData, and hosts an included title bar binding. Each of the four LiveData has
 * a dirty bit and an observer slot, and onFieldChange sets the bit. setVoiceSettingViewModel sets
 * 0x20 and invalidateAll sets 0x40; executeBindings then re-reads and rewrites only what the set
 * bits cover. The included binding is invalidated, given the lifecycle owner and executed together
 * with this one, and hasPendingBindings also reports its pending state. Checked-change listeners
 * are attached only on a full invalidation.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.sport.voice.VoiceSwitchListener;
import com.transsion.module.sport.R;
import com.transsion.module.sport.viewmodel.SportVoiceSettingViewModel;

public final class SportVoiceSettingBindingImpl extends SportVoiceSettingBinding implements VoiceSwitchListener.Host {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final VoiceSwitchListener mCallback5;

    public final VoiceSwitchListener mCallback6;

    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        String[] layouts = new String[]{"sport_title_bar"};
        // In the root layout, the sport_title_bar include is bound into slot 3 of the six-slot
        // bindings array with the sport_title_bar layout; the 6 matches the array size passed to
        // mapBindings.
        includedLayouts.setIncludes(0, layouts, new int[] { 3 }, new int[] { R.layout.sport_title_bar });
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // These ids mark views that have no binding expressions but must still be placed in the
        // array, at slots 4 and 5, so they can be handed to the base class.
        viewsWithIds.put(R.id.fl_switch_voice, 4);
        viewsWithIds.put(R.id.fl_switch_vibration, 5);
    }

    public SportVoiceSettingBindingImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, slots 1 and 2 are the switches, slot 3 is the included
     * title bar, and slots 4 and 5 are the two FrameLayouts, passed in reverse order.
     */
    private SportVoiceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (Switch) bindings[2]
            , (Switch) bindings[1]
            , (SportMapControlsBinding) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.leftSwitch.setTag(null);
        this.rightSwitch.setTag(null);
        // Registering the title bar as contained routes its rebind requests through this binding.
        setContainedBinding(this.includedTitleBar);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.mCallback5 = new VoiceSwitchListener(this, 1);
        this.mCallback6 = new VoiceSwitchListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, since its bindings run at the end of
        // this binding's pass.
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone is in every read and write mask, and it is the only bit that attaches the
            // switch listeners.
            mDirtyFlags = 64L;
        }
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the LiveData slots registered in executeBindings: 0 left checked, 1
        // right checked, 2 left visible, 3 right visible. Id 4 is the included title bar.
        switch (localFieldId) {
        case 0 :
            return onChangeVoiceSettingViewModelLeftChecked((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeVoiceSettingViewModelRightChecked((MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeVoiceSettingViewModelLeftVisible((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeVoiceSettingViewModelRightVisible((LiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeIncludedTitleBar((SportMapControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVoiceSettingViewModelLeftChecked(MutableLiveData<Boolean> VoiceSettingViewModelLeftChecked, int fieldId) {
        // fieldId 0 is a change of the whole value; the bit is set and true tells the base class
        // to schedule a rebind. Other fieldIds are ignored. The handlers below follow the same
        // pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceSettingViewModelRightChecked(MutableLiveData<Boolean> VoiceSettingViewModelRightChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceSettingViewModelLeftVisible(LiveData<Boolean> VoiceSettingViewModelLeftVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVoiceSettingViewModelRightVisible(LiveData<Boolean> VoiceSettingViewModelRightVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedTitleBar(SportMapControlsBinding IncludedTitleBar, int fieldId) {
        // 0x10 is part of none of executeBindings' masks, so a title bar change only triggers a
        // pass, and that pass ends by executing the included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Handing the same owner to the included binding ties its LiveData observation to the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includedTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 29 is the same id this class passes to notifyPropertyChanged for the view model. Any
        // other id is refused with false.
        if (29 == variableId) {
            setVoiceSettingViewModel((SportVoiceSettingViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVoiceSettingViewModel(SportVoiceSettingViewModel voiceSettingViewModel) {
        this.mVoiceSettingViewModel = voiceSettingViewModel;
        synchronized(this) {
            // 0x20 is in every view model mask, so a new view model re-reads all four LiveData and
            // re-points their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes that arrive during the pass
        // set new bits rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int voiceSettingViewModelLeftVisibleViewVISIBLEViewGONE = 0;
        boolean voiceSettingViewModelLeftCheckedGetValue = false;
        boolean voiceSettingViewModelRightCheckedGetValue = false;
        boolean voiceSettingViewModelLeftVisibleGetValue = false;
        SportVoiceSettingViewModel voiceSettingViewModel = mVoiceSettingViewModel;
        int voiceSettingViewModelRightVisibleViewVISIBLEViewGONE = 0;
        LiveData voiceSettingViewModelRightVisible = null;
        boolean voiceSettingViewModelRightVisibleGetValue = false;
        LiveData voiceSettingViewModelLeftVisible = null;
        MutableLiveData<Boolean> voiceSettingViewModelLeftChecked = null;
        MutableLiveData<Boolean> voiceSettingViewModelRightChecked = null;

        // 0x6f groups bits 0 to 3, 0x20 and 0x40. The title bar bit 0x10 is left out, so title bar
        // changes skip all reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (voiceSettingViewModel != null) {
                        // read voiceSettingViewModel.leftChecked
                        voiceSettingViewModelLeftChecked = voiceSettingViewModel.leftChecked;
                    }
                    // With a null view model the LiveData stays null and the slot 0 registration
                    // is dropped. safeUnbox is then skipped, so the checked value stays false.
                    updateLiveDataRegistration(0, voiceSettingViewModelLeftChecked);


                    if (voiceSettingViewModelLeftChecked != null) {
                        // read voiceSettingViewModel.leftChecked.getValue()
                        voiceSettingViewModelLeftCheckedGetValue = ViewDataBinding.safeUnbox(voiceSettingViewModelLeftChecked.getValue());
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (voiceSettingViewModel != null) {
                        // read voiceSettingViewModel.rightChecked
                        voiceSettingViewModelRightChecked = voiceSettingViewModel.rightChecked;
                    }
                    updateLiveDataRegistration(1, voiceSettingViewModelRightChecked);


                    if (voiceSettingViewModelRightChecked != null) {
                        // read voiceSettingViewModel.rightChecked.getValue()
                        voiceSettingViewModelRightCheckedGetValue = ViewDataBinding.safeUnbox(voiceSettingViewModelRightChecked.getValue());
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (voiceSettingViewModel != null) {
                        // read voiceSettingViewModel.leftVisible
                        voiceSettingViewModelLeftVisible = voiceSettingViewModel.leftVisible;
                    }
                    updateLiveDataRegistration(2, voiceSettingViewModelLeftVisible);


                    // A null LiveData or a null value both yield false, so the switch becomes
                    // GONE; a value of true gives View.VISIBLE.
                    if (voiceSettingViewModelLeftVisible != null) {
                        // read voiceSettingViewModel.leftVisible.getValue()
                        voiceSettingViewModelLeftVisibleGetValue = ViewDataBinding.safeUnbox((Boolean) voiceSettingViewModelLeftVisible.getValue());
                    }

                    if((dirtyFlags & 0x64L) != 0) {
                        if(voiceSettingViewModelLeftVisibleGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                // read android.view.View.VISIBLE : android.view.View.GONE
                voiceSettingViewModelLeftVisibleViewVISIBLEViewGONE = ((voiceSettingViewModelLeftVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (voiceSettingViewModel != null) {
                        // read voiceSettingViewModel.rightVisible
                        voiceSettingViewModelRightVisible = voiceSettingViewModel.rightVisible;
                    }
                    updateLiveDataRegistration(3, voiceSettingViewModelRightVisible);


                    if (voiceSettingViewModelRightVisible != null) {
                        // read voiceSettingViewModel.rightVisible.getValue()
                        voiceSettingViewModelRightVisibleGetValue = ViewDataBinding.safeUnbox((Boolean) voiceSettingViewModelRightVisible.getValue());
                    }

                    if((dirtyFlags & 0x68L) != 0) {
                        if(voiceSettingViewModelRightVisibleGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                // read android.view.View.VISIBLE : android.view.View.GONE
                voiceSettingViewModelRightVisibleViewVISIBLEViewGONE = ((voiceSettingViewModelRightVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes are gated by the same masks as the reads. A switch's visibility and checked state
        // therefore change only when their own source, the view model or invalidate all changed.
        if ((dirtyFlags & 0x64L) != 0) {
            this.leftSwitch.setVisibility(voiceSettingViewModelLeftVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when the state
            // differs, so rebinding the same value does not fire the checked-change listener
            // again.
            CompoundButtonBindingAdapter.setChecked(this.leftSwitch, voiceSettingViewModelLeftCheckedGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full invalidation, which happens at construction. The left switch
            // gets the listener built with id 2, and the right switch gets the one with id 1.
            this.leftSwitch.setOnCheckedChangeListener(mCallback6);
            this.rightSwitch.setOnCheckedChangeListener(mCallback5);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.rightSwitch.setVisibility(voiceSettingViewModelRightVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rightSwitch, voiceSettingViewModelRightCheckedGetValue);
        }
        // Runs on every pass, whatever bits were set, so the included title bar gets the chance to
        // run its own pending bindings.
        executeBindingsOn(includedTitleBar);
    }

    /* flag mapping
        flag 0 (0x1L): voiceSettingViewModel.leftChecked
        flag 1 (0x2L): voiceSettingViewModel.rightChecked
        flag 2 (0x4L): voiceSettingViewModel.leftVisible
        flag 3 (0x8L): voiceSettingViewModel.rightVisible
        flag 4 (0x10L): includedTitleBar
        flag 5 (0x20L): voiceSettingViewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): voiceSettingViewModel.rightVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): voiceSettingViewModel.rightVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): voiceSettingViewModel.leftVisible ? View.VISIBLE : View.GONE
        flag 10 (0x400L): voiceSettingViewModel.leftVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
