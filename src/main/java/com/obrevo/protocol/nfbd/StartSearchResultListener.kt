/*
 * Accepts a BLE scan result with its DeviceInfo as a callback; the held transSmartConnect is never
 * touched when it runs.
 */
package com.obrevo.protocol.nfbd

import android.bluetooth.le.ScanResult
import app.p2p.TransSmartConnect
import com.obrevo.protocol.utils.DeviceInfo

class StartSearchResultListener(private val transSmartConnect: TransSmartConnect) : (ScanResult, DeviceInfo) -> Unit {
    override fun invoke(result: ScanResult, devinfo: DeviceInfo) {
        // Search results are not handled here
    }
}
