/*
 * Suspends the calling coroutine 500 milliseconds without blocking its thread.
 */
package com.transsion.devices.watchcrp

import kotlinx.coroutines.delay

suspend fun syncSportDelay5() {
    delay(500)
}
