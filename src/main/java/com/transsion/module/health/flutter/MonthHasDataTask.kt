/*
 * Tells Flutter whether a month has recorded data of a given type, and gives each month check a
 * pair of callbacks that send a "show_dialog" message back over the channel. monthHasDataTask
 * picks one FlutterDataUtil check by the type string, passes it monthStr and the two callbacks,
 * and returns the check's result through result.success. For heart rate and sleep, the callbacks
 * are the extension functions below. Each of these switches to the handler's dispatcher before
 * invoking "show_dialog" with true or false.
 */
package com.transsion.module.health.flutter

import com.transsion.common.flutter.FlutterDataUtil

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.withContext

suspend fun monthHasDataTask(
    handler: HealthFlutterHandler,
    type: String?,
    monthStr: String,
    result: MethodChannel.Result,
    methodChannel: MethodChannel,
) {
    // The type string picks which FlutterDataUtil check runs; a null or unrecognised type falls to
    // else, where no check runs.
    when (type) {
        "data_weight" -> {
            // The weight and step callbacks build objects from handler and methodChannel and
            // invoke them at once, rather than calling the extension functions below.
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

internal suspend fun HealthFlutterHandler.showDialogForHeartRate(methodChannel: MethodChannel) {
    // withContext suspends the caller until the invoke on the handler's dispatcher has returned.
    withContext(dispatcher) {
        methodChannel.invokeMethod("show_dialog", true)
    }
}

internal suspend fun HealthFlutterHandler.hideDialogForHeartRate(methodChannel: MethodChannel) {
    withContext(dispatcher) {
        // Same "show_dialog" method as showDialogForHeartRate, with false instead of true.
        methodChannel.invokeMethod("show_dialog", false)
    }
}

internal suspend fun HealthFlutterHandler.showDialogForSleep(methodChannel: MethodChannel) {
    withContext(dispatcher) {
        methodChannel.invokeMethod("show_dialog", true)
    }
}

internal suspend fun HealthFlutterHandler.hideDialogForSleep(methodChannel: MethodChannel) {
    withContext(dispatcher) {
        // Sends false on "show_dialog", the same method and argument as hideDialogForHeartRate.
        methodChannel.invokeMethod("show_dialog", false)
    }
}
