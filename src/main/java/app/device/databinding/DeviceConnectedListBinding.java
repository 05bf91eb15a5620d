/*
 * Binds one HealthDeviceClient to a device card. setDeviceClient stores the client and marks bit
 * 0x1, and invalidateAll marks bit 0x8. executeBindings snapshots and clears these bits under the
 * object lock before it touches any view. Either bit refreshes the per-device transition names,
 * the container and battery visibilities, the state and device images, the battery text and the
 * name, but only bit 0x8 reapplies the horizontal mirroring for right-to-left locales. The
 * container shows only for a present, connected client, and the battery row shows only when
 * connected.
 */
package app.device.databinding;

import android.annotation.SuppressLint;
import android.os.Build.VERSION;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewUtil;
import app.text.TextLogHelper;

import com.transsion.module.device.R;
import com.transsion.module.device.bean.HistoryConnectDeviceEntity;
import com.transsion.module.device.databanding.DataBandingAdapter;
import com.transsion.module.device.view.widget.LoadingImageView;
import com.transsion.module.device.viewmodel.DeviceConnectedListViewModel;
import com.transsion.spi.devicemanager.device.ConnectState;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;

import java.util.Locale;

public final class DeviceConnectedListBinding extends DeviceConnectBinding {

    /**
     * Maps two layout ids to slots 8 and 9 so that mapBindings can place views that carry no
     * binding tag.
     */
    @SuppressLint("RestrictedApi")
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content_container, 8);
        sViewsWithIds.put(R.id.device_rv_history_connected_device, 9);
    }

    /**
     * Bit 0x1 means the client was set and 0x8 means full invalidation; other bits are only added
     * to the local copy inside executeBindings. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public DeviceConnectedListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 10-slot array from the root; slots 8 and 9 come from sViewsWithIds
        // and the rest come from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DeviceConnectedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 6 icon, 1 container, 4 state background, 2 device image, 5 battery
        // container, 9 history list, 7 battery text, 3 name.
        super(bindingComponent, root, (ImageView) bindings[6], (ConstraintLayout) bindings[1], (ImageView) bindings[4],
            (LoadingImageView) bindings[2], (LinearLayout) bindings[5], (RecyclerView) bindings[9], (TextView) bindings[7],
            (TextView) bindings[3]);

        RelativeLayout contentContainer = (RelativeLayout) bindings[8];
        this.deviceIcon.setTag((Object) null);
        this.deviceContainer.setTag((Object) null);
        this.stateBackground.setTag((Object) null);
        this.deviceImage.setTag((Object) null);
        this.batteryContainer.setTag((Object) null);
        this.batteryText.setTag((Object) null);
        this.deviceNameText.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Registers this binding on the root so that DataBindingUtil.getBinding(root) returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a setDeviceClient call during this pass
        // sets its bit again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HealthDeviceClient clientClient = this.client;

        // mirror the images for right-to-left locales
        long layoutFlags = 8L & dirtyFlags;
        // A value of 1 keeps the icon and state background unmirrored, and -1 flips them for
        // right-to-left. It becomes 0 when bit 0x8 is clear, but it is then never applied.
        int imageScaleValue = 1;
        if (layoutFlags != 0L) {
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
            boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
            if (layoutFlags != 0L) {
                dirtyFlags |= rtl ? 0x80L : 0x40L;
            }
            if (rtl) {
                imageScaleValue = -1;
            }
        } else {
            imageScaleValue = 0;
        }
        String stateKey;
        String nameKey;
        String ContainerKey;
        String imageKey;
        String batteryTextKey;
        String iconKey;
        String deviceNameValue;
        int deviceContainerVisible = 0;
        boolean isConnected = false;
        int batteryContainerVisible;
        // Example: a connected client sets the presence flag to 1, isConnected to true and the
        // battery row to VISIBLE. A null client leaves the name, state and MAC null and sets the
        // battery row to GONE.
        if ((dirtyFlags & 0x009L) != 0L) {
            ConnectState state;
            String mac;
            if (clientClient != null) {
                deviceNameValue = clientClient.getDeviceName();
                state = clientClient.getMConnectState();
                mac = clientClient.getMac();
            } else {
                deviceNameValue = null;
                state = null;
                mac = null;
            }
            if (clientClient != null) {
                deviceContainerVisible = 1;
            }

            if ((dirtyFlags & 9) != 0) {
                if (deviceContainerVisible != 0) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            if (state == ConnectState.STATE_CONNECTED) {
                isConnected = true;
            }

            // Transition names join a fixed prefix with the MAC through TextLogHelper.concat; with
            // no client, a null MAC is passed.
            batteryTextKey = TextLogHelper.concat("transition_device_battery_text", mac);
            nameKey = TextLogHelper.concat("transition_device_name", mac);
            stateKey = TextLogHelper.concat("transition_device_state", mac);
            ContainerKey = TextLogHelper.concat("transition_device_battery_container", mac);
            imageKey = TextLogHelper.concat("transition_device_battery_view", mac);
            iconKey = TextLogHelper.concat("transition_device_icon", mac);

            if ((dirtyFlags & 9) != 0) {
                if (isConnected) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
            batteryContainerVisible = isConnected ? View.VISIBLE : View.GONE;
        } else {
            batteryContainerVisible = 0;
            deviceNameValue = null;
            iconKey = null;
            stateKey = null;
            batteryTextKey = null;
            ContainerKey = null;
            imageKey = null;
            nameKey = null;
        }

        // Bit 0x20 is set above only when a client exists, so this step re-reads that client's
        // connection state.
        if ((0x0020L & dirtyFlags) != 0L) {
            ConnectState state;
            if (clientClient != null) {
                state = clientClient.getMConnectState();
            } else {
                state = null;
            }

            isConnected = state == ConnectState.STATE_CONNECTED;
        }

        // Example: a present, connected client gives VISIBLE. A present but disconnected client,
        // or no client, gives GONE, because a zero presence flag forces isConnected to false
        // first.
        if ((dirtyFlags & 9L) != 0L) {
            if (deviceContainerVisible == 0) {
                isConnected = false;
            }
            if ((dirtyFlags & 9L) != 0) {
                if (isConnected) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            if (!isConnected) {
                deviceContainerVisible = View.GONE;
            } else {
                deviceContainerVisible = View.VISIBLE;
            }
        }
        // Mirroring runs only on full invalidation, so a later locale change shows only after
        // another invalidateAll.
        if ((8L & dirtyFlags) != 0L) {
            if (VERSION.SDK_INT >= 11) {
                this.deviceIcon.setScaleX(imageScaleValue);
                this.stateBackground.setScaleX(imageScaleValue);
            }
        }

        if ((dirtyFlags & 9L) != 0) {

            // setTransitionName exists only from API 21, so older devices skip the names.
            if (VERSION.SDK_INT >= 21) {
                this.deviceIcon.setTransitionName(imageKey);
                this.stateBackground.setTransitionName(stateKey);
                this.deviceImage.setTransitionName(iconKey);
                this.batteryContainer.setTransitionName(ContainerKey);
                this.batteryText.setTransitionName(batteryTextKey);
                this.deviceNameText.setTransitionName(nameKey);
            }
            this.deviceContainer.setVisibility(deviceContainerVisible);
            DataBandingAdapter.setDeviceStateBackground(this.stateBackground, clientClient);
            DataBandingAdapter.setDeviceStateImage(this.stateBackground, clientClient);
            DataBandingAdapter.setDeviceImage(this.deviceImage, clientClient);
            DataBandingAdapter.setLoadingImageRect(this.deviceImage, clientClient);
            this.batteryContainer.setVisibility(batteryContainerVisible);
            DataBandingAdapter.setDeviceBatteryText(this.batteryText, clientClient);
            TextViewUtil.setTextIfChanged(this.deviceNameText, deviceNameValue);
        }


    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;

        if (4 == variableId) {
            this.setDeviceClient((HealthDeviceClient) variable);
            variableSet = true;
        } else if (9 == variableId) {
            HistoryConnectDeviceEntity.HistoryConnectDeviceHeadEntity item =
                (HistoryConnectDeviceEntity.HistoryConnectDeviceHeadEntity) variable;
            variableSet = true;
        } else if (40 == variableId) {
            DeviceConnectedListViewModel viewModel = (DeviceConnectedListViewModel) variable;
            variableSet = true;
        }

        return variableSet;
    }

    /**
     * Stores the client, marks bit 0x1 and notifies bindable id 4, then schedules executeBindings
     * through requestRebind.
     */
    @Override
    public final void setDeviceClient(@Nullable HealthDeviceClient client) {
        this.client = client;
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void clearDevice() {
    }

}
