// Stand-in for the evmero watch SDK listener IDeviceBTConnectionListener (classic Bluetooth link events).
package com.evmero.protocol.listener.data

import com.evmero.protocol.listener.base.IListener

interface IDeviceBTConnectionListener : IListener {
    fun onDeviceBTConnected() {}

    fun onDeviceBTConnecting() {}

    fun onDeviceBTConnectTimeout() {}

    fun onDeviceBTDisconnected() {}
}
