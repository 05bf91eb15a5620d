/*
 * Keeps a do-not-disturb switch in step with the disturbEnabled LiveData of ZenViewModel.
 * setViewModel, invalidateAll and LiveData callbacks only set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings then takes the bits, re-reads
 * disturbEnabled, moves the slot-0 observer to it and sets the switch's checked state. The other
 * views are found once and handed to the parent, and the viewModel field it reads is inherited.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.ZenViewModel;

@SuppressWarnings("all")
public final class ZenSettingsBinding extends AbstractZenSettingsBinding {

    /**
     * Lists slots 2 to 11; slot 0, the root, and slot 1, the switch, are not listed and are cast
     * directly in the constructor.
     */
    public static final SparseIntArray sViews = new SparseIntArray();
    static {
        sViews.put(R.id.toolbar, 2);
        sViews.put(R.id.ll_do_not_disturb, 3);
        sViews.put(R.id.rl_start_time, 4);
        sViews.put(R.id.tv_start_time_text, 5);
        sViews.put(R.id.iv_start_time_arrow, 6);
        sViews.put(R.id.tv_start_time, 7);
        sViews.put(R.id.rl_end_time, 8);
        sViews.put(R.id.tv_end_time_text, 9);
        sViews.put(R.id.iv_end_time_arrow, 10);
        sViews.put(R.id.tv_end_time, 11);
    }
    public final Switch mboundView1;
    // 0x1: viewModel.disturbEnabled changed, 0x2: viewModel changed, 0x4: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ZenSettingsBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 12 slots cover indexes 0 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViews));
    }
    private ZenSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The parent's argument order does not follow slot order (the do-not-disturb row, slot 3,
        // comes first and the start-time label, slot 5, last), so both lists must change together.
        super(bindingComponent, view
            , (LinearLayout) objArr[3], (RelativeLayout) objArr[8], (RelativeLayout) objArr[4], (Toolbar) objArr[2], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[7]
            , (TextView) objArr[5]);
        ((LinearLayout) objArr[0]).setTag(null);
        this.mboundView1 = (Switch) objArr[1];
        this.mboundView1.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with a full rebind so the switch begins from the model's current value.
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
                // Slot 0 holds the disturbEnabled LiveData; changes in any other slot are ignored.
                return _all(v, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj);
        }
        return false;
    }
    private boolean _all(int id, androidx.lifecycle.MutableLiveData<java.lang.Boolean> disturbEnabled) {
        switch (id) {
            case 0: {
                synchronized (this) {
                    // Marks only the disturbEnabled bit; returning true lets the base binding
                    // schedule the rebind.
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
        boolean checked = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> disturbEnabled = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-update triggers another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZenViewModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {

                if (viewModel != null) {
                    // read viewModel.disturbEnabled
                    disturbEnabled = viewModel.getDisturbEnabled();
                }
            // Re-registering each pass follows a replaced model's LiveData and drops the observer
            // when the model is null.
            updateLiveDataRegistration(0, disturbEnabled);

            // read safeUnbox(viewModel.disturbEnabled.getValue())
            checked = ViewDataBinding.safeUnbox(disturbEnabled != null ? disturbEnabled.getValue() : null);
        }
        if (changedFlags != 0) {
            // Example: disturbEnabled holding true checks the switch. False, a null value, a null
            // LiveData or a null model all leave it unchecked, because safeUnbox turns null into
            // false. This class writes no user toggles back.
            this.mboundView1.setChecked(checked);
        }
    }

    @Override
    public boolean setVariable(int id, Object obj) {
        boolean handled = true;
        // Only variable id 36 is accepted and cast to ZenViewModel; other ids return false and
        // change nothing.
        if (36 == id) {
            setViewModel((ZenViewModel) obj);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(ZenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of variable 36 before scheduling the rebind that reads the new model.
        notifyPropertyChanged(36);
        requestRebind();
    }
}
