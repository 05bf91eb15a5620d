/*
 * Binds a static card shown when no device is connected. It finds the views once and hands the
 * add-device button card to the parent. It has no variables or observed data, so each rebind only
 * clears its dirty flag.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;

@SuppressWarnings("all")
public final class DeviceNoConnectBinding extends CardContentBinding {

    /**
     * Only slot 4 is read from the array; the other mapped views are located but not kept as
     * fields.
     */
    public static final SparseIntArray sViews = new SparseIntArray();
    static {
        sViews.put(R.id.iv_device_no_connect, 1);
        sViews.put(R.id.tv_tips1, 2);
        sViews.put(R.id.tv_tips2, 3);
        sViews.put(R.id.device_btn_add_device, 4);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceNoConnectBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViews));
    }
    private DeviceNoConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 4, the add-device button, becomes the parent's cardAddDevice.
        super(bindingComponent, view
            , (CardView) objArr[4]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // 0x1 is the only bit in use: any rebind request sets it and executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int v) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int id, Object obj) {
        // Reports every variable id as handled without storing the value, so setting a variable
        // changes nothing on screen.
        return true;
    }
}
