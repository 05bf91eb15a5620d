package formatting

/**
 * Keeps the newest key version the secure stores may use.
 */
class StringFormatter {
    fun setMaxVersion() {
        maxVersion = MAX_VERSION
    }

    companion object {
        // The SHA256withECDSA key that the crypto store generates.
        const val MAX_VERSION = 1061

        @Volatile
        var maxVersion = 0
    }
}
