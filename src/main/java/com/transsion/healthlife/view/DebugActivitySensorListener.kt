/*
 * Relays each sensor reading to three places: the debug log, the activity's view model status text
 * and the Flutter side. Flutter also receives a countdown time read from a system property.
 * Accuracy changes are only logged.
 */
package com.transsion.healthlife.view

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.os.TranSystemProperties

class DebugActivitySensorListener(private val activity: DebugActivity) : SensorEventListener {

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val tag = activity.tag
        val values = sensorEvent.values
        // Reads values[0] through values[5], so an event with fewer than six values throws here
        // before anything is posted or sent.
        LogUtil.debug(
            tag + "#onSensorChanged values[0]:" + values[0] + ",  values[1]" + values[1] +
                    ",  values[2]" + values[2] + ",  values[3]" + values[3] + ",  values[4]" + values[4] +
                    ",  values[5]" + values[5]
        )
        // postValue hands the text to the LiveData from whatever thread delivers the sensor
        // events.
        activity.mDebugViewModel.statusText.postValue(
            " values[0] = " + values[0] + ",  values[1] = " + values[1] +
                    ",  values[2] = " + values[2] + ",  values[3] = " + values[3] +
                    ",  values[4] = " + values[4] + ",  values[5] = " + values[5]
        )
        // The property is read again on every event, and the string "0" is sent when it is unset.
        val countDownTime = TranSystemProperties.get("ro.vendor.tran.hr_spo2.test_time", "0")
        LogUtil.debug("HeartRateBloodOxygen#registerHeartRateBloodOxygenSensorListener countDownTime:$countDownTime")
        FlutterUtil.sendHeartRateBloodOxygenData(sensorEvent.values, countDownTime)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        LogUtil.debug("${activity.tag}#onAccuracyChanged:$sensor, accuracy:$accuracy")
    }
}
