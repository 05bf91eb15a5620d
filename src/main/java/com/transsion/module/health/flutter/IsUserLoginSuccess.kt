/*
 * Answers a pending channel call with true and can be passed anywhere a () -> Unit callback is
 * expected.
 */
package com.transsion.module.health.flutter

import io.flutter.plugin.common.MethodChannel

internal class IsUserLoginSuccess(private val result:MethodChannel.Result): () -> Unit{
    /**
     * A Flutter Result accepts only one reply, so call this at most once per result.
     */
    override fun invoke() = result.success(true)
}
