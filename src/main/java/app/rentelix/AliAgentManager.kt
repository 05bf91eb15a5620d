/*
 * Creates the shared AliAgentSdk instance and holds the two protocol sessions. The connector's
 * state stream is reduced to a connected flag, and repeated values are dropped, so
 * ConnectionStateConsumer receives only changes. The oldSession and newSession fields are filled
 * lazily by SetupFallbackConsumer and SetupNewCompatConsumer, which stop one session before
 * starting the other.
 */
package app.rentelix

import android.app.Application
import android.bluetooth.BluetoothGattCharacteristic
import com.alibaba.aliagentsdk.AliAgentSdk
import app.device7.CommonUtils
import connector.Connector
import connector.ConnectorImpl
import device.DeviceConfig
import device.DeviceConfigImpl
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class AliAgentManager(context: Application, connector: ConnectorImpl, config: DeviceConfigImpl) {

    val connector: Connector = connector
    val config: DeviceConfig = config

    val aliAgent: AliAgentSdk = AliAgentSdk.getInstance()

    var oldSession: OldProtocolSession? = null
    var newSession: NewProtocolSession? = null

    @Volatile
    var subscription: ConsumerSingleObserver<*>? = null

    init {
        aliAgent.init(context, true, true)
        connector.observeConnectionState()
            .map(IsConnectedMapper())
            .distinctUntilChanged()
            .subscribe(ConnectionStateConsumer(this), CommonUtils.ON_ERROR)
    }

    /**
     * Built by CharacteristicPairMapper with the notify characteristic first and the write
     * characteristic second; only firstCharacteristic is read later, by NewProtocolSession, to set
     * up notifications.
     */
    class CharacteristicPair(
        val firstCharacteristic: BluetoothGattCharacteristic,
        secondCharacteristic: BluetoothGattCharacteristic
    )
}
