/*
 * Exposes the compensated camera rotation as observable data and owns the listener that writes it.
 * Orientation events are received only while the data has an active observer: they start in
 * onActive and stop in onInactive.
 */
package com.transsion.module.device.utils

import android.hardware.camera2.CameraCharacteristics
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

class CameraOrientationLiveData constructor(context: AppCompatActivity, characteristics: CameraCharacteristics) :
    MutableLiveData<Int?>() {
    private val orientationListener: CameraOrientationListener =
        CameraOrientationListener(characteristics, this, context.applicationContext)

    override fun onActive() {
        orientationListener.enable()
    }

    override fun onInactive() {
        orientationListener.disable()
    }
}
