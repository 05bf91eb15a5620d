/*
 * Describes one CRP watch model. It sets round dial flags, brand and device names, a product id,
 * an operation list and extra sport function bits. getDialEntity and getDialIndex map dial slot
 * numbers to WatchDialEntity and back, and they undo each other for slots 1 to 6.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

internal class ISW32CrpDevice : CrpWatchDevice() {
    override fun isCircleDial(): Boolean = true

    override fun isCircleDial2(): Boolean = true

    override fun getBrandName(): String = "Corvia"

    override fun getDeviceName(): String = "Corvia ISW-32"

    override fun getPid(): String = "0x000000020f0310100d"
    override fun getOperateList(): ArrayList<Int> {
        return arrayListOf(
            1, 1048576, 128, 64,
            256, 16, 262144,
            8, 1073741824, 512,
            2, 4096, 4,
            16384, 8192, 131072, 32, 65536)
    }

    override fun getDeviceSportFunctions(): Int {
        // Keeps every inherited bit of mSportFunctions and sets bits 0x200 and 0x400 on top.
        return mSportFunctions or 0x200 or 0x400
    }

    /**
     * Slots 2 to 5 become built-in dials 0 to 3, so slot 4 gives index 2; any slot outside 1 to 6
     * becomes dial_type_other.
     */
    override fun getDialEntity(dialIndex: Int): WatchDialEntity {
        return when (dialIndex) {
            1 -> WatchDialEntity("dial_type_custom", 0)
            2 -> WatchDialEntity("dial_type_in_watch", 0 + 0)
            3 -> WatchDialEntity("dial_type_in_watch", 0 + 1)
            4 -> WatchDialEntity("dial_type_in_watch", 0 + 2)
            5 -> WatchDialEntity("dial_type_in_watch", 0 + 3)
            6 -> WatchDialEntity("dial_type_bin", 0)
            else -> WatchDialEntity("dial_type_other", 0)
        }
    }

    override fun getDialIndex(dialEntity: WatchDialEntity): Int {
        // Built-in index 0 maps back to slot 2; unknown types give 0.
        return when (dialEntity.dialType) {
            "dial_type_custom" -> 1
            "dial_type_in_watch" -> dialEntity.dialIndex + 2
            "dial_type_bin" -> 6
            else -> 0
        }
    }
}
