/*
 * Binds an unbinding row whose root is a single TextView. Setting the click listener (id 3) or the
 * untying entity (id 39) only stores it and marks 0x1 or 0x2. executeBindings acts only on the 0x4
 * bit from invalidateAll and attaches the click callback once. A tap reaches handleClick through
 * the PositionClickListener, which calls the current listener with the current entity, so later
 * changes to either variable take effect without rebinding the view.
 */
package app.device.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.ui.listener.PositionClickListener;
import com.transsion.module.device.bean.HistoryConnectDeviceEntity;
import com.transsion.module.device.view.adapter.ItemViewClickListener;

public final class DeviceUntyingBindingImpl extends DeviceUntyingBinding implements PositionClickListener.ClickHandler {

    public final TextView titleView;
    public final PositionClickListener clickCallback1;

    public DeviceUntyingBindingImpl(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
        // One slot and no id map: the root itself, a TextView, is the only view mapped.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 1
                , null, null));
    }
    private DeviceUntyingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent
            );
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        // Registers this binding on the root under the library's dataBinding tag so it can be
        // looked up from the view.
        root.setTag(R.id.dataBinding, this);
        clickCallback1 = new PositionClickListener(this,  1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 or 39 returns false and leaves both fields unchanged.
        if (3 == variableId) {
            this.mClickListener = (ItemViewClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else if (39 == variableId) {
            this.mUntyingEntity = (HistoryConnectDeviceEntity.HistoryConnectDeviceUntyingEntity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(39);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Neither 0x1 nor 0x2 is tested here, so setting a listener or an entity does no view
        // work.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleView.setOnClickListener(clickCallback1);
        }
    }
    @Override
    public final void handleClick(int callbackId, android.view.View arg0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        ItemViewClickListener clickListener = mClickListener;
        // untyingEntity
        HistoryConnectDeviceEntity.HistoryConnectDeviceUntyingEntity untyingEntity = mUntyingEntity;


        // With no listener the tap is dropped; a null entity is still passed to the listener as
        // null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClick(arg0, untyingEntity);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
