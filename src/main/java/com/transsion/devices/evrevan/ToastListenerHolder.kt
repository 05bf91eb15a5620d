package com.transsion.devices.evrevan

import com.transsion.common.utils.VolumeMonitor
import com.transsion.common.utils.WatchMediaControlUtil

/**
 * Pushes the phone's media volume to the watch whenever it changes, as the watch's own volume
 * keys do.
 */
class ToastListenerHolder : VolumeMonitor.VolumeListener {
    override fun onVolumeChanged() {
        val context = EvreVanConnection.mContext
        EvreVanConnection.syncMusicData(
            WatchMediaControlUtil.getVolumePercent(context),
            WatchMediaControlUtil.isMusicPlaying(context)
        )
    }

    override fun onVolumeIncreased() = Unit

    override fun onVolumeDecreased() = Unit
}
