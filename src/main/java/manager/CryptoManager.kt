package manager

/**
 * Signs with the key kept under one alias, after generateKey has made it.
 */
interface CryptoManager {
    fun sign(input: ByteArray): ByteArray?

    fun aliases(): List<String>

    fun exportKey(): ByteArray?

    fun generateKey()
}
