/*
 * Joins, with " , ", the names of online devices from every IDeviceManagerSpi implementation whose
 * hex health-feature mask shares a bit with flags.
 */
package com.transsion.module.health.utils

import com.transsion.spi.devicemanager.IDeviceManagerSpi
import java.util.ServiceLoader

object DataUtil {
    suspend fun getSupportDevices(flags: Int): String {
        var isFirst = true
        val result = StringBuilder()
        for(serviceImpl in ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader)){
            val list = serviceImpl.getOnlineSupportBrandDeviceList()
            list.forEach { d ->
                val feature = d.healthFeature?: "0"
                // A missing feature becomes "0" and never matches. A feature that fails to parse,
                // such as non-hex text or a value above Int.MAX_VALUE, silently skips the device.
                try {
                    val hex = feature.replace("0x", "")
                    val featureValue = hex.toInt(16)
                    // For example, "0x05" parses to 5, and with flags 4, 5 and 4 gives 4, so the
                    // device is listed.
                    if ((featureValue and flags) > 0) {
                        if (!isFirst) {
                            result.append(" , ")
                        } else {
                            isFirst = false
                        }
                        result.append(d.deviceName)
                    }
                } catch (_: Throwable) {
                }
            }
        }
        return result.toString()
    }
}
