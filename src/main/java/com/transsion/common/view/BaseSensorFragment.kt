/*
 * Base fragment that inflates a subclass-supplied view binding and, while that view exists,
 * listens to a hinge-angle sensor and sorts each reading into hingeState. onCreateView creates the
 * binding first, then, if attached to an activity, looks up the sensor on Android R and later,
 * registers this fragment as its listener and seeds hingeState from whether the device is a fold
 * screen. onSensorChanged then overwrites hingeState with each reading. onDestroyView unregisters
 * the listener, sets destroyed and drops the binding, so binding is only usable between these two
 * callbacks.
 */
package com.transsion.common.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.isFoldScreen
import logger.printLog
import androidx.viewbinding.ViewBinding

abstract class BaseSensorFragment<T : ViewBinding> : Fragment(), SensorEventListener {

    /**
     * Set only when an activity is present during onCreateView; while it is null, registering and
     * unregistering do nothing.
     */
    var sensorManager: SensorManager? = null
    /**
     * Stays null below API 30 or when no sensor of the chosen type exists; then no listener is
     * registered and hingeState keeps its seeded value.
     */
    var hingeSensor: Sensor? = null

    // 铰链状态，取值见 HINGE_TOP / HINGE_FOLD / HINGE_FLAT
    @JvmField
    var hingeState = 0

    /**
     * False from each onCreateView and true from onDestroyView onward.
     */
    @JvmField
    var destroyed = false

    private var _binding: T? = null
    /**
     * Throws NullPointerException before the first onCreateView as well.
     */
    val binding: T get() = _binding!!

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Created before the activity block, so binding.root below is non-null even when activity
        // is null and the sensor setup is skipped.
        _binding = createBinding(inflater, container)
        destroyed = false
        activity?.run {
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Sensor.TYPE_HINGE_ANGLE exists from API 30, so older devices skip the lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                hingeSensor = if (KolunDataChanelUtil.isSupportKolun()) {
                    // 设备私有的铰链角度传感器类型
                    sensorManager?.getDefaultSensor(65615)
                } else {
                    sensorManager?.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE)
                }
            }
            printLog(null, "ViewBindingFragment, hingeAngleSensor = $hingeSensor")
            printLog(null, "ViewBindingFragment, orientation = ${resources.configuration?.orientation}")
            // Registers only when a sensor was found.
            hingeSensor?.run {
                sensorManager?.registerListener(
                    this@BaseSensorFragment,
                    hingeSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
                )
            }
            // Starting guess until the first reading: HINGE_FLAT on fold screens, HINGE_TOP
            // otherwise.
            hingeState = if (requireContext().isFoldScreen()) HINGE_FLAT else HINGE_TOP
        }
        return binding.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Unregisters the listener and drops the binding. binding throws until the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering by listener stops every sensor this fragment registered.
        sensorManager?.unregisterListener(this)
        destroyed = true
        _binding = null
    }

    companion object {
        // 不大于15度
        const val HINGE_TOP = 0

        // 15度 ~ 150度
        const val HINGE_FOLD = 1

        // 大于150度
        const val HINGE_FLAT = 2
    }

    /**
     * Final and empty, so subclasses cannot react to accuracy changes.
     */
    final override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // The first value is read as the angle for either sensor type; a null event or null values
        // leaves hingeState unchanged.
        val angle = event?.values?.get(0)
        printLog("ViewBindingFragment", "onSensorChanged: $angle")
        angle?.run {
            // Both bounds fall in the lower bucket: 15 gives HINGE_TOP, 15.5 and 150 give
            // HINGE_FOLD, 150.5 gives HINGE_FLAT.
            hingeState = when {
                angle <= 15 -> HINGE_TOP
                angle > 15 && angle <= 150 -> HINGE_FOLD
                else -> HINGE_FLAT
            }
        }
    }
}
