package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import android.util.Log
import manager.CryptoManager

/**
 * Logs each failure of the store below; with rethrowErrors the failure also reaches the caller,
 * otherwise a read gives null and a write is dropped.
 */
internal class LoggingHapStore private constructor(
    private val store: TranHapStoreManagerImpl?,
    private val crypto: CryptoManager?,
    private val rethrowErrors: Boolean
) {
    constructor(context: Context, store: TranHapStoreManagerImpl, rethrowErrors: Boolean) :
        this(store, null, rethrowErrors)

    constructor(context: Context, crypto: CryptoManager, rethrowErrors: Boolean) :
        this(null, crypto, rethrowErrors)

    private inline fun <T> logged(action: String, fallback: T, block: () -> T): T {
        return try {
            block()
        } catch (e: Exception) {
            Log.e(TAG, "$action failed", e)
            if (rethrowErrors) throw e
            fallback
        }
    }

    fun loadString(key: String): String? = logged("loadString", null) { store!!.getString(key) }

    fun saveString(key: String, value: String) = logged("saveString", Unit) { store!!.putString(key, value) }

    fun loadPayload(): ByteArray? = logged("loadPayload", null) { crypto!!.exportKey() }

    fun transform(input: ByteArray): ByteArray? = logged("transform", null) { crypto!!.sign(input) }

    fun listEntries(): List<String>? = logged("listEntries", null) { crypto!!.aliases() }

    fun reset() = logged("reset", Unit) { crypto!!.generateKey() }

    private companion object {
        const val TAG = "LoggingHapStore"
    }
}
