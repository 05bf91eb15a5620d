package manager

/**
 * The signature key kept on the device: its certificate, signing with it, and making it.
 */
interface TranCryptoManager {
    fun exportState(): ByteArray?

    fun encrypt(plaintext: ByteArray): ByteArray?

    fun listEntries(): List<String>?

    fun clearAll()
}
