/*
 * Gets the recommended step count from FlutterDataUtil for the given context and returns it to
 * Flutter.
 */
package com.transsion.module.health.flutter

import android.content.Context

import com.transsion.common.flutter.FlutterDataUtil

import io.flutter.plugin.common.MethodChannel

suspend fun fetchRecommendStep(context: Context, result: MethodChannel.Result) {
    val recommendStep = FlutterDataUtil.getRecommendStep(context)
    result.success(recommendStep)
}
