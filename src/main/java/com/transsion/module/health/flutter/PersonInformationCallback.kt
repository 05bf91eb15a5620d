/*
 * Turns a four-value profile callback of gender, height, weight and birthday into a single JSON
 * string reply to Flutter, serialized with the handler's Gson.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel

internal class PersonInformationCallback(
    private val result: MethodChannel.Result,
    private val handler: HealthFlutterHandler
) : (Int, Int, Float, Long) -> Unit {

    override fun invoke(
        gender: Int,
        height: Int,
        weight: Float,
        birthday: Long
    ) {
        val resultMap = mapOf(
            "gender" to gender,
            "height" to height,
            "weight" to weight,
            "birthday" to birthday
        )
        // Flutter receives JSON text here, not a channel map.
        result.success(handler.gson.toJson(resultMap))
    }
}
