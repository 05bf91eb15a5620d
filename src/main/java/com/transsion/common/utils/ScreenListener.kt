/*
 * Relays screen on, screen off and unlock broadcasts to a single listener through a process-wide
 * instance. registerListener replaces the current listener, registers the receiver once and at
 * once reports the current screen state. unregisterListener removes the receiver but keeps the
 * listener reference. Every caller of getInstance shares one receiver and one listener.
 */
package com.transsion.common.utils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager

class ScreenListener(private val context: Application) {
    interface ScreenStateListener {
        fun onScreenOn()
        fun onScreenOff()
        fun onUserPresent()
    }

    private var listener: ScreenStateListener? = null
    private val screenReceiver = ScreenReceiver()
    /**
     * Stops the receiver from being registered or unregistered twice; it is set only after
     * registration succeeds.
     */
    private var receiverRegistered = false

    fun registerListener(listener: ScreenStateListener) {
        this.listener = listener
        try {
            if (!receiverRegistered) {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                    addAction(Intent.ACTION_USER_PRESENT)
                }
                context.registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED)
                receiverRegistered = true
            }
        } catch (e: Exception) {
            LogUtil.error("ScreenListenerUtil#registerListener,$e")
        }

        // 检查当前屏幕状态
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isScreenOn) {
            listener.onScreenOn()
        } else {
            listener.onScreenOff()
        }
    }

    fun unregisterListener() {
        try {
            if (receiverRegistered) {
                context.unregisterReceiver(screenReceiver)
                receiverRegistered = false
            }
        } catch (e: Exception) {
            LogUtil.error("ScreenListenerUtil#unregisterListener,$e")
        }
    }

    companion object {
        private var instance: ScreenListener? = null

        /**
         * Created lazily without synchronization; the first Application passed is kept and later
         * ones are ignored.
         */
        fun getInstance(context: Application): ScreenListener {
            if (instance == null) {
                instance = ScreenListener(context)
            }
            return instance!!
        }
    }

    private inner class ScreenReceiver : BroadcastReceiver() {
        var lastAction: String? = null
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            lastAction = action
            when {
                Intent.ACTION_SCREEN_ON == action -> {
                    // Broadcasts arrive only while the receiver is registered, which happens only
                    // after a listener is set, and unregistering never clears it, so listener is
                    // non-null here.
                    listener!!.onScreenOn()
                }

                Intent.ACTION_SCREEN_OFF == action -> {
                    listener!!.onScreenOff()
                }

                Intent.ACTION_USER_PRESENT == action -> {
                    listener!!.onUserPresent()
                }
            }
        }
    }
}
