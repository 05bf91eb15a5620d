/*
 * Binds the sport run map screen to a MapViewModel and a SportRunningRecordActivityViewModel, and
 * drives two included bindings: the recording panel receives the running-record view model and the
 * tip header receives the map view model. A satellite-count LiveData picks the drawables and
 * visibility of three GPS icons and a loading spinner. A permission LiveData shows or hides the
 * signal layout. A tips LiveData combines with the other two to decide whether the GPS status text
 * is shown. Setters and callbacks only set bits in mDirtyFlags under the lock; executeBindings
 * clears them, updates the affected views and then rebinds both includes. Invalidation, pending
 * checks and the lifecycle owner are passed on to both includes.
 */
package sport.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.transsion.module.sport.R;
import com.transsion.module.sport.view.adapter.BindAdapter;
import com.transsion.module.sport.view.widget.MapView;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel;

import androidx.appcompat.content.res.AppCompatResources;

public final class SportRunningRecordBindingImpl extends SportRunningRecordBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all: index 0 of the layout includes recording_map_layout into slot 10,
        // and index 1 includes sport_map_tip_layout into slot 9; the constructor casts those two
        // slots to the child binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"recording_map_layout"},
            new int[] {10},
            new int[] {R.layout.recording_map_layout});
        sIncludes.setIncludes(1, 
            new String[] {"sport_map_tip_layout"},
            new int[] {9},
            new int[] {R.layout.sport_map_tip_layout});
        // Views found only by their id go into slots 11 to 15; slot 14, which holds tv_gps, is not
        // kept by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 11);
        sViewsWithIds.put(R.id.map_cover, 12);
        sViewsWithIds.put(R.id.iv_bg_map, 13);
        sViewsWithIds.put(R.id.tv_gps, 14);
        sViewsWithIds.put(R.id.iv_logo, 15);
    }
    // views
    public final ImageView gpsIconThird;
    public final ImageView gpsIconSecond;
    public final ImageView gpsIconFirst;
    public final ProgressBar gpsLoading;
    public final TextView gpsStatusText;

    public SportRunningRecordBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SportRunningRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecordingMapLayoutBinding) bindings[10]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (MapView) bindings[11]
            , (View) bindings[12]
            , (MapHeaderBinding) bindings[9]
            , (RelativeLayout) bindings[1]
            );
        // setContainedBinding makes this binding the container of each include, so a rebind that
        // the child requests is routed through this binding.
        setContainedBinding(this.recordingMapLayout);
        this.signalLayout.setTag(null);
        this.backIcon.setTag(null);
        setContainedBinding(this.mapTipBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.gpsIconThird = (ImageView) bindings[4];
        this.gpsIconThird.setTag(null);
        this.gpsIconSecond = (ImageView) bindings[5];
        this.gpsIconSecond.setTag(null);
        this.gpsIconFirst = (ImageView) bindings[6];
        this.gpsIconFirst.setTag(null);
        this.gpsLoading = (ProgressBar) bindings[7];
        this.gpsLoading.setTag(null);
        this.gpsStatusText = (TextView) bindings[8];
        this.gpsStatusText.setTag(null);
        this.tipLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Because invalidateAll also invalidates both includes, the first pass binds the whole
        // screen.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough for a full rebind, because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x80L;
        }
        mapTipBinding.invalidateAll();
        recordingMapLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Work is pending if this binding or either include has dirty bits, checked in that order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mapTipBinding.hasPendingBindings()) {
            return true;
        }
        if (recordingMapLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 23 selects the map view model and id 28 the running-record view model, the same ids
        // the setters pass to notifyPropertyChanged; any other id returns false.
        if (23 == variableId) {
            setMapViewModel((MapViewModel) variable);
        }
        else if (28 == variableId) {
            setRunningRecordViewModel((SportRunningRecordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMapViewModel(MapViewModel MapViewModel) {
        // Bit 0x20 reruns the hand-off to the tip header and the status-text logic that reads
        // getTipsShowing.
        this.mapViewModel = MapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }
    @Override
    public final void setRunningRecordViewModel(SportRunningRecordActivityViewModel RunningRecordViewModel) {
        // Bit 0x40 rereads all three LiveData sources of this view model and passes the object
        // down to the recording panel.
        this.runningRecordViewModel = RunningRecordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner LifecycleOwner) {
        // Both includes bind LiveData of their own, so they receive the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(LifecycleOwner);
        mapTipBinding.setLifecycleOwner(LifecycleOwner);
        recordingMapLayout.setLifecycleOwner(LifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 2 to 4 are the LiveData registered in executeBindings, and slots 0 and 1 are the
        // includes; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMapTipBinding((MapHeaderBinding) object, fieldId);
            case 1 :
                return onChangeRecordingMapLayout((RecordingMapLayoutBinding) object, fieldId);
            case 2 :
                return onChangeRunningRecordViewModelMSatelliteCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeRunningRecordViewModelMPermissionGo((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeMapViewModelMTipsVisibility((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapTipBinding(MapHeaderBinding MapTipBinding, int fieldId) {
        // No mask tested in executeBindings contains bit 0x1, so it only keeps hasPendingBindings
        // true until the next pass; the include itself is rebound through executeBindingsOn at the
        // end of every pass.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingMapLayout(RecordingMapLayoutBinding RecordingMapLayout, int fieldId) {
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningRecordViewModelMSatelliteCount(LiveData<Integer> RunningRecordViewModelMSatelliteCount, int fieldId) {
        // Bit 0x4 falls inside masks 0xfc and 0xc4, so the icons, the spinner and the status text
        // are all recomputed.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunningRecordViewModelMPermissionGo(LiveData<Boolean> RunningRecordViewModelMPermissionGo, int fieldId) {
        // Bit 0x8 falls inside masks 0xfc and 0xc8, which cover the signal layout and the status
        // text.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapViewModelMTipsVisibility(LiveData<Boolean> MapViewModelMTipsVisibility, int fieldId) {
        // Bit 0x10 falls only inside mask 0xfc, which reruns the status-text logic.
        if (fieldId == com.transsion.module.sport.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapViewModel mapViewModel = this.mapViewModel;
        SportRunningRecordActivityViewModel runningRecordViewModel = this.runningRecordViewModel;
        int satelliteCount = 0;
        boolean noSatellite = false;
        boolean oneSatelliteOrMore = false;
        Drawable gpsIconFirstDrawable = null;
        Drawable gpsIconSecondDrawable = null;
        Drawable gpsIconThirdDrawable;
        int gpsIconVisibility = 0;
        int gpsLoadingVisibility = 0;
        LiveData<Boolean> permissionGoLiveData = null;
        Boolean permissionGoValue = null;
        boolean permissionGo = false;
        int signalLayoutVisibility = 0;

        if ((dirtyFlags & 0xfcL) != 0) {
            LiveData<Integer> satelliteCountLiveData = null;
            if (runningRecordViewModel != null) {
                satelliteCountLiveData = runningRecordViewModel.gpsSignalLevel;
            }
            updateLiveDataRegistration(2, satelliteCountLiveData);
            // safeUnbox turns a missing value into 0, so with no view model or no value yet the
            // first two icons show off and the third shows bad.
            satelliteCount = safeUnbox(satelliteCountLiveData != null ? satelliteCountLiveData.getValue() : null);
            // Any count of -1 or below means no satellite; -2 also takes the searching branch
            // below.
            noSatellite = satelliteCount <= -1;
            if ((dirtyFlags & 0xfcL) != 0) {
                if (noSatellite) {
                        // Bits from 0x100 upward live only in this local copy; 0x40000, 0x200000
                        // and 0x8000 are read again further down to trigger the steps that depend
                        // on them.
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // Example: a count of 1 turns the first icon off and the second good, and the
                // third icon is chosen further down.
                boolean twoSatellitesOrMore = satelliteCount >= 2;
                oneSatelliteOrMore = satelliteCount >= 1;
                // -2 means the GPS search is still running
                boolean searching = satelliteCount == -2;
                if ((dirtyFlags & 0xc4L) != 0) {
                    dirtyFlags |= twoSatellitesOrMore ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (oneSatelliteOrMore) {
                            dirtyFlags |= 0x80000L | 0x2000000L;
                    }
                    else {
                            // With fewer than one satellite, bit 0x40000 is set, and that bit
                            // selects the third icon's drawable below.
                            dirtyFlags |= 0x40000L | 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (searching) {
                            dirtyFlags |= 0x800L | 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400L | 0x400000L;
                    }
                }
                gpsIconFirstDrawable = AppCompatResources.getDrawable(gpsIconFirst.getContext(),
                        twoSatellitesOrMore ? R.drawable.sport_ic_gps_signal_good : R.drawable.sport_ic_gps_signal_off);
                gpsIconSecondDrawable = AppCompatResources.getDrawable(gpsIconSecond.getContext(),
                        oneSatelliteOrMore ? R.drawable.sport_ic_gps_signal_good : R.drawable.sport_ic_gps_signal_off);
                // While searching, the three icons are GONE (8) and the spinner is VISIBLE (0);
                // otherwise it is the other way round.
                gpsIconVisibility = searching ? 8 : 0;
                gpsLoadingVisibility = searching ? 0 : 8;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (runningRecordViewModel != null) {
                    permissionGoLiveData = runningRecordViewModel.gpsPermissionLiveData;
                }
                updateLiveDataRegistration(3, permissionGoLiveData);
                if (permissionGoLiveData != null) {
                    permissionGoValue = permissionGoLiveData.getValue();
                }
                permissionGo = safeUnbox(permissionGoValue);
                if ((dirtyFlags & 0xc8L) != 0) {
                    dirtyFlags |= permissionGo ? 0x20000L : 0x10000L;
                }
                // A missing permission value unboxes to false, which hides the signal layout.
                signalLayoutVisibility = permissionGo ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // Example: a count of 0 gives the third icon the bad drawable, and a count of -1 gives
            // it the off drawable.
            boolean anySatellite = satelliteCount >= 0;
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= anySatellite ? 0x2000L : 0x1000L;
            }
            gpsIconThirdDrawable = AppCompatResources.getDrawable(gpsIconThird.getContext(),
                    anySatellite ? R.drawable.sport_ic_gps_signal_bad : R.drawable.sport_ic_gps_signal_off);
        }
        else {
            gpsIconThirdDrawable = null;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // With no satellite, permission is read again even when 0xc8 is clear, for example
            // after a satellite-count-only change, so the status-text decision uses the current
            // value.
            if (runningRecordViewModel != null) {
                permissionGoLiveData = runningRecordViewModel.gpsPermissionLiveData;
            }
            updateLiveDataRegistration(3, permissionGoLiveData);
            permissionGo = safeUnbox(permissionGoLiveData != null ? permissionGoLiveData.getValue() : permissionGoValue);
            if ((dirtyFlags & 0xc8L) != 0) {
                dirtyFlags |= permissionGo ? 0x20000L : 0x10000L;
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // With one or more satellites the third icon shows good; otherwise it keeps the
            // drawable chosen above. When 0xc4 is clear the drawable is null, but it is not
            // applied then.
            if (oneSatelliteOrMore) {
                gpsIconThirdDrawable = AppCompatResources.getDrawable(gpsIconThird.getContext(), R.drawable.sport_ic_gps_signal_good);
            }
        }
        else {
            gpsIconThirdDrawable = null;
        }
        boolean noSignalWithPermission;
        if ((dirtyFlags & 0xfcL) != 0) {
            // True only with no satellite and permission granted; this sets 0x8000, the only gate
            // for reading the tips LiveData.
            noSignalWithPermission = noSatellite ? permissionGo : false;
            if ((dirtyFlags & 0xfcL) != 0) {
                dirtyFlags |= noSignalWithPermission ? 0x8000L : 0x4000L;
            }
        }
        else {
            noSignalWithPermission = false;
        }
        boolean tipsHidden;
        if ((dirtyFlags & 0x8000L) != 0) {
            LiveData<Boolean> tipsVisibilityLiveData = null;
            if (mapViewModel != null) {
                // Slot 4 is registered only on this branch, so changes to the tips value are
                // observed only after this case has occurred.
                tipsVisibilityLiveData = mapViewModel.getTipsShowing();
            }
            updateLiveDataRegistration(4, tipsVisibilityLiveData);
            tipsHidden = !safeUnbox(tipsVisibilityLiveData != null ? tipsVisibilityLiveData.getValue() : null);
        }
        else {
            tipsHidden = false;
        }
        int gpsStatusTextVisibility;
        if ((dirtyFlags & 0xfcL) != 0) {
            // Example: a count of -1 with permission granted and tips not showing makes the status
            // text VISIBLE; every other combination makes it GONE.
            if (!noSignalWithPermission) {
                tipsHidden = false;
            }
            if ((dirtyFlags & 0xfcL) != 0) {
                dirtyFlags |= tipsHidden ? 0x8000000L : 0x4000000L;
            }
            gpsStatusTextVisibility = tipsHidden ? 0 : 8;
        }
        else {
            gpsStatusTextVisibility = 0;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Setting the view model marks the panel's own dirty bit; the panel then rebinds in
            // executeBindingsOn below.
            this.recordingMapLayout.setRunningRecordViewModel(runningRecordViewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.signalLayout.setVisibility(signalLayoutVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The touch alpha is applied to the back icon only on a full rebind.
            BindAdapter.bindTouchAlpha(0.0F, 0, this.backIcon);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mapTipBinding.setMapViewModel(mapViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.gpsIconThird.setImageDrawable(gpsIconThirdDrawable);
            // The three icons share one visibility value, so they hide together while searching.
            this.gpsIconThird.setVisibility(gpsIconVisibility);
            this.gpsIconSecond.setImageDrawable(gpsIconSecondDrawable);
            this.gpsIconSecond.setVisibility(gpsIconVisibility);
            this.gpsIconFirst.setImageDrawable(gpsIconFirstDrawable);
            this.gpsIconFirst.setVisibility(gpsIconVisibility);
            this.gpsLoading.setVisibility(gpsLoadingVisibility);
        }
        if ((dirtyFlags & 0xfcL) != 0) {
            this.gpsStatusText.setVisibility(gpsStatusTextVisibility);
        }
        // The includes are rebound last, after their variables were set above, so they bind the
        // new view models in this same pass.
        executeBindingsOn(mapTipBinding);
        executeBindingsOn(recordingMapLayout);
    }
    /* Bits 0-1: included bindings, 2: satellite count, 3: permission, 4: tips visibility,
       5: map view model, 6: running record view model, 7: full rebind */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
