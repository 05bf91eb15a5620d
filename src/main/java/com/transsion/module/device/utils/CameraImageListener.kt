/*
 * Copies each camera frame's first plane into bytes and passes them to Camera2Helper.savePic,
 * mirroring horizontally when sensorOrientation is 270.
 */
package com.transsion.module.device.utils

import android.media.ImageReader

class CameraImageListener(private val helper: Camera2Helper) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        val image = reader.acquireNextImage()
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer[bytes]
        // The bytes are already copied, so the image is closed before saving.
        image.close()
        val mHorizontalMirror = helper.sensorOrientation == 270
        helper.savePic(bytes, mHorizontalMirror)
    }
}
