/*
 * Describes a CRP watch model with square dial flags, merged media play/pause and the JIELI watch
 * face platform. It maps dial slots to WatchDialEntity both ways: slot 1 is custom, slots 2 to 6
 * are built-in dials 0 to 4, and slot 7 is the bin dial.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPWatchFaceInfo
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

internal class ISWO21CrpDevice : CrpWatchDevice() {
    override fun isCircleDial(): Boolean = false

    override fun isCircleDial2(): Boolean = false

    override fun getBrandName(): String = "Corvia"

    override fun getDeviceName(): String = "Corvia ISW-O21"

    override fun getPid(): String = "0x000000021503101013"
    override fun getOperateList(): ArrayList<Int> {
        return arrayListOf(
            1, 2097152,
            1048576, 128, 64,
            256, 16, 262144,
            8, 1073741824, 512,
            2, 4096, 4,
            16384, 8192, 131072, 32, 65536
        )
    }

    override fun isMediaControlPlayPauseMerge(): Boolean = true

    override fun getDialEntity(dialIndex: Int): WatchDialEntity {
        return when (dialIndex) {
            1 -> WatchDialEntity("dial_type_custom", 0)
            2 -> WatchDialEntity("dial_type_in_watch", 0 + 0)
            3 -> WatchDialEntity("dial_type_in_watch", 0 + 1)
            4 -> WatchDialEntity("dial_type_in_watch", 0 + 2)
            5 -> WatchDialEntity("dial_type_in_watch", 0 + 3)
            6 -> WatchDialEntity("dial_type_in_watch", 0 + 4)
            // Any slot outside 1 to 7, including 0, becomes dial_type_other.
            7 -> WatchDialEntity("dial_type_bin", 0)
            else -> WatchDialEntity("dial_type_other", 0)
        }
    }

    override fun getDialIndex(dialEntity: WatchDialEntity): Int {
        // Offset by 2, so built-in index 4 returns slot 6; any other type returns 0, which
        // getDialEntity turns into dial_type_other.
        return when (dialEntity.dialType) {
            "dial_type_custom" -> 1
            "dial_type_in_watch" -> dialEntity.dialIndex + 2
            "dial_type_bin" -> 7
            else -> 0
        }
    }

    override fun getWatchFacePlatform(): CRPWatchFaceInfo.WacthFaceType? = CRPWatchFaceInfo.WacthFaceType.JIELI
}
