/*
 * Relays the watch's camera events to the connection's registered camera listeners. An exit event
 * goes to every listener. A take-photo request reaches each listener's takePicture only when at
 * least one listener exists and the app is in the foreground. Otherwise it shows a camera
 * notification through DeviceUtil.
 */
package com.transsion.devices.watchcrp;

import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.transsion.common.utils.DeviceUtil;
import com.transsion.common.utils.LogUtil;
import com.transsion.spi.device.IDeviceCameraListener;

public final class CameraOperationListener implements CRPCameraOperationListener {
    public final CrpWatchConnection connection;

    public CameraOperationListener(CrpWatchConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onExitCamera() {
        LogUtil.INSTANCE.verbose(connection.getLogTag() + ", onExitCamera");
        for (IDeviceCameraListener cameraListener : connection.getCameraListeners()) {
            cameraListener.exitCamera();
        }
    }

    @Override
    public final void onTakePhoto() {
        // With no listeners, or with the app in the background, the photo request becomes a
        // notification instead of a capture.
        if (connection.getCameraListeners().isEmpty() || !DeviceUtil.INSTANCE.isAppForeground(CrpWatchConnection.Companion.getApplication())) {
            //通知手机拉起相机
            LogUtil.INSTANCE.verbose(connection.getLogTag() + ", setCameraOperationListener() pull camera");
            DeviceUtil.INSTANCE.showCameraNotification(CrpWatchConnection.Companion.getApplication());
        } else {
            LogUtil.INSTANCE.verbose(connection.getLogTag() + ", setCameraOperationListener() take picture");
            for (IDeviceCameraListener cameraListener : connection.getCameraListeners()) {
                cameraListener.takePicture();
            }
        }
    }
}
