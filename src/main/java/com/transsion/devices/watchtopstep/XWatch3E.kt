/*
 * Describes one watch model for the device framework: a fixed name, feature flags, an operation
 * list, a product id, dial capabilities and the health-device implementation. The health device is
 * one lazily created WatchDeviceImpl kept in ByteConverter.watchDevice, shared by every caller of
 * createHealthDevice. Dial conversions map between the SDK's WatchDialBean and the app's
 * WatchDialEntity, turning custom and bin dials into index 5.
 */
package com.transsion.devices.watchtopstep

import android.app.Application
import app.ApplicationHolder
import app.device8.WatchDeviceImpl
import com.transsion.common.device.BaseWearableDevice
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.wearablelinksdk.bean.WatchDialBean

open class XWatch3E : BaseWearableDevice() {
    override fun getDeviceName(): String {
        return "Infinix XWatch 3 WE"
    }

    // The device name is fixed, so renaming is ignored.
    override fun setDeviceName(name: String) {
    }

    override fun getDeviceHealthFunctions(): Int {
        return mHealthFunctions
    }

    override fun getDeviceSportFunctions(): Int {
        // Adds bits 0x200 and 0x400 to the stored sport flags. For example, 0x1 becomes 0x601.
        return mSportFunctions or 0x200 or 0x400
    }

    override fun getDeviceType(): Int {
        return 0
    }

    override fun getImageRes(): Int {
        return R.drawable.bg_item_view_drawable
    }

    override fun initDevice() {

    }

    override suspend fun getInvalidPhoneNumberCharRegular(): String {
        // A regex character class that matches a single space character.
        return "[ ]"
    }

    override fun getOperateList(): ArrayList<Int> {
        return OperateFeature.INSTANCE.xw3eTotalOperate
    }

    override fun createHealthDevice(): WatchDeviceImpl {
        // Lazily create the shared watch device instance.
        if (ByteConverter.watchDevice == null) {
            val application: Application = ApplicationHolder.sApplication
            ByteConverter.watchDevice = WatchDeviceImpl(application)
        }
        return ByteConverter.watchDevice!!
    }

    override fun getPid(): String {
        return "0x000000040603101016"
    }

    override fun getSupportVersion(): String {
        return ""
    }

    override fun isSupportSwitchDial(): Boolean {
        return true
    }
    override fun isShowPreviewDials(): Boolean {
        return false
    }

    override fun isCircleDial(): Boolean {
        return true
    }


    override fun toWatchDialEntity(dialBean: WatchDialBean): WatchDialEntity {
        // Only in-watch dials keep their index. Custom and bin dials become 5, and unknown types
        // become 0 with their type string kept.
        return when (dialBean.dialType) {
            "dial_type_in_watch" -> WatchDialEntity(
                dialBean.dialType,
                dialBean.dialIndex,
                dialBean.isCirCle
            )

            "dial_type_custom" -> WatchDialEntity(
                "dial_type_custom", 5, dialBean.isCirCle
            )

            "dial_type_bin" -> WatchDialEntity(
                "dial_type_bin", 5, dialBean.isCirCle
            )

            else -> WatchDialEntity(dialBean.dialType, 0, dialBean.isCirCle)
        }
    }

    override fun toWatchDialBean(it: WatchDialEntity): WatchDialBean {
        // Unlike toWatchDialEntity, unknown types fall back to a bin dial. Circularity comes from
        // isCircleDial(), which is always true here, rather than from the input.
        return when (it.dialType) {
            "dial_type_in_watch" -> WatchDialBean(
                "dial_type_in_watch", it.dialIndex, isCircleDial()
            )

            "dial_type_custom" -> WatchDialBean(
                "dial_type_custom", 5, isCircleDial()
            )

            else -> WatchDialBean("dial_type_bin", 5, isCircleDial())
        }
    }
}
