/*
 * Describes one non-round CRP-based watch model with fixed identity strings, a shorter
 * operation-code list, and a dial layout that puts the built-in dials before the custom and bin
 * dials. All members are constants or pure mappings with no shared state.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class Watch2CrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x000000030601001009"
    override fun getBrandName(): String = "tecno"
    override fun getDeviceName(): String = "TECNO Watch 2"
    /**
     * Seventeen codes: the list used by the other explicit models, minus 2097152 and 1048576.
     */
    override fun getOperateList(): ArrayList<Int> = arrayListOf(
            1,
            128,
            64,
            256,
            16,
            262144,
            8,
            1073741824,
            512,
            2,
            4096,
            4,
            16384,
            8192,
            131072,
            32,
            65536,
        )
    override fun isCircleDial(): Boolean = false
    override fun isCircleDial2(): Boolean = false
    override fun isMediaControlPlayPauseMerge(): Boolean = true

    /**
     * Slots 1 to 3 are built-in dials 0 to 2, slot 4 is custom, and slot 5 is bin, so built-in
     * dials use an offset of 1 here instead of 2.
     */
    override fun getDialEntity(dialIndex: Int): WatchDialEntity {
        return when (dialIndex) {
            1 -> WatchDialEntity("dial_type_in_watch", 0)
            2 -> WatchDialEntity("dial_type_in_watch", 1)
            3 -> WatchDialEntity("dial_type_in_watch", 2)
            4 -> WatchDialEntity("dial_type_custom", 0)
            5 -> WatchDialEntity("dial_type_bin", 0)
            else -> WatchDialEntity("dial_type_other", 0)
        }
    }

    /**
     * Built-in dial 2 gives 2 + 1 = 3, and getDialEntity(3) returns it; unknown types give 0.
     */
    override fun getDialIndex(entity: WatchDialEntity): Int {
        return when (entity.dialType) {
            "dial_type_custom" -> 4
            "dial_type_in_watch" -> entity.dialIndex + 1
            "dial_type_bin" -> 5
            else -> 0
        }
    }
}
