package com.transsion.common.device.utils

import kotlinx.coroutines.delay

object CountDownJob {
    /**
     * Suspends the caller for timeOut milliseconds; cancelling the calling coroutine ends the wait
     * early.
     */
    suspend fun lockWithTimeOut(timeOut: Long) {
        delay(timeOut)
    }
}
