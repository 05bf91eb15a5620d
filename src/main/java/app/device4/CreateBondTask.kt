/*
 * Completable source that tries to start classic Bluetooth bonding with an audio address, run by
 * BondResultHandler three seconds after the address arrives. It logs and skips when the adapter is
 * missing, permission is lacking, the address is already bonded or bonding, or the BLE connector
 * is no longer CONNECTED. On each of these paths it then completes the observer, so a skipped or
 * failed bond does not show up as an error in the chain.
 */
package app.device4

import timber.log.Timber
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import app.ble.util.BleConnector
import com.pritezo.melritec.sdk.connector.FcConnectorState

class CreateBondTask(val owner: BluetoothAudioManager, val address: String) : `as`.e_2 {

    @SuppressLint("MissingPermission")
    override fun b(c: `as`.c_2) {
        val adapter = owner.bluetoothAdapter
        val logger = Timber.Forest
        if (adapter == null) {
            logger.tag("Fc#AudioDevice")
            logger.i("createBond(%s) error:adapter is null", address)
        } else if (!owner.hasBluetoothPermission()) {
            logger.tag("Fc#AudioDevice")
            logger.d("createBond(%s) error:no permission", address)
        } else {
            val remote = adapter.getRemoteDevice(address)
            val bondState = remote.bondState
            if (bondState == BluetoothDevice.BOND_NONE) {
                val state = (owner.connector as BleConnector).connectionState
                // Checked again because the link may have dropped during the three-second delay
                // before this runs.
                if (state == FcConnectorState.CONNECTED) {
                    // The createBond(int transport) overload is called through reflection to ask
                    // for BR/EDR transport. If reflection throws, the public no-argument
                    // createBond() is used instead, and the system picks the transport.
                    val result = try {
                        BluetoothDevice::class.java.getMethod(
                            "createBond",
                            Int::class.javaPrimitiveType
                        ).invoke(remote, BluetoothDevice.TRANSPORT_BREDR) as Boolean
                    } catch (e: Exception) {
                        Timber.Forest.e(e, "createBond %s error", remote.address)
                        remote.createBond()
                    }
                    logger.tag("Fc#AudioDevice")
                    logger.i("createBond(%s) result:%b", address, result)
                } else {
                    logger.tag("Fc#AudioDevice")
                    logger.i("createBond(%s) skip:connectorState %s", address, state)
                }
            } else {
                logger.tag("Fc#AudioDevice")
                logger.i("createBond(%s) skip:bondState %d", address, bondState)
            }
        }
        c.onComplete()
    }
}
