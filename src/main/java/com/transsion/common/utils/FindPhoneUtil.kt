/*
 * Plays a looping alarm sound to help find the phone. It pauses while the screen is off, plays
 * again when the screen turns on, and stops for good on unlock, when listener is told.
 * startFindPhone creates the player lazily and hooks into ScreenListener. stopFindPhone releases
 * both, so a later start builds a new player.
 */
package com.transsion.common.utils

import app.ApplicationHolder
import android.media.MediaPlayer
import com.transsion.common.R

object FindPhoneUtil {
    @JvmField
    var player: MediaPlayer? = null
    @JvmField
    var listener: FindPhoneListener? = null

    fun startFindPhone() {
        if (player == null) {
            player = MediaPlayer.create(ApplicationHolder.sApplication, R.raw.glockenspiel)
            LogUtil.debug("FindPhoneUtil#initMediaPlayer")
        }
        player?.run {
            isLooping = true
            // registerListener at once calls onScreenOn or onScreenOff for the current screen
            // state, before the start below runs.
            ScreenListener.getInstance(ApplicationHolder.sApplication)
                .registerListener(object : ScreenListener.ScreenStateListener {
                    override fun onScreenOn() {
                        // 亮屏时继续播放
                        if (!isPlaying) {
                            start()
                        }
                    }

                    override fun onScreenOff() {
                        // 息屏时暂停播放
                        pause()
                    }

                    override fun onUserPresent() {
                        // 解锁屏幕时停止播放
                        stopFindPhone()
                        listener?.onFind()
                    }
                })
        }
        LogUtil.debug("FindPhoneUtil#findingPhone")
        try {
            // MediaPlayer.create returns null on failure, so player stays null, and both the
            // screen hook and the start are skipped.
            if (player?.isPlaying != true) {
                player?.start()
            }
        } catch (e: Exception) {
            LogUtil.warn("FindPhoneUtil#setFindPhoneListener, error: ${e.message}")
        }
    }

    @JvmStatic
    fun stopFindPhone() {
        player?.release()
        player = null
        ScreenListener.getInstance(ApplicationHolder.sApplication)
            .unregisterListener()
        LogUtil.debug("FindPhoneUtil#releaseMedia")
    }

    fun interface FindPhoneListener {
        fun onFind()
    }
}
