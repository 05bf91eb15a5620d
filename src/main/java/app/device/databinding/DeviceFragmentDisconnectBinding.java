/*
 * Binding for the disconnected-device page. The public constructor has mapBindings fill an array
 * from the root by the slots in sViewsWithIds, and the private constructor casts slots 1 to 4 into
 * the four view fields, which stay fixed afterwards. Every binding hook is a no-op, so the binding
 * never has pending work.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;

/**
 * Binding of the disconnected-device page: the last device's image and name, and the reconnect and
 * unbind buttons. Nothing is bound to data.
 */
public final class DeviceFragmentDisconnectBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root, so the four ids use slots 1 to 4 and 5 is the array size. A new id needs
     * both its own slot and a larger size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_device_img, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
        sViewsWithIds.put(R.id.device_btn_relink_device, 3);
        sViewsWithIds.put(R.id.device_btn_del_device, 4);
    }

    @NonNull
    public final ImageView ivDeviceImg;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final View deviceBtnRelinkDevice;
    @NonNull
    public final View deviceBtnDelDevice;

    public DeviceFragmentDisconnectBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeviceFragmentDisconnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivDeviceImg = (ImageView) bindings[1];
        this.tvDeviceName = (TextView) bindings[2];
        this.deviceBtnRelinkDevice = (View) bindings[3];
        this.deviceBtnDelDevice = (View) bindings[4];
        // Tagging the root lets the binding be recovered from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is declined.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
