package app.p2p

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import logging.LogConfig

// Logs this device's P2P details after a connection change; kind is the caller's tag
class DeviceInfoListener(private val kind: Int) : WifiP2pManager.DeviceInfoListener {
    override fun onDeviceInfoAvailable(device: WifiP2pDevice?) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "onDeviceInfoAvailable($kind): ${device?.deviceName} ${device?.deviceAddress} status ${device?.status}")
        }
    }
}
