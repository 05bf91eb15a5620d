/*
 * Describes one round CRP-based watch model with fixed identity strings, nineteen supported
 * operation codes, and a seven-slot dial mapping. It is the only model here that picks the DEFAULT
 * watch-face platform instead of JIELI. Every member is a constant or a pure function, so call
 * order does not matter.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class XWatch3GTCrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x00000004060310101a"
    override fun getBrandName(): String = "infinix"
    override fun getDeviceName(): String = "Infinix XWatch 3 GT"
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
    /**
     * DEFAULT here, while ISWO41, Watch3, WatchPro2 and XWatch3Plus return JIELI.
     */
    override fun getWatchFacePlatform(): CRPWatchFaceInfo.WacthFaceType = CRPWatchFaceInfo.WacthFaceType.DEFAULT

    /**
     * Same layout as ISWO41: slot 1 is custom, slots 2 to 6 are built-in dials 0 to 4, and slot 7
     * is bin; other slots give dial_type_other.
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
     * Built-in dial 1 gives 1 + 2 = 3, and getDialEntity(3) gives it back; dial_type_other and
     * unknown types give 0.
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
