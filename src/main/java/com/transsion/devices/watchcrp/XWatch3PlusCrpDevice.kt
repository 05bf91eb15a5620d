/*
 * Describes one non-round CRP-based watch model on the JIELI watch-face platform, with fixed
 * identity strings, nineteen operation codes, and an eight-slot dial mapping that works in both
 * directions. Unlike Watch3 and WatchPro2, it does not override isCanSetBrightScreenPeriod, so the
 * base class decides that flag. No state is shared and the calls are order-free.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class XWatch3PlusCrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x000000040603101019"
    override fun getBrandName(): String = "infinix"
    override fun getDeviceName(): String = "Infinix XWatch 3 Plus"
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
    /**
     * False even though the dial layout matches the round Watch3 and WatchPro2.
     */
    override fun isCircleDial(): Boolean = false
    override fun isCircleDial2(): Boolean = false
    override fun isMediaControlPlayPauseMerge(): Boolean = true
    override fun getWatchFacePlatform(): CRPWatchFaceInfo.WacthFaceType = CRPWatchFaceInfo.WacthFaceType.JIELI

    /**
     * Slot 1 is custom, slots 2 to 7 are built-in dials 0 to 5, and slot 8 is bin; any other slot,
     * including 0, falls to dial_type_other.
     */
    override fun getDialEntity(dialIndex: Int): WatchDialEntity {
        return when (dialIndex) {
            1 -> WatchDialEntity("dial_type_custom", 0)
            2 -> WatchDialEntity("dial_type_in_watch", 0)
            3 -> WatchDialEntity("dial_type_in_watch", 1)
            4 -> WatchDialEntity("dial_type_in_watch", 2)
            5 -> WatchDialEntity("dial_type_in_watch", 3)
            6 -> WatchDialEntity("dial_type_in_watch", 4)
            7 -> WatchDialEntity("dial_type_in_watch", 5)
            8 -> WatchDialEntity("dial_type_bin", 0)
            else -> WatchDialEntity("dial_type_other", 0)
        }
    }

    /**
     * Built-in dial 3 gives 3 + 2 = 5, and getDialEntity(5) returns built-in dial 3; bin gives 8,
     * and unknown types give 0.
     */
    override fun getDialIndex(entity: WatchDialEntity): Int {
        return when (entity.dialType) {
            "dial_type_custom" -> 1
            "dial_type_in_watch" -> entity.dialIndex + 2
            "dial_type_bin" -> 8
            else -> 0
        }
    }
}
