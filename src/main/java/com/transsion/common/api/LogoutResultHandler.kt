package com.transsion.common.api

class LogoutResultHandler {
    /**
     * Accepts null because the untyped payload is never read.
     */
    suspend operator fun invoke(value: Any?) {
        // A successful logout result needs no further handling.
    }
}
