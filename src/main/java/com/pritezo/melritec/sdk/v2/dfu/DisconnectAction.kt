/*
 * Before a DFU subscription starts, drops the connector's current link, tagging the disconnect as
 * DFU, settling any pending callback and setting DISCONNECTED.
 */
package com.pritezo.melritec.sdk.v2.dfu

import timber.log.Timber
import ble.BaseConnectorImpl
import com.pritezo.melritec.sdk.connector.FcConnectorState
import com.pritezo.melritec.sdk.connector.FcDisconnectedReason
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class DisconnectAction constructor(private val manager: FcDfuManager) :
    Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        val impl = manager.connector.impl
        val reason = FcDisconnectedReason.DISCONNECT_DFU
        // Drop the current connection before the DFU starts
        synchronized(impl) {
            val device = impl.device
            // With no device attached there is nothing to drop, so the call does nothing.
            if (device != null) {
                impl.disconnectedReason = reason
                val logger = Timber.Forest
                logger.tag("Fc#BaseConnectorImpl")
                logger.d(
                    "disconnect %s,%s (Thread:%s)",
                    device.macAddress,
                    reason,
                    Thread.currentThread().name
                )
                impl.connectionDisposable?.dispose()
                impl.connectionDisposable = null
                // The pending callback is completed once and then cleared so it cannot fire again,
                // and the retry count starts over.
                impl.callback?.complete(BaseConnectorImpl.createResult(device, null))
                impl.callback = null
                impl.retryCount = 0
                impl.updateState(FcConnectorState.DISCONNECTED)
            }
        }
    }
}
