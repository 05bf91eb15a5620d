package com.transsion.iotcardsdk.bean

import android.graphics.drawable.Icon
import java.io.Serializable

/** The card SDK's name for the same card. */
typealias IotCardTemplateBean = DisplayTemplateBean

/**
 * One offline card of a device: what the control centre shows and which screen a click opens.
 * The icons go to the host as PNG bytes (the new* fields), the Icon stays in this process.
 */
class DisplayTemplateBean(
    var controlId: String,
    var packageName: String,
    var title: String,
    @Transient var extraInfoOneIcon: Icon?,
    var newExtraInfoOneIcon: ByteArray?,
    var extraInfoOneDesc: String,
    var deviceTypeId: Int,
    var deviceConnectedDesc: String,
    var isDeviceConnectedStatus: Boolean,
    var pid: String,
    var cardDisplayType: DisplayType?,
    var displayCustomIcon: ByteArray?,
    var displayMessage: String,
    var isSupportClickCard: Boolean?,
    var targetClassName: String?,
    var targetPackageName: String,
    var deviceLastConnectedTime: Long
) : Serializable
