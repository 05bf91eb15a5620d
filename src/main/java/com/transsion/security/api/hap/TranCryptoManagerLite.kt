/*
 * Wraps a TranHapCryptoManagerV2Impl in a LoggingHapStore, passing rethrowErrors along, and
 * forwards each TranCryptoManager call to it. exportState, encrypt, listEntries and clearAll each
 * call one delegate method and return its result unchanged, nulls included.
 */
package com.transsion.security.api.hap

import formatting.StringFormatter
import android.content.Context
import app.lazy2.SynchronizedLazy
import com.transsion.security.aosp.hap.base.impl.DaemonCheck
import com.transsion.security.aosp.hap.base.auth.impl.TranHapKeyStoreLite
import com.transsion.security.aosp.hap.base.impl.LoggingHapStore
import com.transsion.security.aosp.hap.base.impl.TranHapCryptoManagerV2Impl
import hyperion.interstore.impl.TranStorePrefs
import manager.TranCryptoManager

internal class TranCryptoManagerLite(context: Context, rethrowErrors: Boolean) : TranCryptoManager {
    // The crypto manager and its key store share one prefs file.
    private val delegate = TranStorePrefs(context, fileName).let { prefs ->
        LoggingHapStore(
            context,
            TranHapCryptoManagerV2Impl(
                context,
                DaemonCheck(),
                StringFormatter(),
                prefs,
                TranHapKeyStoreLite(prefs)
            ),
            rethrowErrors
        )
    }

    override fun exportState(): ByteArray? {
        return delegate.loadPayload()
    }

    override fun encrypt(plaintext: ByteArray): ByteArray? {
        return delegate.transform(plaintext)
    }

    override fun listEntries(): List<String>? {
        return delegate.listEntries()
    }

    override fun clearAll() {
        delegate.reset()
    }

    /**
     * The companion is a SynchronizedLazy built from the constructor reference, and fileName is a
     * compile-time constant.
     */
    companion object: SynchronizedLazy<TranCryptoManager, Context>(::TranCryptoManagerLite) {
        const val fileName = "CryptoStoreLiteV2.hap"
    }
}
