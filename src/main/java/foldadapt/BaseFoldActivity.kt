/*
 * Tracks the fold posture for every screen built on it. onCreate registers for hinge-angle events
 * from Android R on and seeds mScreenState from whether the device is a fold screen. Each sensor
 * event then maps the angle to a hinge state, and onDestroy unregisters the listener.
 */
package foldadapt

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.isFoldScreen
import com.transsion.common.view.BaseSensorFragment

/**
 * Base of the app's screens, for phones and foldables alike. Follows the hinge angle as
 * BaseSensorFragment does; mScreenState takes its HINGE_TOP / HINGE_FOLD / HINGE_FLAT values.
 */
open class BaseFoldActivity : AppCompatActivity(), SensorEventListener {

    private var sensorManager: SensorManager? = null

    @JvmField
    var mScreenState = BaseSensorFragment.HINGE_TOP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val hingeSensor = if (KolunDataChanelUtil.isSupportKolun()) {
                // Where KolunDataChanelUtil reports support, a non-platform sensor type is
                // requested instead of TYPE_HINGE_ANGLE.
                sensorManager?.getDefaultSensor(65615)
            } else {
                sensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)
            }
            // A device without such a sensor gets no listener, so mScreenState keeps its seeded
            // value.
            hingeSensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
        }
        mScreenState = if (isFoldScreen()) BaseSensorFragment.HINGE_FLAT else BaseSensorFragment.HINGE_TOP
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val angle = event.values[0]
        // The thresholds are in degrees: for example 10 gives HINGE_TOP, 90 gives HINGE_FOLD and
        // 170 gives HINGE_FLAT.
        mScreenState = when {
            angle <= 15 -> BaseSensorFragment.HINGE_TOP
            angle <= 150 -> BaseSensorFragment.HINGE_FOLD
            else -> BaseSensorFragment.HINGE_FLAT
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
