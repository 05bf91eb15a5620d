/*
 * Turns the scanState LiveData of DeviceScanViewModel into the scan screen's visibilities and
 * button text. setViewModel, invalidateAll and LiveData callbacks through onFieldChange only set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes those bits, re-reads
 * scanState, re-registers the slot-0 observer and derives each visibility from the state. It
 * applies them all in one step. A device found while scanning and one found after completion share
 * the list and button visibility, while only the completed-empty state shows the status image and
 * texts.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewUtil;
import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.DeviceScanViewModel;
import com.transsion.spi.devicemanager.device.ScanctState;
import com.transsion.widgetslib.view.OSLoadingView;

@SuppressWarnings("all")
public final class DeviceScanBindingImpl extends DeviceScanBinding {

    /**
     * Slots 10 to 13 become the parent's ivClose, llButtons, tvScan and tvSupport; slot 9 is
     * located but not kept.
     */
    public static final SparseIntArray sViews = new SparseIntArray();
    static {
        sViews.put(R.id.device_tv_title_scan, 9);
        sViews.put(R.id.device_iv_close_scan, 10);
        sViews.put(R.id.ll_btn, 11);
        sViews.put(R.id.device_tv_scan, 12);
        sViews.put(R.id.tv_support_device, 13);
    }
    /**
     * The slot 4 view; it shares loadingVisibility, so it shows and hides together with the
     * loading view.
     */
    public final TextView tvSupportDevice;
    // 0x1: viewModel.scanState changed, 0x2: viewModel changed, 0x4: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceScanBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 14 slots cover indexes 0 to 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViews));
    }
    private DeviceScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The parent's argument order differs from slot order (ivClose is slot 10, rvDevices is
        // slot 2), so changing either list misaligns the casts.
        super(bindingComponent, view
            , (ImageView) objArr[10], (ImageView) objArr[7], (RecyclerView) objArr[2], (OSLoadingView) objArr[3], (TextView) objArr[12], (TextView) objArr[8], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[1]
            , (LinearLayout) objArr[11], (TextView) objArr[13]);
        this.ivStatus.setTag(null);
        this.rvDevices.setTag(null);
        this.loadingView.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvStatusLeft.setTag(null);
        this.tvStatusRight.setTag(null);
        this.tvButtonText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.tvSupportDevice = (TextView) objArr[4];
        this.tvSupportDevice.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with a full rebind so the first frame reflects the current scan state.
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
            // Bit 0x4 alone is enough, since executeBindings treats bits 1, 2 and 4 the same.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int v) {
        switch (id) {
            case 0 :
                // Slot 0 is the scanState LiveData registered in executeBindings.
                return _all(v, (androidx.lifecycle.MutableLiveData<ScanctState>) obj);
        }
        return false;
    }
    private boolean _all(int id, androidx.lifecycle.MutableLiveData<ScanctState> scanState) {
        switch (id) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a state change during the update sets a new
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceScanViewModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & 7;
        ScanctState scanState = null;
        boolean deviceFound;
        boolean scanningFound;
        boolean notInit;
        java.lang.String buttonText;
        int emptyVisibility;
        if (changedFlags != 0) {
            androidx.lifecycle.MutableLiveData<ScanctState> viewModelScanState = null;

                // With a null model, viewModelScanState stays null and so does scanState: the list
                // and status views go GONE, the button text INVISIBLE, and the loading view GONE.
                if (viewModel != null) {
                    // read viewModel.scanState
                    viewModelScanState = viewModel.getScanState();
                }
            // Re-registering each pass follows a replaced model's LiveData and drops the observer
            // when the model is null.
            updateLiveDataRegistration(0, viewModelScanState);


            if (viewModelScanState != null) {
                // read viewModel.scanState.getValue()
                scanState = viewModelScanState.getValue();
            }
            // Compared by identity with enum constants; a null scanState matches none of them, so
            // it counts as not STATE_INIT.
            deviceFound = scanState == ScanctState.STATE_COMPLETE_DEVICE_FOUND;
            scanningFound = scanState == ScanctState.STATE_SCANNING_DEVICE_FOUND;
            notInit = scanState != ScanctState.STATE_INIT;
            boolean completeEmpty = scanState == ScanctState.STATE_COMPLETE_DEVICE_EMPTY;
            if (changedFlags != 0) {
                if(deviceFound) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if(scanningFound) {
                    dirtyFlags |= 1024L;
                }
                else {
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if(notInit) {
                    dirtyFlags |= 16L;
                }
                else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if(completeEmpty) {
                    dirtyFlags |= 65536L;
                }
                else {
                    dirtyFlags |= 32768L;
                }
            }
            // read scanState == STATE_COMPLETE_DEVICE_FOUND ? R.string.device_scanning_find_device : R.string.device_scanning
            buttonText = this.tvButtonText.getResources().getString(deviceFound ? R.string.device_scanning_find_device :
                    R.string.device_scanning);
            // read scanState == STATE_COMPLETE_DEVICE_EMPTY ? View.VISIBLE : View.GONE
            emptyVisibility = completeEmpty ? 0 : 8;
        }
        else {
            // Defaults for the no-bits case; they are never applied, because the final update is
            // skipped in that same case.
            buttonText = null;
            deviceFound = false;
            notInit = false;
            emptyVisibility = 0;
            scanningFound = false;
        }
        // (scanState != STATE_INIT) && (scanState != STATE_SCANNING_DEVICE_EMPTY)
        boolean hideLoading = (dirtyFlags & 16L) != 0 && scanState != ScanctState.STATE_SCANNING_DEVICE_EMPTY;
        long foundFlags = dirtyFlags & 7;
        int listVisibility;
        int buttonTextVisibility;
        // Example: STATE_SCANNING_DEVICE_FOUND gives list 0 (VISIBLE) and button text 0. Any state
        // without a found device gives 8 (GONE) for the list and 4 (INVISIBLE) for the button
        // text, which keeps its space in the row.
        if (foundFlags != 0) {
            // a device was found, either while scanning or after completion
            if (scanningFound) {
                // deviceFound is widened only after buttonText was chosen. So
                // SCANNING_DEVICE_FOUND shows the list with the device_scanning text, and only
                // COMPLETE_DEVICE_FOUND gets device_scanning_find_device.
                deviceFound = true;
            }
            if (foundFlags != 0) {
                if(deviceFound) {
                    dirtyFlags |= 0x100L | 4096L;
                }
                else {
                    dirtyFlags |= 0x80L | 2048L;
                }
            }
            listVisibility = deviceFound ? 0 : 8;
            buttonTextVisibility = deviceFound ? 0 : 4;
        }
        else {
            buttonTextVisibility = 0;
            listVisibility = 0;
        }
        long loadingFlags = dirtyFlags & 7;
        int loadingVisibility;
        if (loadingFlags != 0) {
            // hideLoading came from bit 16 (set only when notInit) and a state other than
            // SCANNING_DEVICE_EMPTY. This check repeats the STATE_INIT case, so INIT and
            // SCANNING_DEVICE_EMPTY keep the loading view VISIBLE, and every other state, null
            // included, gives 8 (GONE).
            if (!notInit) {
                hideLoading = false;
            }
            if (loadingFlags != 0) {
                if(hideLoading) {
                    dirtyFlags |= 16384L;
                }
                else {
                    dirtyFlags |= 8192L;
                }
            }
            loadingVisibility = hideLoading ? 8 : 0;
        }
        else {
            loadingVisibility = 0;
        }
        // Every view is updated together whenever any bit is set. Example:
        // STATE_COMPLETE_DEVICE_EMPTY makes the status image and three status texts VISIBLE, the
        // list GONE, the button text INVISIBLE, and the loading view and support text GONE.
        if ((dirtyFlags & 7) != 0) {
            this.ivStatus.setVisibility(emptyVisibility);
            this.rvDevices.setVisibility(listVisibility);
            this.loadingView.setVisibility(loadingVisibility);
            this.tvSubtitle.setVisibility(emptyVisibility);
            this.tvStatusLeft.setVisibility(emptyVisibility);
            this.tvStatusRight.setVisibility(emptyVisibility);
            TextViewUtil.setTextIfChanged(this.tvButtonText, buttonText);
            this.tvButtonText.setVisibility(buttonTextVisibility);
            this.tvSupportDevice.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean setVariable(int id, Object obj) {
        boolean handled = true;
        // Only variable id 40 is accepted and cast to DeviceScanViewModel; other ids return false
        // and change nothing.
        if (40 == id) {
            setViewModel((DeviceScanViewModel) obj);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(DeviceScanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of variable 40 before scheduling the rebind that reads the new
        // model's scanState.
        notifyPropertyChanged(40);
        requestRebind();
    }
}
