package formatting

import app.crypto.CryptoSpecs

/**
 * Keeps the newest key version the secure stores may use.
 */
class StringFormatter {
    fun setMaxVersion() {
        maxVersion = CryptoSpecs.specs.keys.maxOrNull() ?: 0
    }

    companion object {
        @Volatile
        var maxVersion = 0
    }
}
