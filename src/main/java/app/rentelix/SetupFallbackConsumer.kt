/*
 * Handles a failed new-protocol setup: a missing characteristic switches the device to the old
 * protocol unless a device check rules that out, and any other error is only logged.
 */
package app.rentelix

import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException
import connector.BleConnection
import app.ble.util.BleUtils
import device.DeviceConfigImpl
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

private const val TAG = "Fc#AliAgent"

class SetupFallbackConsumer(
    private val manager: AliAgentManager,
    private val connection: BleConnection
) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        if (throwable is BleCharacteristicNotFoundException) {
            Timber.tag(TAG)
            Timber.i("setupOldCompat")

            // When isDeviceAvailable returns true for 299 and the device info, no session is
            // touched; only the log entry is written.
            if (BleUtils.isDeviceAvailable(299, (manager.config as DeviceConfigImpl).info)) {
                Timber.tag(TAG)
                Timber.i("UnSupport ALI_AGENT")
            } else {
                // The new session is torn down first, and an existing old session is reused, so
                // its init subscriptions are created only once.
                manager.newSession?.disconnect()

                (manager.oldSession ?: OldProtocolSession(manager.connector, manager.aliAgent).also {
                    manager.oldSession = it
                }).start()
            }
        } else {
            Timber.tag(TAG)
            Timber.e(throwable, "unknown error")
        }
    }
}
