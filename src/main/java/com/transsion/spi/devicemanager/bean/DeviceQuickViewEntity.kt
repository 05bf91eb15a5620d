/*
 * Holds one device's mac and a start-to-end time window, and is Serializable so it can be passed
 * as a whole.
 */
package com.transsion.spi.devicemanager.bean

import java.io.Serializable

data class DeviceQuickViewEntity(
    var mac: String,
    var startHour: Int,
    var startMinute: Int,
    var endHour: Int,
    var endMinute: Int
) : Serializable {

    /**
     * Prints only the last five characters of mac, so "AA:BB:CC:DD:EE:FF" shows as "EE:FF". A mac
     * of five or fewer characters prints whole.
     */
    override fun toString(): String {
        return "DeviceQuickViewEntity[mac: ${
            if(mac.length>5){
                mac.substring(startIndex = mac.length-5)
            }else{
                mac
            }
        }, startHour: $startHour, startMinute: $startMinute, endHour: $endHour, endMinute: $endMinute]"
    }

}
