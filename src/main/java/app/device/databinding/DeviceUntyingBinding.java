/*
 * Abstract data-binding base for an unbinding row. It holds the untying entity and click listener
 * that the subclass sets, and declares no views of its own.
 */
package app.device.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.view.adapter.ItemViewClickListener;

public abstract class DeviceUntyingBinding extends ViewDataBinding {
    public com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceUntyingEntity mUntyingEntity;
    public ItemViewClickListener mClickListener;

    /**
     * Takes the root first and the binding component second, the reverse of the order it passes
     * them to the super constructor.
     */
    public DeviceUntyingBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
