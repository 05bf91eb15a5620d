package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.util.Log

/**
 * Logs each failure of the store below; with rethrowErrors the failure also reaches the caller,
 * otherwise a read gives null and a write is dropped.
 */
internal class LoggingHapStore(
    context: Context,
    private val store: TranHapStoreManagerImpl,
    private val rethrowErrors: Boolean
) {
    private inline fun <T> logged(action: String, fallback: T, block: () -> T): T {
        return try {
            block()
        } catch (e: Exception) {
            Log.e(TAG, "$action failed", e)
            if (rethrowErrors) throw e
            fallback
        }
    }

    fun loadString(key: String): String? = logged("loadString", null) { store.getString(key) }

    fun saveString(key: String, value: String) = logged("saveString", Unit) { store.putString(key, value) }

    private companion object {
        const val TAG = "LoggingHapStore"
    }
}
