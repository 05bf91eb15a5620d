package manager

/**
 * A key-value store for strings kept on the device.
 */
interface TranStoreManager {
    fun getString(key: String): String?

    fun putString(key: String, value: String)
}
