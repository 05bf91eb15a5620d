/*
 * Handles events the watch sends through the wearable link SDK and applies them on the phone
 * through its BaseWearableDevice. A media action is mapped to a WatchMediaControlUtil code and
 * then always echoed back to the watch. A volume action also sends the phone's new volume percent.
 * The screen-on time is kept in the device's displayTime. A dial switch is converted to a dial
 * entity and forwarded to deviceManager2.
 */
package com.transsion.common.device

import android.content.Context
import android.media.AudioManager
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.wearablelinksdk.bean.VolumeAction
import com.transsion.wearablelinksdk.bean.WatchDialBean
import com.transsion.wearablelinksdk.listener.OnBrightScreenTimeListener
import com.transsion.wearablelinksdk.listener.OnMediaControlActionListener
import com.transsion.wearablelinksdk.listener.OnWatchDialSwitchListener

internal class WatchEventListener(private val device: BaseWearableDevice) :
    OnMediaControlActionListener,
    OnBrightScreenTimeListener,
    OnWatchDialSwitchListener {
    override fun onAction(mediaAction: Int) {
        device.log("mediaAction=$mediaAction")
        val deviceEntity = device.deviceManager2.connectedDevice
        // With play and pause merged, actions 0, 1 and 2 all send code 2; otherwise 0 and 2 send 0
        // and 1 sends 1. No connected device counts as not merged.
        val mediaControlPlayPauseMerge =
            deviceEntity?.isMediaControlPlayPauseMerge ?: false
        when (mediaAction) {
            0 ->
                WatchMediaControlUtil.doAction(
                    BaseDevice.getContext(),
                    if (mediaControlPlayPauseMerge) 2 else 0
                )
            1 ->
                WatchMediaControlUtil.doAction(BaseDevice.getContext(), if (mediaControlPlayPauseMerge) 2 else 1)
            2 ->
                WatchMediaControlUtil.doAction(
                    BaseDevice.getContext(),
                    if (mediaControlPlayPauseMerge) 2 else 0,
                )
            // Actions 3 and 4 pass their own number as the code.
            3 ->
                WatchMediaControlUtil.doAction(BaseDevice.getContext(), 3)
            4 ->
                WatchMediaControlUtil.doAction(BaseDevice.getContext(), 4)

            // The logged volume is read before the change, while the percent sent to the watch is
            // read after doAction has run.
            5 -> {
                val audioManager = BaseDevice.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                device.log("VOLUME_UP="+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                WatchMediaControlUtil.doAction(BaseDevice.getContext(), 5)
                device.healthDevice.sendPhoneVolume(VolumeAction.ACTION_VOLUME_UP, WatchMediaControlUtil.getVolumePercent(BaseDevice.getContext()))
            }
            6 -> {
                val audioManager = BaseDevice.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                device.log("VOLUME_DOWN="+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                WatchMediaControlUtil.doAction(BaseDevice.getContext(), 6)
                device.healthDevice.sendPhoneVolume(VolumeAction.ACTION_VOLUME_DOWN, WatchMediaControlUtil.getVolumePercent(BaseDevice.getContext()))
            }
        }
        // Every action, including numbers not matched above, is sent back to the watch.
        device.healthDevice.sendMediaControlAction(mediaAction)
    }

    override fun onBrightScreenTime(time: Int) {
        device.log("onBrightScreenTime=$time")
        // The value is only stored here; nothing is sent back.
        device.displayTime = time
    }

    override fun onWatchDialSwitch(selectDialBean: WatchDialBean) {
        device.log("onWatchDialSwitch selectDialBean=$selectDialBean")
        device.log("getDialIndexByDialEntity(selectDialBean)=${
            device.toWatchDialEntity(
                selectDialBean
            )
        }")
        // The bean is converted again here, separately from the conversion used in the log line.
        device.deviceManager2.sendSelectDial(
            device.toWatchDialEntity(selectDialBean)
        )
    }
}
