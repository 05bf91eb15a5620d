/*
 * Handles a characteristic pair that was found by switching to the new protocol: it stops any old
 * session, reuses or creates the manager's NewProtocolSession, and subscribes it to notifications
 * with the connected device's name.
 */
package app.rentelix

import connector.BleConnection
import connector.ConnectorImpl
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

private const val TAG = "Fc#AliAgent"

class SetupNewCompatConsumer(
    private val manager: AliAgentManager,
    private val connection: BleConnection
) : Consumer<AliAgentManager.CharacteristicPair> {

    @Throws(Exception::class)
    override fun accept(characteristics: AliAgentManager.CharacteristicPair) {
        Timber.tag(TAG)
        Timber.i("setupNewCompat")

        val connector = manager.connector
        // With no connected device the name is null, and that null is passed through to initBtMsg.
        val deviceName = (connector as ConnectorImpl).connectedDevice()?.name

        manager.oldSession?.stop()

        val newSession =
            manager.newSession ?: NewProtocolSession(connector, manager.aliAgent).also {
                manager.newSession = it
            }

        newSession.subscribeNotifications(connection, characteristics, deviceName)
    }
}
