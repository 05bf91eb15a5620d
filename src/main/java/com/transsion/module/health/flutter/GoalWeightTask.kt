/*
 * Reads the goal weight from GoalUtil, passing the application context, and returns it to Flutter
 * as the success result.
 */
package com.transsion.module.health.flutter

import android.app.Application
import android.content.Context

import com.transsion.common.utils.GoalUtil

import io.flutter.plugin.common.MethodChannel

suspend fun fetchGoalWeight(
    context: Context,
    result: MethodChannel.Result,
) {
    val goalWeight = GoalUtil.getGoalWeight(context.applicationContext as Application)
    result.success(goalWeight)
}
