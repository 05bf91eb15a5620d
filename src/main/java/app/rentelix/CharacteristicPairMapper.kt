/*
 * Turns the new-protocol GATT service into a CharacteristicPair, failing with
 * BleCharacteristicNotFoundException when either required characteristic is absent.
 */
package app.rentelix

import android.bluetooth.BluetoothGattService
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import io.reactivex.rxjava3.functions.Function

class CharacteristicPairMapper : Function<BluetoothGattService, AliAgentManager.CharacteristicPair> {

    @Throws(Throwable::class)
    override fun apply(service: BluetoothGattService): AliAgentManager.CharacteristicPair {
        // The notify lookup runs first, so a service lacking both reports the notify UUID;
        // SetupFallbackConsumer treats this exception as a sign to fall back to the old protocol.
        val first = service.getCharacteristic(NewProtocolSession.NOTIFY_CHARACTERISTIC_UUID)
            ?: throw BleCharacteristicNotFoundException(NewProtocolSession.NOTIFY_CHARACTERISTIC_UUID)
        val second = service.getCharacteristic(NewProtocolSession.WRITE_CHARACTERISTIC_UUID)
            ?: throw BleCharacteristicNotFoundException(NewProtocolSession.WRITE_CHARACTERISTIC_UUID)
        return AliAgentManager.CharacteristicPair(first, second)
    }
}
