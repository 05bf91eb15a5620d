/*
 * Abstract data-binding base for a device function list item. It holds the nine views of the row,
 * which a generated subclass passes in, plus the function entity, click listener and
 * connected-list view model that a subclass stores when those variables are set. Only references
 * are kept here; reading the entity into the views is left to the subclass's binding code.
 */
package app.device.databinding;

import androidx.databinding.ViewDataBinding;

import com.transsion.widgetslib.view.OSLoadingView;

public abstract class AbstractDeviceFunctionItemBinding extends ViewDataBinding {
    public com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity mFunctionEntity;
    public com.transsion.module.device.view.adapter.ItemViewClickListener mClickListener;

    public final android.view.View backgroundView;

    public final android.view.View iconView;

    public final android.view.View arrowView;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final android.widget.ImageView statusIcon;

    public final android.widget.ImageView connectIcon;

    public final OSLoadingView loadingView;

    public final android.widget.Switch switchView;

    public com.transsion.module.device.viewmodel.DeviceConnectedListViewModel mViewModel;

    public AbstractDeviceFunctionItemBinding(Object _bindingComponent, android.view.View _root,
            android.view.View backgroundView,
            android.view.View iconView,
            android.view.View arrowView,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText,
            android.widget.ImageView statusIcon,
            android.widget.ImageView connectIcon,
            OSLoadingView loadingView,
            android.widget.Switch switchView) {
        // The 3 is the local observable field count handed to ViewDataBinding, so a subclass may
        // register fields with ids 0 to 2 and receive them in onFieldChange.
        super(_bindingComponent, _root, 3);
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.connectIcon = connectIcon;
        this.loadingView = loadingView;
        this.switchView = switchView;
    }
}
