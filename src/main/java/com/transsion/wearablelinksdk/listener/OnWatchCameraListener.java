/*
 * Four no-argument callbacks: enter the camera view, exit the camera, take a picture, exchange the
 * camera.
 */
package com.transsion.wearablelinksdk.listener;

public interface OnWatchCameraListener {

    void phoneEnterCameraView();

    void exitCamera();

    void takePicture();

    void exchangeCamera();
}
