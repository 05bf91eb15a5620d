/*
 * Runs the watch check in a child coroutine, and because coroutineScope waits for that child,
 * invoke returns only after the check finishes.
 */
package com.transsion.module.health.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class WatchConnectedCheckLauncher(
    private val model: HealthViewModel,
) {
    suspend operator fun invoke() {
        coroutineScope {
            launch {
                WatchConnectedCheck(model).invoke()
            }
        }
    }
}
