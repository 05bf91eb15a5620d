/*
 * Maps a numeric op from the watch to a phone action: ending a call, stepping the music volume, or
 * sending a media key. doAction sends op 7 to TranTelecomManager.endCall, ops 5 and 6 to
 * adjustStreamVolume on the music stream, and ops 0 to 4 to a key press dispatched through
 * AudioManager. Media keys share one 500 ms gate kept in lastKeyTime on this object, so the gate
 * covers every caller. mServiceLoader holds the ServiceSpi implementations that
 * WatchMediaStateListener notifies, and unRegisterRemoteController tears down remoteController
 * under a lock.
 */
package com.transsion.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.RemoteController
import android.os.Build
import android.util.Log
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.transsion.hubsdk.api.telecom.TranTelecomManager
import com.transsion.spi.common.ServiceSpi

import java.util.ServiceLoader

/**
 * Title: WatchMediaControlUtil
 */


internal object WatchMediaControlUtil {

    /**
     * These op values are read by doAction; any other value maps to key code -1 and is ignored.
     */
    const val ACTION_MEDIA_PAUSE = 0
    const val ACTION_MEDIA_PLAY = 1
    const val ACTION_MEDIA_PLAY_PAUSE = 2
    const val ACTION_MEDIA_NEXT = 3
    const val ACTION_MEDIA_PREVIOUS = 4
    const val ACTION_VOLUME_UP = 5
    const val ACTION_VOLUME_DOWN = 6
    const val ACTION_ENDCALL = 7
    /**
     * Loaded once with this object; WatchMediaStateListener iterates it to push the play state to
     * every ServiceSpi implementation found.
     */
    val mServiceLoader = ServiceLoader.load(
        ServiceSpi::class.java, WatchMediaControlUtil::class.java.classLoader
    )
    /**
     * Wall-clock time of the last media-key op, updated even when that op is rejected.
     */
    private var lastKeyTime = 0L
    var remoteController: RemoteController? = null
    /**
     * Drops the media controller registered for the watch's play state, if there is one.
     */
    fun unRegisterRemoteController(context: Context) {
        // Locking on the object keeps the read, the unregister and the reset together across
        // threads.
        synchronized(this) {
            remoteController?.let {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).unregisterRemoteController(it)
            }
            remoteController = null
        }
    }

    fun isMusicPlaying(application: Application): Boolean {
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isMusicActive
    }
    /**
     * 获取当前媒体音量百分比 (0~100)
     */
    fun getVolumePercent(application: Application): Int {
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer math: a current level of 7 with a max of 15 gives 700 / 15 = 46.
        return (current * 100 / max)
    }
    @SuppressLint("MissingPermission")
    fun doAction(application: Application, op: Int) {

        LogUtil.debug("doAction op=$op")
        if (op == ACTION_ENDCALL) {
            var isEnd = false
            // From API 28, endCall runs only if ANSWER_PHONE_CALLS is granted; otherwise isEnd
            // stays false.
            if (Build.VERSION.SDK_INT >= 28) {
                Log.d("WatchMediaControlUtil", "endCall: 1")
                if (ContextCompat.checkSelfPermission(
                        application, Manifest.permission.ANSWER_PHONE_CALLS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val tm = (TranTelecomManager())
                    isEnd = tm.endCall()
                }
            } else {
                // Below API 28 no permission check is made, and isEnd becomes true whenever
                // endCall returns without throwing.
                try {
                    val tm = (TranTelecomManager())
                    val ended = tm.endCall()
                    Log.d("WatchMediaControlUtil", "endCall: 2 isEnd: $ended")
                    isEnd = true

                } catch (e: Exception) {
                    LogUtil.info("WatchMediaControlUtil,endCall# Exception = ${e.message}")
                }

            }
            LogUtil.info("doAction code, result=$isEnd")
        } else {
            val code = when (op) {
                ACTION_MEDIA_PAUSE -> KeyEvent.KEYCODE_MEDIA_PAUSE
                ACTION_MEDIA_PLAY -> KeyEvent.KEYCODE_MEDIA_PLAY
                ACTION_MEDIA_PLAY_PAUSE -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                ACTION_MEDIA_NEXT -> KeyEvent.KEYCODE_MEDIA_NEXT
                ACTION_MEDIA_PREVIOUS -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                ACTION_VOLUME_UP -> KeyEvent.KEYCODE_VOLUME_UP
                ACTION_VOLUME_DOWN -> KeyEvent.KEYCODE_VOLUME_DOWN
                else -> -1
            }
            LogUtil.debug("doAction code=$code")

            // Volume ops bypass the 500 ms gate and move the music stream one step, showing the
            // system volume UI.
            if (code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN) {
                val audioManager = ContextCompat.getSystemService(application, AudioManager::class.java)
                audioManager?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    if (code == KeyEvent.KEYCODE_VOLUME_UP)
                        AudioManager.ADJUST_RAISE
                    else
                        AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI
                )
            } else {
                //手表防双击，比较当前时间和上次事件时间的间隔（这个值应当大于多长时间认为是两次独立操作的临界值）
                val between = System.currentTimeMillis() - lastKeyTime
                lastKeyTime = System.currentTimeMillis()
                // Example: two play/pause ops 300 ms apart give between = 300, so the second is
                // dropped. lastKeyTime still moves to the second op's time, so a third op 400 ms
                // later is dropped too.
                LogUtil.debug("opToKeyCode=$code, between=$between")
                // 防止短时间内多次触发提高延迟
                if (code == -1 || between <= 500) return

                // A down event followed by an up event makes one complete key press.
                val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, code)
                val upEvent = KeyEvent(KeyEvent.ACTION_UP, code)

                val audioManager = ContextCompat.getSystemService(application, AudioManager::class.java)
                audioManager?.apply {
                    dispatchMediaKeyEvent(downEvent)
                    dispatchMediaKeyEvent(upEvent)
                }
            }
        }
    }
}
