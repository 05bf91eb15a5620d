/*
 * Models the rows of a device connection history list, each wrapping a HealthDeviceClient and a
 * mutable selection flag that starts false. Each of the four subclasses returns a fixed TYPE_
 * constant from getType, so callers can tell row kinds apart. Only the function row carries
 * display data: an operate type, icon, title, optional subtitle and a viewState built from the
 * VIEW_SHOW_ bit flags.
 */
package com.transsion.module.device.bean

import androidx.lifecycle.MutableLiveData
import com.transsion.spi.devicemanager.device.HealthDeviceClient

abstract class HistoryConnectDeviceEntity(val mHealthDeviceClient: HealthDeviceClient) {

    var isSelected: Boolean = false

    abstract fun getType(): Int

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DIAL = 1
        const val TYPE_FUNCTION = 2
        const val TYPE_UNTYING = 3

        /**
         * VIEW_SHOW_ values are distinct single bits meant to be combined into viewState; for
         * example CHECKBOX or DIVIDER_HOR gives 0b0101 (5), and each flag stays separately
         * testable.
         */
        const val VIEW_SHOW_CHECKBOX = 0b0001

        const val VIEW_SHOW_NEXT = 0b0010
        const val VIEW_SHOW_DIVIDER_HOR = 0b0100

        const val VIEW_SHOW_DIVIDER_VER = 0b1000
        const val VIEW_SHOW_RED_POINT = 0b0001_0000
        const val VIEW_SHOW_SEARCH = 0b0010_0000//0X20
    }

    class HistoryConnectDeviceHeadEntity(healthDeviceClient: HealthDeviceClient) : HistoryConnectDeviceEntity(healthDeviceClient) {
        override fun getType(): Int {
            return TYPE_HEADER
        }
    }

    class HistoryConnectDeviceDialEntity(healthDeviceClient: HealthDeviceClient) : HistoryConnectDeviceEntity(healthDeviceClient) {
        override fun getType(): Int {
            return TYPE_DIAL
        }
    }

    /**
     * Each instance gets its own MutableLiveData starting at false unless one is passed in;
     * lastClickTime starts at 0.
     */
    class HistoryConnectDeviceFunctionEntity(
        healthDeviceClient: HealthDeviceClient,
        val operateType: Int,
        val iconRes: Int,
        val title: String,
        var subTitle: String?,
        var viewState: Int,
        val operateState: MutableLiveData<Boolean> = MutableLiveData(false),
        var lastClickTime: Long = 0
    ) : HistoryConnectDeviceEntity(healthDeviceClient) {

        override fun getType(): Int {
            return TYPE_FUNCTION
        }

        /**
         * Omits operateState, lastClickTime and the wrapped client from the printed form.
         */
        override fun toString(): String {
            return "(operateType: $operateType, title: $title, iconRes: $iconRes, subTitle: $subTitle, viewState: $viewState)"
        }

    }

    class HistoryConnectDeviceUntyingEntity(healthDeviceClient: HealthDeviceClient) : HistoryConnectDeviceEntity(healthDeviceClient) {
        override fun getType(): Int {
            return TYPE_UNTYING
        }
    }
}
