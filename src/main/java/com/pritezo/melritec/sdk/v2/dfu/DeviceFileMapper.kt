/*
 * Turns each emitted Bluetooth device into a DFU target paired with the one file given at
 * construction.
 */
package com.pritezo.melritec.sdk.v2.dfu

import android.bluetooth.BluetoothDevice
import io.reactivex.rxjava3.functions.Function
import java.io.File

class DeviceFileMapper(private val file: File) :
    Function<BluetoothDevice, FcDfuManager.DfuTarget> {
    override fun apply(device: BluetoothDevice): FcDfuManager.DfuTarget {
        return FcDfuManager.DfuTarget(file, device)
    }
}
