/*
 * Holds the fields exchanged during phone cloning and serializes part of them for sending.
 */
package app.ble.message

/**
 * 手机克隆[信息]
 */
data class PhoneCloneInfo(
    val protocolVersion: Int, //协议版本
    val isSupport5G: Boolean, //定义 p2p 通道支持的频率：5G 或者 2.4G,1: 5G, 0: 2.4G
    val androidVersion: Int, //安卓版本
    val brandCode: Int, //定义协议里的品牌 code
    val phoneName: String?,
    val softwareVersion: String?, //app 软件版本
    val phoneUID: String?,
    val ssid: String?,
    val password: String?,
    val rssi: Int, //信号强度
    val success: Boolean, //是否成功
    val reasonCode: Int,
) {

    /**
     * 字节
     *
     * @return
     */
    fun toBytes() = mutableListOf<Byte>().apply {
        // The layout is four one-byte fields, then one length byte each for name, version, UID and
        // password, then those strings in the same order. The ssid, rssi, success and reasonCode
        // fields are not written.
        add(protocolVersion.toByte())
        add(if (isSupport5G) 1 else 0)
        add(androidVersion.toByte())
        add(brandCode.toByte())
        // A null string gives length 0 and adds no bytes. A UTF-8 size above 255 keeps only its
        // low 8 bits, so 300 becomes 44.
        add(phoneName?.toByteArray()?.size?.toByte() ?: 0)
        add(softwareVersion?.toByteArray()?.size?.toByte() ?: 0)
        add(phoneUID?.toByteArray()?.size?.toByte() ?: 0)
        add(password?.toByteArray()?.size?.toByte() ?: 0)
        phoneName?.let { addAll(it.toByteArray().toList()) }
        softwareVersion?.let { addAll(it.toByteArray().toList()) }
        phoneUID?.let { addAll(it.toByteArray().toList()) }
        password?.let { addAll(it.toByteArray().toList()) }
    }.toByteArray()
}
