/*
 * Reacts to connector state changes. On CONNECTED it decides whether to send the device a request
 * packet, and on any other state it disposes the bond subscription held by BluetoothAudioManager.
 * The request is skipped, with a log line, when the device info lacks feature 271, no BLE device
 * is connected, the adapter is absent or the Bluetooth permission is missing. If an audio address
 * is already saved for this BLE address, the request is sent only when autoBond is on and that
 * address is not yet bonded.
 */
package app.device4

import timber.log.Timber
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import app.ble.util.BleConnector
import com.pritezo.melritec.sdk.connector.FcConnectorState
import ble.packet.Packet
import util.ByteUtils

@SuppressLint("MissingPermission")
class AddressRequester(
    val owner: BluetoothAudioManager
) : io.reactivex.rxjava3.functions.Consumer<FcConnectorState> {

    override fun accept(it: FcConnectorState) {
        if (it == FcConnectorState.CONNECTED) {
            val logger = Timber.Forest
            val deviceInfo = (owner.connectorFeature as ConfigFeature).deviceInfo
            if (!deviceInfo.hasFeature(271)) {
                logger.tag("Fc#AudioDevice")
                logger.d("requestAddress:unsupport")
                return
            }
            val connector = owner.connector as BleConnector
            val device = connector.connectedDevice
            if (device == null) {
                logger.tag("Fc#AudioDevice")
                logger.d("requestAddress:bleDevice is null")
                return
            }
            val adapter = owner.bluetoothAdapter
            if (adapter == null) {
                logger.tag("Fc#AudioDevice")
                logger.d("requestAddress:adapter is null")
                return
            }
            if (!owner.hasBluetoothPermission()) {
                logger.tag("Fc#AudioDevice")
                logger.d("requestAddress:no permission")
                return
            }
            val bleAddress = device.address
            // getSavedAddress yields null when nothing valid is stored, and in that case the
            // request always goes out.
            val savedAudioAddress = owner.getSavedAddress(bleAddress)
            logger.tag("Fc#AudioDevice")
            logger.d("address:%s", savedAudioAddress)
            if (savedAudioAddress != null) {
                if (!owner.autoBond) {
                    logger.tag("Fc#AudioDevice")
                    logger.d("requestAddress:autoBond false")
                    return
                }
                // getRemoteDevice builds a device object from the stored address without
                // connecting to it, so reading its bond state is cheap.
                val state = adapter.getRemoteDevice(savedAudioAddress).bondState
                logger.tag("Fc#AudioDevice")
                logger.d("address:%s bondState:%d", savedAudioAddress, state)
                // A saved address that is already bonded needs no new request.
                if (state == BluetoothDevice.BOND_BONDED) {
                    return
                }
            }
            // The request packet carries no payload.
            val packet = Packet(0x02, 0x86.toByte(), null)
            io.reactivex.rxjava3.internal.operators.completable.g_2(ByteUtils.sendPacket(connector, packet)).f()
        } else {
            // Leaving CONNECTED cancels the delayed bond attempt that BondResultHandler may have
            // scheduled.
            owner.bondSubscription?.dispose()
        }
    }
}
