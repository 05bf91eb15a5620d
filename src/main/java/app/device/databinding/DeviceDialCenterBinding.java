/*
 * Binds a dial-center row to a device dial entity and an item click listener. When the entity
 * changes, executeBindings reads the entity's health device client and that client's connect
 * state. Unless the state is STATE_CONNECTED, it dims the row to 0.3 alpha and makes the header
 * unclickable. A tap on the header reaches handleClick through the single PositionClickListener,
 * which passes the entity to the current listener. Change bits are 0x1 for the entity, 0x2 for the
 * listener and 0x4 after invalidateAll.
 */
package app.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import com.transsion.module.device.R;
import com.transsion.module.device.bean.HistoryConnectDeviceEntity;
import com.transsion.module.device.view.adapter.ItemViewClickListener;
import com.transsion.spi.devicemanager.device.ConnectState;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;

public final class DeviceDialCenterBinding extends DeviceDialListBinding implements PositionClickListener.ClickHandler  {

    /**
     * Views without binding expressions map to slots 2 to 6; slot 0, the root, and slot 1, the
     * header, are filled from the layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_iv_dial_center, 2);
        sViewsWithIds.put(R.id.device_tv_dial_center, 3);
        sViewsWithIds.put(R.id.device_tv_dial_center_edit, 4);
        sViewsWithIds.put(R.id.device_iv_next, 5);
        sViewsWithIds.put(R.id.device_rv_dial_center, 6);
    }
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout mboundView1;
    public final PositionClickListener dialClickListener;

    public DeviceDialCenterBinding(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 7 is the bindings array size, covering slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DeviceDialCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        ImageView dialCenterIcon = (ImageView) bindings[2];
        ImageView nextIcon = (ImageView) bindings[5];
        TextView dialCenterText = (TextView) bindings[3];
        TextView dialCenterEditText = (TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is the only callback id here, and handleClick does not check the id.
        dialClickListener = new PositionClickListener(this,  1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones and this call replaces it with 0x4. Although
                // executeBindings tests the mask 0x5, the 0x4 bit alone is enough for a full pass
                // to recompute alpha and clickability.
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
        // Id 6 stores the dial entity and sets 0x1, id 3 stores the click listener and sets 0x2,
        // and other ids return false.
        if (6 == variableId) {
            this.mDialEntity = (HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        }
        else if (3 == variableId) {
            this.mClickListener = (ItemViewClickListener) variable;
            synchronized(this) {
                // 0x2 is outside the 0x5 mask, so a new listener changes no view. It still takes
                // effect because handleClick reads mClickListener when the tap happens.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity dialEntity = mDialEntity;
        boolean dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNull = false;
        float dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNullViewMboundView0AndroidAlpha10AndroidAlpha03f = 0;

        // Runs on a new entity (0x1) or an invalidation (0x4). A null entity, null client or null
        // state all compare unequal to STATE_CONNECTED, so the row is then treated as
        // disconnected.
        if ((dirtyFlags & 0x5L) != 0) {
                HealthDeviceClient dialEntityHealthDeviceClient = null;
                ConnectState dialEntityHealthDeviceClientConnectState = null;

                if (dialEntity != null) {
                    // read dialEntity.healthDeviceClient
                    dialEntityHealthDeviceClient = dialEntity.getMHealthDeviceClient();
                }
                if (dialEntityHealthDeviceClient != null) {
                    // read dialEntity.healthDeviceClient.connectState
                    dialEntityHealthDeviceClientConnectState = dialEntityHealthDeviceClient.getMConnectState();
                }

                // read dialEntity.healthDeviceClient.connectState == ConnectState.STATE_CONNECTED
                dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNull = (dialEntityHealthDeviceClientConnectState) == (ConnectState.STATE_CONNECTED);
                // As in the alarm binding, 0x10 and 0x8 are set only in the local dirtyFlags copy
                // to mark which branch was taken.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read dialEntity.healthDeviceClient.connectState == ConnectState.STATE_CONNECTED ? 1.0f : 0.3f
                dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNullViewMboundView0AndroidAlpha10AndroidAlpha03f = ((dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNull) ? (1.0f) : (0.3f));
        }
        // Worked case: a connected client gives alpha 1.0 and a clickable header, while any other
        // state, including a missing client, gives alpha 0.3 and a header that ignores taps.
        if ((dirtyFlags & 0x5L) != 0) {

            // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNullViewMboundView0AndroidAlpha10AndroidAlpha03f);
            }
            // setOnClickListener makes a view clickable, so setClickable must follow it; in the
            // other order a disconnected header would become clickable again.
            this.mboundView1.setOnClickListener(dialClickListener);
            this.mboundView1.setClickable(dialEntityHealthDeviceClientConnectStateStateConnectedJavaLangObjectNull);
        }
    }
    /**
     * Both fields are read into locals when the tap happens. With no listener the tap is dropped,
     * and a null entity is passed through as null.
     */
    @Override
    public final void handleClick(int callbackId, android.view.View arg) {
        // localize variables for thread safety
        // dialEntity
        HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity dialEntity = mDialEntity;
        // clickListener
        com.transsion.module.device.view.adapter.ItemViewClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onClick(arg, dialEntity);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
