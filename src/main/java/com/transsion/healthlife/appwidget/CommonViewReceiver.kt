/*
 * Bridges widget broadcasts into coroutine flows: init registers one receiver on globalContext for
 * five actions, and each broadcast launches a Main-dispatcher coroutine that emits on the flow
 * matching its action. Collectors of the four MutableSharedFlow fields receive clicks, view-ready
 * ids, visibility changes and animation ends. These flows have no replay or buffer, so an emission
 * made while nothing is collecting is dropped. init must be paired with detstroyInit on the same
 * instance. Both calls run inside runCatching, so a register or unregister that throws, including
 * one made before globalContext is set, is silently ignored.
 */
package com.transsion.healthlife.appwidget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CommonViewReceiver {
    companion object {
        /**
         * Shared by every instance and set only by lifecycle broadcasts whose id is the ON_RESUME
         * or ON_STOP ordinal.
         */
        var isShowing: Boolean = false
    }

    val mClickEventFlow = MutableSharedFlow<Pair<Int, Bundle?>>()
    val mRemoteViewReadyFlow = MutableSharedFlow<Int>()
    val mRemoteAnimEndFlow = MutableSharedFlow<Int>()
    val mRemoteViewVisible = MutableSharedFlow<Boolean>()

    private val mBrocast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.debug(" onReceive ${intent.action}")
            // A broadcast without an "id" extra yields -1, and that -1 is still emitted on the
            // ready and click flows.
            val intExtra = intent.getIntExtra("id", -1)

            CoroutineScope(Dispatchers.Main).launch {
                when (intent.action) {
                    "com.transsion.healthlife.widgetClick.ViewReady" -> {
                        mRemoteViewReadyFlow.emit(intExtra)
                    }

                    "com.transsion.healthlife.widgetClick.OutScreenClick", "com.transsion.healthlife.widgetClick" -> {
                        LogUtil.debug(" onReceive click $intExtra")
                        mClickEventFlow.emit(Pair(intExtra, intent.extras))
                    }

                    "com.transsion.healthlife.widgetClick.lifecycle" -> {
                        // Here the id extra carries a Lifecycle.Event ordinal; any value other
                        // than ON_RESUME or ON_STOP changes neither isShowing nor the visibility
                        // flow.
                        if (intExtra == Lifecycle.Event.ON_RESUME.ordinal) {
                            isShowing = true
                            mRemoteViewVisible.emit(true)

                        } else if (intExtra ==Lifecycle.Event.ON_STOP.ordinal) {
                            isShowing = false
                            mRemoteViewVisible.emit(false)

                        }
                    }

                    // AnimReady and any other action signal the end of the animation
                    else -> {
                        mRemoteAnimEndFlow.emit(0)
                    }
                }
            }
        }
    }

    fun detstroyInit() {
        runCatching {
            globalContext.unregisterReceiver(mBrocast)
        }
    }

    fun init() {
        runCatching {
            globalContext.registerReceiver(mBrocast, IntentFilter().apply {
                addAction("com.transsion.healthlife.widgetClick")
                addAction("com.transsion.healthlife.widgetClick.OutScreenClick")
                addAction("com.transsion.healthlife.widgetClick.ViewReady")
                addAction("com.transsion.healthlife.widgetClick.AnimReady")
                addAction("com.transsion.healthlife.widgetClick.lifecycle")
            }, Context.RECEIVER_EXPORTED)
        }
    }
}
