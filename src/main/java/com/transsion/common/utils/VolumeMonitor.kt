/*
 * Turns system volume-change broadcasts for the music stream into callbacks. The inner
 * VolumeChangeReceiver reads the outer audioManager and lastVolume and reports through listener;
 * callers must register volumeReceiver themselves. Each broadcast fires onVolumeChanged first,
 * then compares the new level with the stored one to choose increased or decreased.
 */
package com.transsion.common.utils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

class VolumeMonitor(application: Application) {

    var volumeReceiver: VolumeChangeReceiver? = null
    private val audioManager: AudioManager? =
        application.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    /**
     * -1 marks "no earlier reading", so the first broadcast reports only a change, not a
     * direction.
     */
    private var lastVolume: Int = -1
    var listener: VolumeListener? = null

    /**
     * 音量事件监听接口
     */
    interface VolumeListener {
        fun onVolumeChanged()      // 任意音量变化
        fun onVolumeIncreased()    // 音量增加
        fun onVolumeDecreased()    // 音量减少
    }

    /**
     * 内部类：广播接收器
     */
    inner class VolumeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
                val type = intent.getIntExtra(
                    "android.media.EXTRA_VOLUME_STREAM_TYPE",
                    -1
                )

                // 忽略非媒体音量
                if (type != AudioManager.STREAM_MUSIC) return

                val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1

                listener?.onVolumeChanged()

                // 判断增加或减少
                if (lastVolume != -1 && currentVolume != -1) {
                    when {
                        currentVolume > lastVolume -> listener?.onVolumeIncreased()
                        currentVolume < lastVolume -> listener?.onVolumeDecreased()
                        else -> { /* 无变化 */
                        }
                    }
                }

                lastVolume = currentVolume
            }
        }
    }
}
