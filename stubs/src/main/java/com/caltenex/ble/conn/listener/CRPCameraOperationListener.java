// Stand-in for the caltenex watch SDK callback CRPCameraOperationListener.
package com.caltenex.ble.conn.listener;

public interface CRPCameraOperationListener {
    void onTakePhoto();

    void onExitCamera();
}
