/*
 * Holds decoded Wi-Fi settings, with ip filled by SsidInfoModel as dotted-decimal text built from
 * four unsigned bytes.
 */
package app.ble.message

data class SsidInfo(
    val isNeedSetStaticIp: Boolean, //是否需要设置静态IP
    val ip:String,
    val wifiFrequency:Int, //WIFI频段
    val encryptionType:Byte, //加密类型
    val ssid: String,
    val password: String
)
