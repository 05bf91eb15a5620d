/*
 * Receives RemoteController client updates and acts only on the four-argument playback-state
 * callback. That callback logs the state and tells every ServiceSpi loaded in
 * WatchMediaControlUtil.mServiceLoader whether music is playing; the other callbacks are empty.
 */
package com.transsion.common.utils

import android.media.RemoteControlClient
import android.media.RemoteController

internal class WatchMediaStateListener : RemoteController.OnClientUpdateListener {

    override fun onClientChange(clearing: Boolean) {
        // 当播放客户端发生变化时触发
    }

    override fun onClientPlaybackStateUpdate(state: Int) {
        // 当播放状态变化时触发
    }

    override fun onClientPlaybackStateUpdate(
        state: Int,
        stateChangeTimeMs: Long,
        currentPosMs: Long,
        speed: Float
    ) {
        // 当播放状态变化时触发
        LogUtil.debug("WatchMediaControlUtil,onClientPlaybackStateUpdate,playState=$state")
        val serviceLoader = WatchMediaControlUtil.mServiceLoader
        serviceLoader.forEach {
            // Only PLAYSTATE_PLAYING counts as true; paused, stopped or buffering all report
            // false.
            it.onMusicPlayState(state == RemoteControlClient.PLAYSTATE_PLAYING)
        }
    }

    override fun onClientTransportControlUpdate(transportControlFlags: Int) {
        // 当播放控制标志变化时触发
    }

    override fun onClientMetadataUpdate(metadataEditor: RemoteController.MetadataEditor?) {
        // 当播放元数据变化时触发
    }

}
