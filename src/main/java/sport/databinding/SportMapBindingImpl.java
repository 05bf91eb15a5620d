/*
 * Binds three view models onto a map screen that includes two child layouts. setSettingsModel,
 * setShareModel and setMapModel each store their model, set one dirty bit and request a rebind.
 * executeBindings hands the models on to the child bindings and shows or hides the map from the
 * settings model's showMapState LiveData. It then runs the children's own bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner likewise reach both children, keeping the included
 * layouts in step.
 */
package sport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Space;
import androidx.lifecycle.LifecycleOwner;

import com.transsion.module.sport.R;
import com.transsion.module.sport.view.widget.MapView;
import com.transsion.module.sport.view.widget.ViewPager2Container;
import com.transsion.module.sport.viewmodel.MapViewModel;
import com.transsion.module.sport.viewmodel.SportActivityShareViewModel;
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

public final class SportMapBindingImpl extends SportMapBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 and 2 are changes in the two child bindings, 4 the showMapState LiveData, 8 the
     * settings model, 16 the share model, 32 the map model, 64 a full invalidate; 128 and 256 only
     * record within a pass whether the map is hidden or shown.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] includeLayoutNames = new String[2];
        // Eight binding slots in all; the include entries put sport_mapdata_detail into slot 2 and
        // sport_map_tip_layout into slot 3, both under root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        includeLayoutNames[0] = "sport_mapdata_detail";
        includeLayoutNames[1] = "sport_map_tip_layout";
        sIncludes.setIncludes(0, includeLayoutNames, new int[]{2, 3}, new int[]{R.layout.sport_mapdata_detail, R.layout.sport_map_tip_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 4 to 7; slot 1, the map view, is found by its binding tag
        // instead.
        sViewsWithIds.put(R.id.fl_map, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.map_bg, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }

    public SportMapBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SportMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ActivityShareBinding) bindings[2]), ((ViewPager2Container) bindings[4]), ((OSLoadingView) bindings[7]), ((MapView) bindings[1]), ((ImageView) bindings[6]), ((MapHeaderBinding) bindings[3]));
        Space space = ((Space) bindings[5]);
        // setContainedBinding registers the child so its changes reach onFieldChange; the null
        // check guards against the include being absent.
        if (this.headerView != null) {
            setContainedBinding(this.headerView);
        }
        this.mapView.setTag(null);
        if (this.controlsView != null) {
            setContainedBinding(this.controlsView);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setSettingsModel(SportRunDetailViewModel model) {
        this.settingsModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        SportRunDetailViewModel runDetailViewModel;
        androidx.lifecycle.LiveData<Boolean> showMapState;
        boolean showMap;
        SportActivityShareViewModel activityShareViewModel;
        MapViewModel mapViewModel;
        int visibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        runDetailViewModel = this.settingsModel;
        showMapState = null;
        activityShareViewModel = this.shareModel;
        mapViewModel = this.mapModel;
        // Mask 76 is bits 64, 8 and 4, so map visibility is recomputed after a full invalidate, a
        // new settings model or a LiveData change.
        if ((dirtyFlags & 76) != 0) {
            if (runDetailViewModel != null) {
                showMapState = runDetailViewModel.getShowMapState();
            }
            // Registering each pass moves the observer to the current settings model's LiveData,
            // and clears it when there is none.
            updateLiveDataRegistration(2, showMapState);
            showMap = ViewDataBinding.safeUnbox((showMapState != null) ? showMapState.getValue() : null);
            if ((dirtyFlags & 76) != 0) {
                dirtyFlags |= showMap ? 256 : 128;
            }
            // safeUnbox turns a null model, LiveData or value into false, which gives 4
            // (View.INVISIBLE), while true gives 0 (View.VISIBLE); a hidden map keeps its layout
            // space but is not drawn.
            visibility = (showMap) ? 0 : 4;
        }
        // Masks 80, 96 and 72 pair bit 64 with the share, map and settings bits, so each child
        // setter runs only when its model changed or on a full invalidate.
        if ((dirtyFlags & 80) != 0) {
            this.headerView.setShareModel(activityShareViewModel);
        }
        if ((dirtyFlags & 96) != 0) {
            this.headerView.setMapModel(mapViewModel);
            this.controlsView.setMapViewModel(mapViewModel);
        }
        if ((dirtyFlags & 72) != 0) {
            this.headerView.setSettingsModel(runDetailViewModel);
        }
        if ((dirtyFlags & 76) != 0) {
            this.mapView.setVisibility(visibility);
        }
        // Children run after the parent has pushed its models into them, so they bind the new
        // values in this same pass.
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.controlsView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding too.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.controlsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        // Children are invalidated as well, so a full rebind also re-evaluates the included
        // layouts.
        this.headerView.invalidateAll();
        this.controlsView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is a MapHeaderBinding child and 1 an ActivityShareBinding child;
                // fieldId 0 means the whole object changed, and any other fieldId is ignored.
                object = ((MapHeaderBinding) object);
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 0x1;
                }
                return true;
            }
            case 1: {
                object = ((ActivityShareBinding) object);
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 0x2;
                }
                return true;
            }
            case 2: {
                object = ((androidx.lifecycle.LiveData) object);
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 0x4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarding the owner lets the children's LiveData expressions observe with the same
        // lifecycle.
        this.headerView.setLifecycleOwner(owner);
        this.controlsView.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Ids 31, 30 and 23 select the settings, share and map models; any other id returns false.
        if (31 == variableId) {
            this.setSettingsModel(((SportRunDetailViewModel) object));
        } else if (30 == variableId) {
            this.setShareModel(((SportActivityShareViewModel) object));
        } else {
            if (23 != variableId) {
                return false;
            }
            this.setMapModel(((MapViewModel) object));
        }
        return true;
    }

    @Override
    public final void setMapModel(MapViewModel model) {
        this.mapModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
    }

    @Override
    public final void setShareModel(SportActivityShareViewModel model) {
        this.shareModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }
}
