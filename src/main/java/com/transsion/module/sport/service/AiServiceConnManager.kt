/*
 * Binds to an external service and publishes whether it can be used through a shared boolean flow.
 * bindService first checks a feature flag and emits false right away when the feature is off.
 * Otherwise it builds a ServiceConnection that wraps the binder in the interface proxy, stores it
 * in aivaService and emits the remote isActive() result. A disconnect clears the proxy and emits
 * false. A refused bind or any thrown error also emits false.
 */
package com.transsion.module.sport.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.external.AIVAToHeathInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object AiServiceConnManager {
    /** AI服务状态，未绑定或已断开时为 false*/
    val connectionState = MutableSharedFlow<Boolean>(1, 1)

    var connection: ServiceConnection? = null
    var aivaService: AIVAToHeathInterface? = null

    fun bindService(context: Context) {
        if (!Contants.isAiVoiceSupported) {
            connectionState.tryEmit(false)
            return
        }

        val intent = Intent().apply {
            setClassName(
                "com.transsion.aivoiceassistant",
                "com.transsion.aivoiceassistant.external.AIVA2SportHeathServiceConnection"
            )
        }

        // Each call builds a new connection object and overwrites the field, so the field holds
        // only the most recent one.
        connection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                LogUtil.debug("AiServiceConnManager onServiceConnected")
                runCatching {
                    val aiInterface = AIVAToHeathInterface.Stub.Proxy(iBinder)
                    aivaService = aiInterface
                    // isActive() is a remote call; if it throws, runCatching routes to onFailure
                    // and false is emitted instead.
                    connectionState.tryEmit(aiInterface.isActive())
                }.onFailure {
                    LogUtil.error("AiServiceConnManager onServiceConnected error $it")
                    connectionState.tryEmit(false)
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                LogUtil.debug("AiServiceConnManager onServiceDisconnected")
                aivaService = null
                connectionState.tryEmit(false)
            }
        }

        runCatching {
            // The application context keeps the binding independent of any Activity, and
            // BIND_AUTO_CREATE starts the remote service if it is not running.
            val bindState = context.applicationContext.bindService(
                intent, connection!!, Context.BIND_AUTO_CREATE
            )
            LogUtil.debug("bindEllaService  $bindState")
            if (!bindState) {
                // This uses a suspending emit on a Main-thread coroutine, which waits for buffer
                // space rather than dropping the value as tryEmit can.
                CoroutineScope(Dispatchers.Main).launch {
                    connectionState.emit(false)
                }
            }
        }.onFailure {
            LogUtil.debug("bindEllaService  fail $it")
            connectionState.tryEmit(false)
        }
    }

}
