/*
 * Sends the string map to the Dart side as an "update_user" channel call, with no reply handler
 * registered.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel

internal class HandleLoginGetUserUpdate(
    private val methodChannel: MethodChannel,
    private val map: Map<String, String>,
) {
    suspend operator fun invoke() = methodChannel.invokeMethod("update_user", map)
}
