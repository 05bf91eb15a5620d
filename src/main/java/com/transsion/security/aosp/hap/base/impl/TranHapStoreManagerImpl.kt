package com.transsion.security.aosp.hap.base.impl

import android.content.Context
import com.transsion.security.aosp.hap.base.interstore.TranCipherStore
import formatting.StringFormatter
import kotlinx.coroutines.runBlocking

/**
 * Strings go to the secure store; the persist store is kept beside it for values that must
 * outlive a reset of the secure one.
 */
internal class TranHapStoreManagerImpl(
    context: Context,
    private val daemonCheck: DaemonCheck,
    v2MaxVersionSetter: StringFormatter,
    private val secureStore: TranCipherStore,
    persistStore: TranCipherStore
) {
    init {
        v2MaxVersionSetter.setMaxVersion()
    }

    /**
     * Blocks the calling thread while the value is read.
     */
    fun getString(key: String): String? {
        daemonCheck.check()
        return runBlocking { secureStore.readString(key) }
    }

    fun putString(key: String, value: String) {
        daemonCheck.check()
        runBlocking { secureStore.writeString(key, value) }
    }
}
