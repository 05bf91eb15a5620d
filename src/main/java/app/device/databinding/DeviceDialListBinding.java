/*
 * Abstract data-binding base for a dial list row. It keeps the row's RecyclerView plus the dial
 * entity and click listener that a subclass such as DeviceDialCenterBinding fills in setVariable.
 */
package app.device.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.module.device.view.adapter.ItemViewClickListener;

public abstract class DeviceDialListBinding extends ViewDataBinding {
    public com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity mDialEntity;
    public ItemViewClickListener mClickListener;

    public final RecyclerView dialList;

    public DeviceDialListBinding(Object _bindingComponent, View _root, RecyclerView dialList) {
        // Passes zero as the local field count, so no observable fields are registered for this
        // row.
        super(_bindingComponent, _root, 0);
        this.dialList = dialList;
    }
}
