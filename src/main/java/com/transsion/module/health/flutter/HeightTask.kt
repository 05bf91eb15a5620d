/*
 * Reads the height stored under "key_height" from DataStoreUtil, with 170 passed as the default,
 * and returns it to Flutter.
 */
package com.transsion.module.health.flutter

import android.content.Context

import com.transsion.baselib.utils.DataStoreUtil

import io.flutter.plugin.common.MethodChannel

suspend fun fetchHeight(context: Context, result: MethodChannel.Result) {
    val height =
        DataStoreUtil.output(context.applicationContext.applicationContext, "key_height", 170)
    result.success(height)
}
