/*
 * Base binding for the Device tab. inflate inflates device_fragment_main, optionally adds it to
 * the given container, and returns the concrete binding with no binding component. The view model
 * is assigned through the abstract setViewModel.
 */
package app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.viewmodel.ToggleViewModel;

/**
 * Base of the Device tab binding (device_fragment_main): the scan/add icon over the page
 * container. DeviceLoadingBinding is the implementation.
 */
public abstract class DeviceFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceIvScanDevice;
    @Nullable
    public ToggleViewModel viewModel;

    protected DeviceFragmentBinding(Object bindingComponent, View root, ImageView deviceIvScanDevice) {
        // One observed field: viewModel.offState.
        super(bindingComponent, root, 1);
        this.deviceIvScanDevice = deviceIvScanDevice;
    }

    public abstract void setViewModel(@Nullable ToggleViewModel viewModel);

    @NonNull
    public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflated against root without attaching, so the view takes root's layout params when
        // root is non-null.
        View view = inflater.inflate(R.layout.device_fragment_main, root, false);
        // A null container with attachToRoot true is tolerated: the view is simply not added
        // anywhere.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new DeviceLoadingBinding(view, null);
    }
}
