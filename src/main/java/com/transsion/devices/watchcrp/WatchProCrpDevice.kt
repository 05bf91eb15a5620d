/*
 * Describes one non-round CRP-based watch model whose operation-code list comes from
 * OperateFeature rather than a literal list. It leaves media play/pause merging and the watch-face
 * platform to the base class, and it maps dial slots 1 to 8 both ways.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity

class WatchProCrpDevice : CrpWatchDevice() {
    override fun getPid(): String = "0x00000003060310100c"
    override fun getBrandName(): String = "tecno"

    override fun getDeviceName(): String = "TECNO WATCH PRO"

    /**
     * Returns whatever OperateFeature.INSTANCE.totalOperate holds at call time, not a fresh
     * literal list as the other models here do.
     */
    override fun getOperateList(): ArrayList<Int> = OperateFeature.INSTANCE.totalOperate

    override fun isCircleDial(): Boolean = false
    override fun isCircleDial2(): Boolean = false

    /**
     * Slot 1 is custom, slots 2 to 7 are built-in dials 0 to 5, slot 8 is bin, and anything else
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
     * Built-in dial 4 gives 4 + 2 = 6; unknown types give 0.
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
