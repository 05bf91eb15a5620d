/*
 * Decodes Wi-Fi settings from bytes into an SsidInfo. Ten fixed bytes carry the static-IP flag, an
 * IPv4 address, the frequency, the encryption type and two string lengths, and the SSID and
 * password bytes follow them. The Factory's updateExtraSize sets the companion's shared
 * mVariableSize from a two-byte header. The constructor then demands factory.maxSize() bytes, so
 * that call must come first.
 */
package app.ble.message

import app.codec.ByteConverter
import model.StringFormatter
import app.ble.parse.ModelFactory

class SsidInfoModel (
    byteList: List<Byte>
): StringFormatter( obj =  null){

    val ssidInfo:SsidInfo
    init {
        if (byteList.size < factory.maxSize()){
            throw IndexOutOfBoundsException("SsidInfoModel need ${factory.maxSize()} Byte")
        }
        val isNeedSetStaticIp = (byteList[0].toInt() == 1)
        val ip = "${byteList[1].toUByte().toInt()}.${byteList[2].toUByte().toInt()}.${byteList[3].toUByte().toInt()}.${byteList[4].toUByte().toInt()}"
        // Reads a big-endian 16-bit value: bytes 0x01 and 0x02 give 256 + 2 = 258.
        val wifiFrequency = byteList[5].toUByte().toInt().shl(8).or(byteList[6].toUByte().toInt().shl(0))
        val encryptionType = byteList[7]
        val ssidLength = byteList[8].toUByte().toInt()
        val passwordLength = byteList[9].toUByte().toInt()
        // passwordEnd marks where the SSID ends and the password starts. With ssidLength 4 and
        // passwordLength 8, the SSID spans bytes 10..13 and the password spans 14..21.
        val passwordEnd = 10+ssidLength
        val ssid = ByteConverter.bytesToString(byteList.subList(10,passwordEnd))
        val password = ByteConverter.bytesToString(byteList.subList(passwordEnd, passwordEnd+passwordLength))
        ssidInfo = SsidInfo(isNeedSetStaticIp, ip = ip,wifiFrequency,encryptionType,ssid,password)
    }

    override fun toString(): String {
        return "ssidInfo: "+
        "$ssidInfo"
    }

    class Factory: ModelFactory() {
        override fun maxSize() = minSize() + mVariableSize
        override fun minSize() = 10
        override fun headerSize() = 2
        override fun updateExtraSize(byteList: List<Byte>) {
            // The reset comes first, so a header of any other length leaves maxSize at the
            // ten-byte minimum instead of a stale size.
            mVariableSize = 0
            if (byteList.size==headerSize()){
                //要做变更
                // 需要区分大小端
                mVariableSize = byteList[0].toUByte().toInt().shl(0) + byteList[1].toUByte().toInt().shl(0)
            }
        }
        override fun create(list: List<Byte>): StringFormatter {
            return SsidInfoModel(list)
        }

    }
    companion object{
        private var mVariableSize: Int = 0
        val factory = Factory()
    }
}
