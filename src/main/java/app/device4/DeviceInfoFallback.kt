/*
 * Error fallback that ignores whatever Throwable arrives and returns DialConfigParser's parse of
 * the stored packet with the given device info and a null second argument.
 */
package app.device4

import com.pritezo.melritec.sdk.v2.model.config.FcDeviceInfo
import app.device.parse.DialConfigParser
import ble.packet.Packet

class DeviceInfoFallback(
    val packet: Packet, val deviceInfo: FcDeviceInfo
) : io.reactivex.rxjava3.functions.Function<Throwable, Any> {

    override fun apply(it: Throwable): Any {
        return DialConfigParser.parseDialConfig(packet, null, deviceInfo)
    }
}
