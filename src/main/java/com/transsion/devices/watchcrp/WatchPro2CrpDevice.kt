/*
 * Describes one round CRP-based watch model on the JIELI watch-face platform, with identity
 * strings, nineteen operation codes, bright-screen-period support, and the same eight-slot dial
 * mapping as Watch3. All overrides are constants or pure functions, so there is no state to keep
 * in step.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class WatchPro2CrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x000000030603101012"
    override fun getBrandName(): String = "tecno"
    override fun getDeviceName(): String = "TECNO Watch Pro 2"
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
     * Set to true here, together with Watch1 and Watch3.
     */
    override fun isCanSetBrightScreenPeriod(): Boolean = true
    override fun getWatchFacePlatform(): CRPWatchFaceInfo.WacthFaceType = CRPWatchFaceInfo.WacthFaceType.JIELI

    /**
     * Slot 1 is custom, slots 2 to 7 are built-in dials 0 to 5, and slot 8 is bin; any other slot
     * gives dial_type_other.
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
     * Built-in dial 0 gives 0 + 2 = 2, and getDialIndex of bin gives 8, so both directions agree
     * with getDialEntity for slots 1 to 8.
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
