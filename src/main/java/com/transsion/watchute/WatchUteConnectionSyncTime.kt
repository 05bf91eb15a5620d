/*
 * Sends the phone's current local date and time to the connected watch as an eight-byte frame
 * starting with 0xA3, and does nothing when no device is connected.
 */
package com.transsion.watchute

import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import java.util.Calendar

internal suspend fun WatchUteConnection.syncTime() {
    //发起数据同步
    currentDevice?.let {

        BleStateManager.getInstance().startCommand(4)
        val instance = Calendar.getInstance()
        val year = instance[Calendar.YEAR]
        // Calendar index 2 is Calendar.MONTH, which is zero-based, so one is added, giving 1 for
        // January.
        val month = instance[2] + 1
        val day = instance[Calendar.DAY_OF_MONTH]
        val hour = instance[Calendar.HOUR_OF_DAY]
        val minute = instance[Calendar.MINUTE]
        val second = instance[Calendar.SECOND]
        // The year takes two bytes, high then low: year 2030 is 0x07EE, so bytes 1 and 2 get 0x07
        // and 0xEE. Every other field fits in one byte.
        val timeBytes = ByteArray(8)
        timeBytes[0] = 0xA3.toByte()
        // 年的高字节
        timeBytes[1] = ((year and 0xff00) shr 8).toByte()
        // 年的低字节
        timeBytes[2] = (year and 0xff).toByte()
        // 月
        timeBytes[3] = (month and 0xff).toByte()
        // 日
        timeBytes[4] = (day and 0xff).toByte()
        // 时
        timeBytes[5] = (hour and 0xff).toByte()
        // 分
        timeBytes[6] = (minute and 0xff).toByte()
        // 秒
        timeBytes[7] = (second and 0xff).toByte()
        BleCommandWriter.getInstance().write(
            timeBytes
        )
    }
}
