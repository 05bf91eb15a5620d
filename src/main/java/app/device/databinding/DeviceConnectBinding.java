/*
 * Abstract data-binding base for a connected-device card. It keeps the card's views, which a
 * concrete subclass passes in, together with the bindable client whose state drives them.
 * Subclasses implement setDeviceClient to store a client and schedule a rebind, and they also
 * implement clearDevice.
 */
package app.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.module.device.view.widget.LoadingImageView;
import com.transsion.spi.devicemanager.device.HealthDeviceClient;

public abstract class DeviceConnectBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * Bindable device client read by DeviceConnectedListBinding.executeBindings, where a null
     * client hides the card container and clears the name.
     */
    @Bindable
    public HealthDeviceClient client;
    @NonNull
    public final ImageView deviceIcon;
    @NonNull
    public final ConstraintLayout deviceContainer;
    @NonNull
    public final ImageView stateBackground;
    @NonNull
    public final LoadingImageView deviceImage;
    @NonNull
    public final LinearLayout batteryContainer;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final TextView batteryText;
    @NonNull
    public final TextView deviceNameText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DeviceConnectBinding(Object bindingComponent, @NonNull View view, ImageView deviceIcon,
        ConstraintLayout deviceContainer, ImageView stateBackground,
        LoadingImageView deviceImage, LinearLayout batteryContainer, RecyclerView historyList,
        TextView batteryText, TextView deviceNameText) {
        // The 0 is ViewDataBinding's count of observable local fields, so this layout tracks no
        // LiveData or observable, and onFieldChange is never fed by registrations.
        super(bindingComponent, view, 0);
        this.deviceIcon = deviceIcon;
        this.deviceContainer = deviceContainer;
        this.stateBackground = stateBackground;
        this.deviceImage = deviceImage;
        this.batteryContainer = batteryContainer;
        this.historyList = historyList;
        this.batteryText = batteryText;
        this.deviceNameText = deviceNameText;
    }

    public abstract void setDeviceClient(HealthDeviceClient client);

    public abstract void clearDevice();

}
