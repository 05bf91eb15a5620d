/*
 * Runs the AliAgentSdk message session over the newer BLE protocol. subscribeNotifications
 * registers the SDK callback and enables notifications on the notify characteristic. Once setup
 * emits, it initialises the SDK message session on the main thread, and only then are
 * notifications logged. disconnect disposes the notification subscription and closes the SDK
 * session, and the active flag turns repeated calls into no-ops.
 */
package app.rentelix

import ble.formatBytes
import com.alibaba.aliagentsdk.AliAgentSdk
import com.alibaba.aliagentsdk.callback.BtMsgCallback
import com.polidea.rxandroidble3.NotificationSetupMode
import connector.BleConnection
import connector.Connector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber
import java.util.UUID

private const val TAG_ENV = "Fc#AliAgentNew"

class NewProtocolSession(
    private val connector: Connector,
    private val aliAgent: AliAgentSdk
) {
    /**
     * Volatile so that a write made by one thread is seen when disconnect runs on another; while
     * it is false, disconnect does nothing.
     */
    @Volatile
    private var active = false
    private var connection: BleConnection? = null
    private var notifySubscription: Disposable? = null
    /**
     * One callback instance lives as long as the session and is handed to the SDK again on every
     * subscribeNotifications.
     */
    private val callback = BtMsgCallbackImpl()

    fun subscribeNotifications(
        connection: BleConnection,
        result: AliAgentManager.CharacteristicPair,
        deviceName: String?
    ) {
        active = true
        this.connection = connection
        aliAgent.setBtMsgCallback(callback)
        notifySubscription = connection.getRxConnection()
            .setupNotification(result.firstCharacteristic, NotificationSetupMode.DEFAULT)
            .flatMap {
                Timber.tag(TAG_ENV)
                Timber.i("initBtMsg:%s", deviceName)
                // Initialise on the main thread and wait before passing notifications on
                Completable.fromAction { initBtMsgSession(deviceName) }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .blockingAwait()
                it
            }
            .subscribe({
                Timber.tag(TAG_ENV)
                Timber.i("Upload Ali callback:%s, data:%s", null, formatBytes(it))
            }, SessionErrorLogger())
    }

    /**
     * Returns at once when no session is active, so a second call, or a call before
     * subscribeNotifications, neither disposes nor closes anything.
     */
    fun disconnect() {
        if (!active) return

        // Cleared before teardown so that later calls stop at the guard above.
        active = false
        notifySubscription?.dispose()
        aliAgent.closeBtMsg()
    }

    private fun initBtMsgSession(deviceName: String?) {
        // A new AppListBinding is created for every initialisation.
        aliAgent.initBtMsg(deviceName, AppListBinding())
    }

    companion object {
        /**
         * ServiceCharacteristicMapper looks up this service, and CharacteristicPairMapper requires
         * the write and notify characteristics below inside it.
         */
        val SERVICE_UUID: UUID =
            UUID.fromString("000001ff-3c17-d293-8e48-14fe2e4da212")
        val WRITE_CHARACTERISTIC_UUID: UUID =
            UUID.fromString("0000ff05-0000-1000-8000-00805f9b34fb")
        val NOTIFY_CHARACTERISTIC_UUID: UUID =
            UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Every override has an empty body, so requests arriving through the SDK message session are
     * received and dropped.
     */
    private class BtMsgCallbackImpl : BtMsgCallback {
        override fun requestListApps() {
        }

        override fun requestMsgPermission() {
        }

        override fun requestWeather(longitude: String, latitude: String) {
        }

        override fun requestPhoneControl() {
        }

        override fun openMusic() {
        }

        override fun closeMusic() {
        }

        override fun prevMusic() {
        }

        override fun nextMusic() {
        }

        override fun requestLocationPermission() {
        }

        override fun requestTodayWeather() {
        }

        override fun requestCancelCall() {
        }

        override fun requestHealth(healthCode: String?) {
        }

        override fun requestBlePairSupportStatus() {
        }

        override fun requestMusicListInfo() {
        }

        override fun requestMusicInfo(index: String?) {
        }

        override fun requestMusicSeek(position: String?) {
        }

        override fun requestOpenWeChatScan() {
        }

        override fun requestOpenAliPayScan() {
        }

        override fun requestOpenAlIPayReceipt() {
        }

        override fun requestCapturePhoto() {
        }

        override fun requestSleepData() {
        }

        override fun requestRealStep() {
        }

        override fun requestRealSport() {
        }

        override fun requestRealHeartRate() {
        }

        override fun requestRealBloodPressure() {
        }

        override fun requestRealTemperature() {
        }

        override fun requestRealOxygen() {
        }

        override fun requestStartMeasurement() {
        }

        override fun requestStopMeasurement() {
        }

        override fun requestPhoneUseShield() {
        }

        override fun requestServiceData() {
        }

        override fun requestServicePicture(
            totalAmout: Int,
            curIndex: Int,
            url: String?,
            startIndex: Int,
            endIndex: Int,
            cityId: String?,
            cityName: String?
        ) {
        }
    }

    /**
     * Error consumer for the notification stream: a failure in setup, in initBtMsg or on the
     * connection ends the stream with a log entry instead of reaching RxJava's global error
     * handler.
     */
    private class SessionErrorLogger : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Timber.tag applies only to the next log call on this thread, so it has to come
            // directly before Timber.e.
            Timber.tag(TAG_ENV)
            Timber.e(throwable)
        }
    }

}
