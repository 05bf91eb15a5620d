/*
 * Abstract binding for the device scan screen. It holds the close and status images, the
 * found-device list, a loading view, the status, subtitle and button texts, the button row and the
 * support text. A concrete subclass turns the scan state of its DeviceScanViewModel into
 * visibility and text on these views.
 */
package app.device.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.module.device.viewmodel.DeviceScanViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

public abstract class DeviceScanBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final ImageView ivStatus;
    public final RecyclerView rvDevices;
    public final OSLoadingView loadingView;
    public final TextView tvScan;
    public final TextView tvSubtitle;
    public final TextView tvStatusLeft;
    public final TextView tvStatusRight;
    public final TextView tvButtonText;
    public final LinearLayout llButtons;
    public final TextView tvSupport;
    /**
     * May be null; the subclass then binds every state-driven view as if the scan state were null.
     */
    public DeviceScanViewModel viewModel;
    public DeviceScanBinding(Object _bindingComponent, View _root, ImageView ivClose, ImageView ivStatus, RecyclerView rvDevices, OSLoadingView loadingView, TextView tvScan, TextView tvSubtitle, TextView tvStatusLeft, TextView tvStatusRight, TextView tvButtonText, LinearLayout llButtons, TextView tvSupport) {
        // One observable slot is reserved, matching the single scanState LiveData registered under
        // id 0.
        super(_bindingComponent, _root, 1);
        this.ivClose = ivClose;
        this.ivStatus = ivStatus;
        this.rvDevices = rvDevices;
        this.loadingView = loadingView;
        this.tvScan = tvScan;
        this.tvSubtitle = tvSubtitle;
        this.tvStatusLeft = tvStatusLeft;
        this.tvStatusRight = tvStatusRight;
        this.tvButtonText = tvButtonText;
        this.llButtons = llButtons;
        this.tvSupport = tvSupport;
    }

    public abstract void setViewModel(DeviceScanViewModel viewModel);

    public static final int layoutVersion = 0;
}
