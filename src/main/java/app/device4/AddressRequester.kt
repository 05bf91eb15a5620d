package app.device4

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import app.ble.util.BleConnector
import com.pritezo.melritec.sdk.connector.FcConnectorState
import protocol.Packet
import util.ByteUtils

@SuppressLint("MissingPermission")
class AddressRequester(
    val owner: BluetoothAudioManager
) : cs.f_2<FcConnectorState> {

    /**
     * On connect, sends packet 0x02/0x86 unless a check fails or the saved audio address is
     * already bonded. Any other state cancels a pending bond.
     */
    override fun accept(it: FcConnectorState) {
        if (it == FcConnectorState.CONNECTED) {
            val logger = py.a_2.a
            val deviceInfo = (owner.connectorFeature as ConfigFeature).deviceInfo
            // Watches without feature 271 get no request.
            if (!deviceInfo.hasFeature(271)) {
                logger.o("Fc#AudioDevice")
                logger.e("requestAddress:unsupport")
                return
            }
            val connector = owner.connector as BleConnector
            val device = connector.connectedDevice
            if (device == null) {
                logger.o("Fc#AudioDevice")
                logger.e("requestAddress:bleDevice is null")
                return
            }
            val adapter = owner.bluetoothAdapter
            if (adapter == null) {
                logger.o("Fc#AudioDevice")
                logger.e("requestAddress:adapter is null")
                return
            }
            if (!owner.hasBluetoothPermission()) {
                logger.o("Fc#AudioDevice")
                logger.e("requestAddress:no permission")
                return
            }
            val bleAddress = device.address
            val savedAudioAddress = owner.getSavedAddress(bleAddress)
            logger.o("Fc#AudioDevice")
            logger.e("address:%s", savedAudioAddress)
            // With no valid saved address the request is always sent. A saved one needs autoBond
            // and a device that is not yet bonded.
            if (savedAudioAddress != null) {
                if (!owner.autoBond) {
                    logger.o("Fc#AudioDevice")
                    logger.e("requestAddress:autoBond false")
                    return
                }
                val state = adapter.getRemoteDevice(savedAudioAddress).bondState
                logger.o("Fc#AudioDevice")
                logger.e("address:%s bondState:%d", savedAudioAddress, state)
                if (state == BluetoothDevice.BOND_BONDED) {
                    return
                }
            }
            val packet = Packet(0x02, 0x86.toByte(), null)
            io.reactivex.rxjava3.internal.operators.completable.g_2(ByteUtils.sendPacket(connector, packet)).f()
        } else {
            // Leaving CONNECTED disposes the delayed bond scheduled by BondResultHandler, if any.
            owner.bondSubscription?.dispose()
        }
    }
}
