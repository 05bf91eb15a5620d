package com.transsion.module.health.flutter

import com.transsion.common.flutter.FlutterDataUtil

import io.flutter.plugin.common.MethodChannel

/**
 * Each data type builds its pair of callbacks from the same methodChannel. Any type other than the
 * four listed gets no reply at all on result.
 */
suspend fun monthHasDataTask(
    handler: HealthFlutterHandler,
    type: String?,
    monthStr: String,
    result: MethodChannel.Result,
    methodChannel: MethodChannel,
) {
    when (type) {
        "data_weight" -> {
            // monthStr is passed through unchanged. Whatever monthHasX returns is sent as the
            // reply once the call finishes suspending.
            val monthState = FlutterDataUtil.monthHasWeight(
                monthStr,
                handler.weightCallbackOne(methodChannel),
                handler.weightCallbackTwo(methodChannel)
            )
            result.success(monthState)
        }

        "data_step" -> {
            val monthState = FlutterDataUtil.monthHasStep(
                monthStr,
                handler.stepCallbackOne(methodChannel),
                handler.stepCallbackTwo(methodChannel)
            )
            result.success(monthState)
        }

        "data_heart_rate" -> {
            val monthState = FlutterDataUtil.monthHasHeartRate(
                monthStr,
                handler.heartRateCallbackOne(methodChannel),
                handler.heartRateCallbackTwo(methodChannel)
            )
            result.success(monthState)
        }

        "data_sleep" -> {
            val monthState = FlutterDataUtil.monthHasSleep(
                monthStr,
                handler.sleepCallbackOne(methodChannel),
                handler.sleepCallbackTwo(methodChannel)
            )
            result.success(monthState)
        }

        else -> {

        }
    }
}
