/*
 * Data binding for a settings layout with a toolbar, frame containers and four switches, driven by
 * six Boolean LiveData on MessageSettingsViewModel. As in the other implementations, observers and
 * setViewModel set bits in a mask. executeBindings snapshots and clears the mask, reads only the
 * affected LiveData, re-registers their observers, then sets checked states and visibilities.
 * invalidateAll sets only the full-rebind bit 0x80, which is also the only bit that attaches the
 * three checked-change listeners, so the constructor's call wires them once.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding.CompoundButtonUtil;
import ui.listener.CheckedChangeListener;
import com.transsion.module.mine.R;
import com.transsion.module.mine.viewmodel.MessageSettingsViewModel;

public final class MessageSettingsBinding extends SettingsBinding implements CheckedChangeListener.CheckedChangeCallback {
    /**
     * Maps ids of views that carry no binding tag to array slots 6 to 9, so mapBindings can find
     * them by id. The static block fills it before any constructor runs.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0-5 track the view model's LiveData fields, bit 6 the view model itself, bit 7 a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Three listeners serve four switches. mCallback3 goes on switchFirst, mCallback2 on
     * switchThird and mCallback1 on switchFourth, and switchSecond gets none.
     */
    public final CheckedChangeListener mCallback1;
    public final CheckedChangeListener mCallback2;
    public final CheckedChangeListener mCallback3;

    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.fl_foreground_service, 7);
        sViewsWithIds.put(R.id.fl_switch_goal, 8);
        sViewsWithIds.put(R.id.fl_three_circle, 9);
    }

    public MessageSettingsBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots: 0 is the root LinearLayout, 1 to 5 are tagged views and 6 to 9 are the
        // id-mapped views above.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MessageSettingsBinding(View root, DataBindingComponent bindingComponent, Object[] objects) {
        // Arguments are positional into SettingsBinding. Slots 0 to 5 are the tagged views whose
        // tags are cleared below. Slots 6 to 9 were found by id and carry no binding tag to clear.
        super(bindingComponent, root, (FrameLayout) objects[7], (FrameLayout) objects[8], (FrameLayout) objects[3],
                (FrameLayout) objects[9], (Switch) objects[2], (Switch) objects[1], (Switch) objects[5],
                (Switch) objects[4], (Toolbar) objects[6]);
        this.containerThird.setTag(null);
        ((LinearLayout) objects[0]).setTag(null);
        this.switchFirst.setTag(null);
        this.switchSecond.setTag(null);
        this.switchThird.setTag(null);
        this.switchFourth.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each listener gets this binding as its callback plus a distinct id (2, 3, 1), which is
        // how callbacks from different switches can be told apart.
        this.mCallback1 = new CheckedChangeListener(this, 2);
        this.mCallback2 = new CheckedChangeListener(this, 3);
        this.mCallback3 = new CheckedChangeListener(this, 1);
        // Sets bit 0x80 and schedules the first pass, which attaches listeners and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed under the lock, so bits set during the pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageSettingsViewModel viewModel = this.viewModel;
        boolean viewModelHomeGoalSwitchGet;
        int viewModelStepNotifySwitchVisibility;
        boolean viewModelStepHomeCircleSwitchGet;
        boolean viewModelStepHomeGoalSwitchGet;
        int viewModelStepSwitchVisibility;
        boolean viewModelHomeTodaySwitchGet;
        // Each inner mask joins one field bit with 0xc0 (view-model bit 6 and rebind bit 7). For
        // example, 0xc1 is bit 0 plus 0xc0, so a new view model or invalidateAll re-reads all six
        // values, while one LiveData change reads only its own.
        if ((dirtyFlags & 0xffL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                MutableLiveData<Boolean> homeGoalSwitch = null;
                if (viewModel != null) {
                    homeGoalSwitch = viewModel.getShowStepNotification();
                }
                updateLiveDataRegistration(0, homeGoalSwitch);
                // safeUnbox maps a null Boolean to false, so a missing view model, LiveData or
                // value leaves the switch unchecked.
                viewModelHomeGoalSwitchGet = ViewDataBinding.safeUnbox(homeGoalSwitch != null ? homeGoalSwitch.getValue() : null);
            } else {
                viewModelHomeGoalSwitchGet = false;
            }
            long stepNotifySwitchDirty = dirtyFlags & 0xc2L;
            // Visibility from getLoaded starts at 8 (View.GONE) and becomes 0 (View.VISIBLE) only
            // when that value is true.
            viewModelStepSwitchVisibility = 8;
            if (stepNotifySwitchDirty != 0L) {
                MutableLiveData<Boolean> stepNotifySwitch = null;
                if (viewModel != null) {
                    stepNotifySwitch = viewModel.getStepNotify();
                }
                updateLiveDataRegistration(1, stepNotifySwitch);
                boolean stepNotifySwitchGet = ViewDataBinding.safeUnbox(stepNotifySwitch != null ? stepNotifySwitch.getValue() : null);
                if (stepNotifySwitchDirty != 0L) {
                    dirtyFlags |= stepNotifySwitchGet ? 512L : 256L;
                }
                // A true step-notify value gives 0 (View.VISIBLE) for containerThird, and false or
                // null gives 8 (View.GONE).
                if (!stepNotifySwitchGet) {
                    viewModelStepNotifySwitchVisibility = 8;
                } else {
                    viewModelStepNotifySwitchVisibility = 0;
                }
            } else {
                // This default is never applied: the setVisibility below is guarded by the same
                // 0xc2 mask that was just found clear.
                viewModelStepNotifySwitchVisibility = 0;
            }
            long stepSwitchDirty = dirtyFlags & 0xc4L;
            if (stepSwitchDirty != 0L) {
                MutableLiveData<Boolean> stepSwitch = null;
                if (viewModel != null) {
                    // The loaded flag, bit 2, drives the visibility of three switches at once.
                    stepSwitch = viewModel.getLoaded();
                }
                updateLiveDataRegistration(2, stepSwitch);
                boolean stepSwitchGet = ViewDataBinding.safeUnbox(stepSwitch != null ? stepSwitch.getValue() : null);
                if (stepSwitchDirty != 0L) {
                    dirtyFlags |= stepSwitchGet ? 2048L : 1024L;
                }
                if (stepSwitchGet) {
                    viewModelStepSwitchVisibility = 0;
                }
            } else {
                // Unused default, because the matching setVisibility is guarded by 0xc4.
                viewModelStepSwitchVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                MutableLiveData<Boolean> stepHomeCircleSwitch = null;
                if (viewModel != null) {
                    stepHomeCircleSwitch = viewModel.getThreeCircleRemind();
                }
                updateLiveDataRegistration(3, stepHomeCircleSwitch);
                viewModelStepHomeCircleSwitchGet = ViewDataBinding.safeUnbox(stepHomeCircleSwitch != null ? stepHomeCircleSwitch.getValue() : null);
            } else {
                // The false defaults in these else branches are never written out, since each
                // setCheckedIfChanged below checks the same mask.
                viewModelStepHomeCircleSwitchGet = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                MutableLiveData<Boolean> stepHomeGoalSwitch = null;
                if (viewModel != null) {
                    stepHomeGoalSwitch = viewModel.getGoalRemind();
                }
                updateLiveDataRegistration(4, stepHomeGoalSwitch);
                viewModelStepHomeGoalSwitchGet = ViewDataBinding.safeUnbox(stepHomeGoalSwitch != null ? stepHomeGoalSwitch.getValue() : null);
            } else {
                viewModelStepHomeGoalSwitchGet = false;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                MutableLiveData<Boolean> homeTodaySwitch = null;
                if (viewModel != null) {
                    homeTodaySwitch = viewModel.getTodayRemind();
                }
                updateLiveDataRegistration(5, homeTodaySwitch);
                viewModelHomeTodaySwitchGet = ViewDataBinding.safeUnbox(homeTodaySwitch != null ? homeTodaySwitch.getValue() : null);
            } else {
                viewModelHomeTodaySwitchGet = false;
            }
        } else {
            // Every write below is guarded by a mask within 0xff, so when this branch runs none of
            // these defaults reach a view.
            viewModelHomeGoalSwitchGet = false;
            viewModelStepNotifySwitchVisibility = 0;
            viewModelStepHomeCircleSwitchGet = false;
            viewModelStepHomeGoalSwitchGet = false;
            viewModelStepSwitchVisibility = 0;
            viewModelHomeTodaySwitchGet = false;
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // containerThird follows the step-notify value from bit 1.
            this.containerThird.setVisibility(viewModelStepNotifySwitchVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // switchThird is left out: its visibility is not bound here.
            this.switchFirst.setVisibility(viewModelStepSwitchVisibility);
            this.switchSecond.setVisibility(viewModelStepSwitchVisibility);
            this.switchFourth.setVisibility(viewModelStepSwitchVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            // switchFirst's checked state comes from getGoalRemind (bit 4), not from the LiveData
            // its local name suggests.
            CompoundButtonUtil.setCheckedIfChanged(this.switchFirst, viewModelStepHomeGoalSwitchGet);
        }
        // Only a full rebind attaches the listeners. Setting a new view model (0x40) keeps the
        // existing ones.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.switchFirst.setOnCheckedChangeListener(this.mCallback3);
            this.switchThird.setOnCheckedChangeListener(this.mCallback2);
            this.switchFourth.setOnCheckedChangeListener(this.mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // switchSecond follows getShowStepNotification (bit 0), switchThird follows
            // getThreeCircleRemind (bit 3), and switchFourth follows getTodayRemind (bit 5).
            CompoundButtonUtil.setCheckedIfChanged(this.switchSecond, viewModelHomeGoalSwitchGet);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            CompoundButtonUtil.setCheckedIfChanged(this.switchThird, viewModelStepHomeCircleSwitchGet);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            CompoundButtonUtil.setCheckedIfChanged(this.switchFourth, viewModelHomeTodaySwitchGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, assigned rather than ORed because every read mask includes it.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the id used with updateLiveDataRegistration in executeBindings. Ids
        // 0 to 5 map to bits 1, 2, 4, 8, 16 and 32. Returning true makes ViewDataBinding schedule
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHomeGoalSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelStepNotifySwitch((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelStepSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelStepHomeCircleSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelStepHomeGoalSwitch((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelHomeTodaySwitch((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelHomeGoalSwitch(MutableLiveData<Boolean> viewModelHomeGoalSwitch, int fieldId) {
        // LiveData changes arrive with fieldId 0, and other ids are ignored. The same pattern
        // repeats for each handler below with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelStepNotifySwitch(MutableLiveData<Boolean> viewModelStepNotifySwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelStepSwitch(MutableLiveData<Boolean> viewModelStepSwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelStepHomeCircleSwitch(MutableLiveData<Boolean> viewModelStepHomeCircleSwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelStepHomeGoalSwitch(MutableLiveData<Boolean> viewModelStepHomeGoalSwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelHomeTodaySwitch(MutableLiveData<Boolean> viewModelHomeTodaySwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 29 is handled, the same id setViewModel notifies. Other ids return false.
        if (29 == variableId) {
            setViewModel((MessageSettingsViewModel) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void setViewModel(MessageSettingsViewModel viewModel) {
        // Stores into the view-model field this class inherits. Bit 64 (0x40) makes the next pass
        // re-read and re-register all six LiveData, but the listeners are not reattached.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }
}
