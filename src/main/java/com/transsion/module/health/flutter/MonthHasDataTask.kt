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
                { LogShowDialogTrue(handler, methodChannel)() },
                { LogShowDialogFalse(handler, methodChannel)() }
            )
            result.success(monthState)
        }

        "data_step" -> {
            val monthState = FlutterDataUtil.monthHasStep(
                monthStr,
                { ShowDialogTrueOnDispatcher(handler, methodChannel)() },
                { ShowDialogFalseOnDispatcher(handler, methodChannel)() }
            )
            result.success(monthState)
        }

        "data_heart_rate" -> {
            val monthState = FlutterDataUtil.monthHasHeartRate(
                monthStr,
                { handler.showDialogForHeartRate(methodChannel) },
                { handler.hideDialogForHeartRate(methodChannel) }
            )
            result.success(monthState)
        }

        "data_sleep" -> {
            val monthState = FlutterDataUtil.monthHasSleep(
                monthStr,
                { handler.showDialogForSleep(methodChannel) },
                { handler.hideDialogForSleep(methodChannel) }
            )
            result.success(monthState)
        }

        else -> {

        }
    }
}
