/*
 * Describes one non-round CRP-based watch model through fixed identity strings, supported
 * operation codes, dial and media flags, a bright-screen-period flag, and a slot-to-dial mapping
 * that works in both directions. It does not override getWatchFacePlatform, so whatever the base
 * class returns applies here, and every member is a constant or a pure function.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class Watch1CrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x000000040603101010"
    override fun getBrandName(): String = "infinix"
    override fun getDeviceName(): String = "Infinix Watch 1"
    override fun getOperateList(): ArrayList<Int> = arrayListOf(
            1,
            2097152,
            1048576,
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
     * True here, as on Watch3 and WatchPro2; the other models in this package leave this to the
     * base class.
     */
    override fun isCanSetBrightScreenPeriod(): Boolean = true

    /**
     * Seven slots: 1 is custom, 2 to 6 are built-in dials 0 to 4, and 7 is bin; any other slot
     * becomes dial_type_other.
     */
    override fun getDialEntity(dialIndex: Int): WatchDialEntity {
        return when (dialIndex) {
            1 -> WatchDialEntity("dial_type_custom", 0)
            2 -> WatchDialEntity("dial_type_in_watch", 0)
            3 -> WatchDialEntity("dial_type_in_watch", 1)
            4 -> WatchDialEntity("dial_type_in_watch", 2)
            5 -> WatchDialEntity("dial_type_in_watch", 3)
            6 -> WatchDialEntity("dial_type_in_watch", 4)
            7 -> WatchDialEntity("dial_type_bin", 0)
            else -> WatchDialEntity("dial_type_other", 0)
        }
    }

    /**
     * Built-in dial 0 gives 0 + 2 = 2, matching slot 2 above; unknown types give 0.
     */
    override fun getDialIndex(entity: WatchDialEntity): Int {
        return when (entity.dialType) {
            "dial_type_custom" -> 1
            "dial_type_in_watch" -> entity.dialIndex + 2
            "dial_type_bin" -> 7
            else -> 0
        }
    }
}
