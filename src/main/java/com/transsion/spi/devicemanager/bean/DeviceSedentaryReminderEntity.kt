/*
 * Holds read-only reminder settings for one mac: a period, a step count and a start-to-end hour
 * range.
 */
package com.transsion.spi.devicemanager.bean

data class DeviceSedentaryReminderEntity(
    val mac: String,
    val period: Int,
    val steps: Int,
    val startHour: Int,
    val endHour: Int
) {
    /**
     * Cuts mac to its last five characters in the same way as the quick-view entity, so a shorter
     * mac prints unchanged.
     */
    override fun toString(): String {
        return "DeviceSedentaryReminderEntity[mac: ${
            if(mac.length>5){
                mac.substring(startIndex = mac.length-5)
            }else{
                mac
            }
        }, period: $period, steps: $steps, startHour: $startHour, endHour: $endHour]"
    }
}
