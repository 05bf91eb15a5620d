/*
 * Binds a loading screen to a ToggleViewModel and shows the loading view only while the model's
 * offState LiveData is not true. setViewModel, invalidateAll and LiveData callbacks through
 * onFieldChange only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes the bits, re-reads offState, moves the slot-0 observer to it and
 * applies the visibility. The viewModel field it reads is inherited from the parent binding, which
 * also receives the scan-device image view.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.ToggleViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

@SuppressWarnings("all")
public final class DeviceLoadingBinding extends DeviceFragmentBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 3 becomes the image view
     * handed to the parent.
     */
    public static final SparseIntArray sViews = new SparseIntArray();
    static {
        sViews.put(R.id.device_tv_title, 2);
        sViews.put(R.id.device_iv_scan_device, 3);
        sViews.put(R.id.device_fl_main_container, 4);
    }
    public final OSLoadingView mboundView1;
    // 0x1: viewModel.offState changed, 0x2: viewModel changed, 0x4: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceLoadingBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Allocates 5 slots, one more than the highest index used (4).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViews));
    }
    private DeviceLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[3]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.mboundView1 = (OSLoadingView) objArr[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with a full rebind so the first frame reflects the current offState.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because the full-rebind bit already covers bits 0x1 and
            // 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int v) {
        switch (id) {
            case 0 :
                // Slot 0 holds the offState LiveData registered in executeBindings; changes in any
                // other slot are ignored.
                return _all(v, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj);
        }
        return false;
    }
    private boolean _all(int id, androidx.lifecycle.MutableLiveData<java.lang.Boolean> offState) {
        switch (id) {
            case 0: {
                synchronized (this) {
                    // Marks only the offState bit; returning true lets the base binding schedule
                    // the rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int visibility = 0;
        boolean isOff = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> offState = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands while views are being
            // updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 means offState must be re-read; with none set, no view is touched.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {

                if (viewModel != null) {
                    // read viewModel.offState
                    offState = viewModel.getOffState();
                }
            // Re-registering on every pass moves the observer to whatever LiveData the current
            // model returns, and clears it when the model is null.
            updateLiveDataRegistration(0, offState);

            // read safeUnbox(viewModel.offState.getValue())
            isOff = ViewDataBinding.safeUnbox(offState != null ? offState.getValue() : null);
            if (changedFlags != 0) {
                if(isOff) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            // read safeUnbox(viewModel.offState.getValue()) ? View.GONE : View.VISIBLE
            visibility = isOff ? 8 : 0;
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: offState holding true gives 8 (GONE) and hides the loading view; false, a
            // null value or a null model gives 0 (VISIBLE).
            this.mboundView1.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int id, Object obj) {
        boolean handled = true;
        // Only variable id 40 is accepted and cast to ToggleViewModel; any other id returns false
        // and changes nothing.
        if (40 == id) {
            setViewModel((ToggleViewModel) obj);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(ToggleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of variable 40 before scheduling the rebind that picks up the new
        // model.
        notifyPropertyChanged(40);
        requestRebind();
    }
}
