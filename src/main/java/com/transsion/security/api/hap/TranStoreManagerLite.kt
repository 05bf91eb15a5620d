/*
 * Wraps a TranHapStoreManagerImpl in a LoggingHapStore, passing rethrowErrors along, and exposes
 * TranStoreManager as string get and put. getString returns whatever loadString gives, null
 * included.
 */
package com.transsion.security.api.hap

import formatting.StringFormatter
import android.content.Context
import app.lazy2.SynchronizedLazy
import com.transsion.security.aosp.hap.base.impl.DaemonCheck
import com.transsion.security.aosp.hap.base.impl.LoggingHapStore
import com.transsion.security.aosp.hap.base.impl.TranHapStoreManagerImpl
import com.transsion.security.aosp.hap.base.interstore.TranCipherStore
import hyperion.interstore.impl.TranStorePrefs
import manager.TranStoreManager

internal class TranStoreManagerLite(context: Context, rethrowErrors: Boolean) : TranStoreManager {
    /**
     * This delegate is public and opens two prefs files, secureFileName and persistFileName, each
     * wrapped in its own TranCipherStore. Keep them in this order, since the constructor takes
     * them by position.
     */
    val delegate = LoggingHapStore(
        context,
        TranHapStoreManagerImpl(
            context,
            DaemonCheck(),
            StringFormatter(),
            TranCipherStore(TranStorePrefs(context, secureFileName)),
            TranCipherStore(TranStorePrefs(context, persistFileName)),
        ),
        rethrowErrors
    )

    override fun getString(key: String): String? {
        return delegate.loadString(key)
    }

    override fun putString(key: String, value: String) {
        delegate.saveString(key, value)
    }

    /**
     * The companion is a SynchronizedLazy built from the constructor reference.
     */
    companion object: SynchronizedLazy<TranStoreManager, Context>(::TranStoreManagerLite) {
            const val secureFileName = "SecureStoreLite.hap"
            const val persistFileName = "PersistStoreLite.hap"
    }
}
