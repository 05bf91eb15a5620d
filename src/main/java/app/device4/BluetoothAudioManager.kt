/*
 * Coordinates bonding a classic Bluetooth audio address with a BLE-connected device. On
 * construction it registers a receiver for bond and pairing intents, feeds connector state changes
 * to AddressRequester and decoded messages to BondResultHandler. Those helpers share this object's
 * preferences, adapter, permission check and bondSubscription. Audio addresses are stored in
 * SharedPreferences under a key built from the BLE address: BondResultHandler writes them and
 * getSavedAddress reads them. removeBond builds a chained Completable that runs DeviceTask's
 * removeBond retry loop between other tasks and 500 ms pauses.
 */
package app.device4

import timber.log.Timber
import androidx.core.content.ContextCompat
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import app.ble.util.BleConnector
import app.ble.util.Connector
import app.device8.UpgradeCompleteTask
import app.device8.WatchFaceTransTask
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import java.util.Objects
import java.util.concurrent.TimeUnit
import util.ByteUtils

class BluetoothAudioManager(
    connector: BleConnector,
    val connectorFeature: ConnectorFeature,
    context: Application,
    val bluetoothAdapter: BluetoothAdapter?,
    val sharedPreferences: SharedPreferences
) {

    val connector: Connector = connector

    val context: Context = context

    /**
     * A constant true, so the autoBond checks in AddressRequester and BondResultHandler never stop
     * the flow.
     */
    val autoBond = true

    /**
     * BondResultHandler sets this for its delayed bond attempt, and AddressRequester disposes it
     * once the connection leaves CONNECTED.
     */
    var bondSubscription: EmptyCompletableObserver? = null

    init {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        filter.addAction("android.bluetooth.device.action.PAIRING_CANCEL")
        // Bond-state changes, pairing requests and pairing cancellation are routed to
        // BatterySavingListener.
        context.registerReceiver(BatterySavingListener(), filter)

        val onError = es.a_2.e
        val onComplete = es.a_2.c
        // Every lifecycle state of the connector reaches AddressRequester.
        connector.lifecycle.o(AddressRequester(this), onError, onComplete)
        val messages = ByteUtils.observeMessages(connector)
        // Raw messages pass through ByteUtils.mapper before BondResultHandler sees them, and that
        // handler acts only on type 10001.
        io.reactivex.rxjava3.internal.operators.observable.p_2(messages, ByteUtils.mapper)
            .o(BondResultHandler(this), onError, onComplete)
    }

    fun getSavedAddress(bleAddress: String): String? {
        // Example: AA:BB:CC:DD:EE:FF becomes key ad2_AABBCCDDEEFF, the same scheme
        // BondResultHandler uses when writing.
        val bleId = "ad2_" + bleAddress.replace(":", "")
        var address: String? = sharedPreferences.getString(bleId, null)
        // A missing or malformed stored value is reported as null, so callers treat it as no saved
        // address.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            address = null
        }
        return address
    }

    fun hasBluetoothPermission(): Boolean {
        // Before Android 12 (API 31) there is no runtime BLUETOOTH_CONNECT permission, so it
        // counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun removeBond(bleAddress: String?): `as`.a_2 {
        when {
            // A null or empty address, missing permission, no adapter or an already unbonded
            // device all fall through to the same plain return value, without any unbonding.
            bleAddress == null || bleAddress.isEmpty() -> {
                val logger = Timber.Forest
                logger.tag("Fc#AudioDevice")
                logger.d("rm skip:address null")
            }
            !hasBluetoothPermission() -> {
                val logger = Timber.Forest
                logger.tag("Fc#AudioDevice")
                logger.d("rm skip:no permission")
            }
            else -> {
                // getRemoteDevice throws IllegalArgumentException for a malformed address, so only
                // a null adapter reaches the null branch.
                val device = bluetoothAdapter?.getRemoteDevice(bleAddress)
                if (device == null) {
                    val logger = Timber.Forest
                    logger.tag("Fc#AudioDevice")
                    logger.d("rm skip:device null")
                    return io.reactivex.rxjava3.internal.operators.completable.b_2.a
                }
                val state = device.bondState
                val logger = Timber.Forest
                logger.tag("Fc#AudioDevice")
                logger.d("rm bondState:%d", state)
                // Only a device that is bonded or bonding gets the unbond chain.
                if (state != BluetoothDevice.BOND_NONE) {
                    val unbond = io.reactivex.rxjava3.internal.operators.completable.d_2(WatchFaceTransTask(device, 1))
                    val scheduler = js.a_2.b
                    Objects.requireNonNull(scheduler, "scheduler is null")
                    val unit = TimeUnit.MILLISECONDS
                    // The chain runs in this order: the first task on the given scheduler, a 500
                    // ms wait, DeviceTask kind 0 (which retries removeBond for up to about 15 s),
                    // another 500 ms wait, then the final task.
                    val first = CompletableAndThenCompletable(
                        CompletableSubscribeOn(unbond, scheduler),
                        `as`.a_2.h(500L, unit)
                    )
                    val second = CompletableAndThenCompletable(
                        first,
                        io.reactivex.rxjava3.internal.operators.completable.d_2(DeviceTask(this, 0, device))
                    )
                    val third = CompletableAndThenCompletable(second, `as`.a_2.h(500L, unit))
                    return CompletableAndThenCompletable(
                        third,
                        io.reactivex.rxjava3.internal.operators.completable.d_2(UpgradeCompleteTask(this, 2))
                    )
                }
            }
        }
        return io.reactivex.rxjava3.internal.operators.completable.b_2.a
    }
}
