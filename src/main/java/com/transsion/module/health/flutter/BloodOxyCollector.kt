/*
 * Logs each blood-oxygen value and tells Flutter over the main channel, if one exists, that
 * measurement succeeded; the value itself is not sent.
 */
package com.transsion.module.health.flutter

import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil

internal suspend fun bloodOxyCollector(value: Int) {
    LogUtil.i("getBloodOxyMeasureResulFlow $value")
    FlutterUtil.mainChannel?.invokeMethod("measure_blood_oxygen_success", null)
}
