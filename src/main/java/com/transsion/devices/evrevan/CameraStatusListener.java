/*
 * Turns camera status reports from the watch into actions on the phone camera held in
 * EvreVanConnection.cameraListener. A successful open is ignored. A take-photo report fires the
 * shutter when a camera listener exists and the app is in the foreground. Close or any other
 * status asks the camera listener to exit.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.DeviceUtil;
import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.model.enums.ECameraStatus;

import app.text.TextLogHelper;

public final class CameraStatusListener implements ICameraDataListener {
    @Override
    public void OnCameraDataChange(ECameraStatus eCameraStatus) {
        LogUtil logUtil = LogUtil.INSTANCE;
        TextLogHelper.printConcat("EvreVanConnection#switchCameraView, status: ", eCameraStatus.name(), logUtil);
        switch (eCameraStatus) {
            case OPEN_SUCCESS:
                return;
            case CLOSE_SUCCESS:
            // CLOSE_SUCCESS shares the default branch, so any status not listed here also closes
            // the camera.
            default:
                if (EvreVanConnection.cameraListener != null) {
                    EvreVanConnection.cameraListener.exitCamera();
                    return;
                }
                return;
            case TAKEPHOTO_CAN:
                if (EvreVanConnection.cameraListener != null && DeviceUtil.INSTANCE.isAppForeground(EvreVanConnection.INSTANCE.getMContext())) {
                    if (EvreVanConnection.cameraListener != null) {
                        EvreVanConnection.cameraListener.takePicture();
                        return;
                    }
                    return;
                } else {
                    LogUtil.verbose("EvreVanConnection, setCameraOperationListener() pull camera");
                    DeviceUtil.INSTANCE.showCameraNotification(EvreVanConnection.INSTANCE.getMContext());
                    return;
                }
        }
    }
}
