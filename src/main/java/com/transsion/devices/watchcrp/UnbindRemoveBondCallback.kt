/*
 * Handles the result of removing the bond during unbind. Failure clears the device's unbinding
 * flag. Success records the BLE client's Bluetooth device in BondHolder and then takes one of two
 * paths. If the call MAC equals the BLE address, it checks the headset profile. Otherwise it
 * cancels or removes the classic bond according to the bond state and, on success, tells
 * BondHolder's listener to disconnect.
 */
package com.transsion.devices.watchcrp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.text.TextUtils

import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.callback.CRPRemoveBondCallback
import com.transsion.common.utils.LogUtil
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager

import profile.ProfileStateUtil

internal class UnbindRemoveBondCallback(val device: CrpWatchDevice) : CRPRemoveBondCallback {
    override fun onFail() {
        LogUtil.info("${device.tag}, unbind(), removeBond fail")
        // Resets the unbinding flag only on failure; onSuccess leaves it unchanged.
        device.unbinding.set(false)
    }

    override fun onSuccess() {
        LogUtil.info("${device.tag}, unbind(), removeBond(), onSuccess()")
        // With no connection, no BLE device or no BluetoothDevice, onSuccess does nothing beyond
        // logging.
        device.connection?.let { connection ->
            LogUtil.info("${connection.logTag}, disconnectHeadset() mClassicMac: ${connection.callMac}")
            val crpBleDevice: CRPBleDevice? = connection.bleClient.getBleDevice(connection.deviceAddress)
            crpBleDevice?.let { bleDevice ->
                val bluetoothDevice: BluetoothDevice? = bleDevice.bluetoothDevice
                bluetoothDevice?.let {
                    var result = false
                    // TextUtils.equals counts two nulls as equal, so a null call MAC matches only
                    // a null device address.
                    val sameMac: Boolean = TextUtils.equals(connection.deviceAddress, connection.callMac)
                    LogUtil.debug("removeBond")
                    // Shared BondHolder state is set before either branch reads
                    // BondHolder.bondDevice.
                    BondHolder.bondDevice = bluetoothDevice
                    BondHolder.connectedFlag = false
                    BondHolder.bondingFlag = true
                    if (sameMac) {
                        LogUtil.debug("disconnectHeadset: ${BondHolder.bondDevice!!.address}")
                        val isConnected = ProfileStateUtil.isProfileConnected(BondHolder.bondDevice!!.address)
                        LogUtil.debug("disconnectHeadset: $isConnected")
                        // When the headset profile is not connected, BondHolder is told the
                        // headset is already down; when it is connected, nothing more happens
                        // here.
                        if (!isConnected) {
                            BondHolder.onHeadsetDisconnected()
                        }
                    } else {
                        val bondDevice = BondHolder.bondDevice
                        bondDevice?.let { device ->
                            when (device.bondState) {
                                // A bond still in progress is cancelled rather than removed;
                                // result stays false if the call throws, for example when
                                // getDefaultAdapter returns null.
                                BluetoothDevice.BOND_BONDING -> {
                                    val deviceAddress = device.address
                                    try {
                                        val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress)
                                        result = TranBluetoothDeviceManager().cancelBondProcess(remoteDevice)
                                    } catch (e: Exception) {
                                        LogUtil.error("call#cancelBondProcess An exception occurred while cancelBondProcess bond:$e")
                                    }
                                }

                                BluetoothDevice.BOND_BONDED -> {
                                    val deviceAddress = device.address
                                    try {
                                        val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress)
                                        result = TranBluetoothDeviceManager().removeBond(remoteDevice)
                                    } catch (e: Exception) {
                                        LogUtil.error("call#removeBond An exception occurred while removing bond:$e")
                                    }
                                }

                                else -> {
                                    // No bond present or pending counts as success, so the
                                    // listener is still notified.
                                    result = true
                                }
                            }
                        }
                        LogUtil.info("unBond: $result")
                        if (result) {
                            BondHolder.listener?.onBleDisconnect()
                        }
                        // Cleared only on this branch; the same-MAC branch leaves bondDevice set.
                        BondHolder.bondDevice = null
                    }
                }
            }
        }
    }
}
