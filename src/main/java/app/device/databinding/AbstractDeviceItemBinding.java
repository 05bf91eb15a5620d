/*
 * Holds the resolved child views of one scan-result row and three data references for it. The
 * views arrive already found and are fixed by the constructor. The view model, device client and
 * click listener are plain public fields, and writing one directly runs no code, so it does not by
 * itself trigger a rebind.
 */
package app.device.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.transsion.module.device.bean.LifeHealthDeviceClient;
import com.transsion.module.device.view.adapter.ItemViewClickListener;
import com.transsion.module.device.view.widget.LoadingImageView;
import com.transsion.module.device.viewmodel.DeviceScanViewModel;
import com.transsion.widgetslib.view.OSLoadingView;

/**
 * Holder for a scan result item: view model, device client and click listener, plus eight final
 * child views set once by the constructor.
 */
public abstract class AbstractDeviceItemBinding extends ViewDataBinding {
    /**
     * Starts null and stays so until something assigns it.
     */
    public DeviceScanViewModel mViewModel;
    public LifeHealthDeviceClient mDeviceClient;
    public ItemViewClickListener mClickListener;

    public final View contentView;

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    public final LoadingImageView loadingImage;

    public final OSLoadingView loadingView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView statusText;

    public AbstractDeviceItemBinding(Object _bindingComponent, View _root,
            View contentView,
            FrameLayout frameLayout,
            ImageView imageView,
            LoadingImageView loadingImage,
            OSLoadingView loadingView,
            TextView titleText,
            TextView subtitleText,
            TextView statusText) {
        // ViewDataBinding's third argument is the count of local observable fields the binding can
        // track, and this row has room for one.
        super(_bindingComponent, _root, 1);
        this.contentView = contentView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.loadingImage = loadingImage;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }
}
