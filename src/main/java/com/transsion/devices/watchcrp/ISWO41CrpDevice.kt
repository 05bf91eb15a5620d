/*
 * Describes one round CRP-based watch model to the device layer through fixed identity strings, a
 * list of supported operation codes, dial-shape and media flags, the watch-face platform, and a
 * two-way mapping between flat dial slot numbers and WatchDialEntity values. Every override
 * returns a constant or a pure function of its argument, so no state is shared and the calls can
 * come in any order.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class ISWO41CrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x000000021503101015"
    override fun getBrandName(): String = "itel"
    override fun getDeviceName(): String = "itel ISW-O41"
    /**
     * Nineteen codes, the same values in the same order as Watch1, Watch3, WatchPro2 and both
     * XWatch 3 models.
     */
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
    override fun isCircleDial(): Boolean = true
    override fun isCircleDial2(): Boolean = false
    override fun isMediaControlPlayPauseMerge(): Boolean = true
    override fun getWatchFacePlatform(): CRPWatchFaceInfo.WacthFaceType = CRPWatchFaceInfo.WacthFaceType.JIELI

    /**
     * Slot 1 is the custom dial, slots 2 to 6 are built-in dials 0 to 4, and slot 7 is the bin
     * dial; any other slot, including 0 or a negative number, falls through to dial_type_other.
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
     * Reverses getDialEntity: built-in dial 3 gives 3 + 2 = 5, and getDialEntity(5) returns
     * built-in dial 3; dial_type_other and any unknown type give 0.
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
