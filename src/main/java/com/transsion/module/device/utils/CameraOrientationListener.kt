/*
 * Turns raw device orientation events into the rotation, in degrees, that camera frames need to
 * appear upright, and publishes it into a CameraOrientationLiveData. The angle is snapped to the
 * nearest quarter turn, then combined with the sensor mounting angle and the lens direction.
 */
package com.transsion.module.device.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.OrientationEventListener

/**
 * Calculates closest 90-degree orientation to compensate for the device
 * rotation relative to sensor orientation, i.e., allows user to see camera
 * frames with the expected orientation.
 */
class CameraOrientationListener constructor(
    private val characteristics: CameraCharacteristics, liveData: CameraOrientationLiveData,
    context: Context
) :
    OrientationEventListener(context) {
    private val mLiveData: CameraOrientationLiveData = liveData

    override fun onOrientationChanged(orientation: Int) {
        val roundedOrientation: Int
        // Buckets are centred on each quarter turn, so 0..45, 316..359 and the -1 reported when
        // the device lies flat all fall to 0.
        roundedOrientation = when (orientation) {
            in 46..135 -> 1
            in 136..225 -> 2
            in 226..315 -> 3
            else -> 0
        }
        var rotationDegree = 0
        when (roundedOrientation) {
            0 -> rotationDegree = 0
            1 -> rotationDegree = 90
            2 -> rotationDegree = 180
            3 -> rotationDegree = 270
        }
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
        val frontOffset = if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT) 1 else -1
        // Front lenses subtract the device rotation and back lenses add it. For example, a device
        // at 100° snaps to 90, so a back sensor mounted at 90 yields (90+90+360)%360 = 180.
        val newOrientation = (sensorOrientation - rotationDegree * frontOffset + 360) % 360
        // Writes only on change, so observers are not notified again with the same angle.
        if ((mLiveData.value == null || newOrientation != mLiveData.value)) {
            mLiveData.value = newOrientation
        }
    }

}
