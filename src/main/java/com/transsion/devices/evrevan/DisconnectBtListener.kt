/*
 * Logs each Bluetooth connection state callback on the disconnect path, tagging every message with
 * EvreVanConnection#disconnectBT so these lines can be told apart from other connection logs.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener

class DisconnectBtListener : IDeviceBTConnectionListener {
    override fun onDeviceBTConnectTimeout() {
        // Each override calls the interface's default first, so any behaviour it supplies still
        // runs before the log line.
        super.onDeviceBTConnectTimeout()
        LogUtil.info("EvreVanConnection#disconnectBT#onDeviceBTConnectTimeout")
    }

    override fun onDeviceBTConnected() {
        super.onDeviceBTConnected()
        LogUtil.info("EvreVanConnection#disconnectBT#onDeviceBTConnected")
    }

    override fun onDeviceBTConnecting() {
        super.onDeviceBTConnecting()
        LogUtil.info("EvreVanConnection#disconnectBT#onDeviceBTConnecting")
    }

    override fun onDeviceBTDisconnected() {
        super.onDeviceBTDisconnected()
        LogUtil.info("EvreVanConnection#disconnectBT#onDeviceBTDisconnected")
    }
}
