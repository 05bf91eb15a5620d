package com.transsion.common.utils

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with value unless it has already been resumed or cancelled, so a
 * late or repeated SDK callback is dropped.
 */
fun <T> resumeSafely(value: T, continuation: CancellableContinuation<T>) {
    if (continuation.isActive) {
        continuation.resume(value)
    }
}
