/*
 * Binds the remote camera page's layout to typed fields. inflate builds the layout, looks up each
 * of the five child views by id under the new root, and hands them with the root to the
 * constructor. getRoot then returns that same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.transsion.module.device.R;
import com.transsion.module.device.utils.AutoFitSurfaceView;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;

/**
 * View binding of the remote camera page: preview, capture and switch buttons, the last picture
 * and the countdown.
 */
public final class DeviceActivityCameraBinding implements ViewBinding {
    public final View rootView;
    public final AutoFitSurfaceView deviceCameraSurface;
    public final ImageView deviceCameraCapture;
    public final ImageView deviceCameraChange;
    public final RoundImageView deviceCameraAlbum;
    public final TextView deviceCountdown;

    public DeviceActivityCameraBinding(View rootView, AutoFitSurfaceView deviceCameraSurface,
            ImageView deviceCameraCapture, ImageView deviceCameraChange, RoundImageView deviceCameraAlbum,
            TextView deviceCountdown) {
        this.rootView = rootView;
        this.deviceCameraSurface = deviceCameraSurface;
        this.deviceCameraCapture = deviceCameraCapture;
        this.deviceCameraChange = deviceCameraChange;
        this.deviceCameraAlbum = deviceCameraAlbum;
        this.deviceCountdown = deviceCountdown;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with a null parent and attach set to false, so the caller must attach
     * the returned root itself.
     */
    public static DeviceActivityCameraBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.device_activity_camera, null, false);
        // findViewById returns null when an id is absent from the layout, and that null lands in
        // the field unchecked.
        return new DeviceActivityCameraBinding(root, root.findViewById(R.id.device_camera_surface),
                root.findViewById(R.id.device_camera_capture), root.findViewById(R.id.device_camera_change),
                root.findViewById(R.id.device_camera_album), root.findViewById(R.id.device_countdown));
    }
}
