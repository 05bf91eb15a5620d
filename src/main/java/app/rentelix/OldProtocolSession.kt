/*
 * Drives the AliAgentSdk agent over the older protocol. Construction subscribes to advertised
 * packets of one type and to the connector's data messages, and both subscriptions are kept for as
 * long as those streams run. start registers the data transport and link callbacks with the agent
 * and sets active, which lets matching advertisements trigger checkFgsState. stop clears active
 * and disconnects the link.
 */
package app.rentelix

import ble.observeAdvertisedData
import com.alibaba.aliagentsdk.AliAgentSdk
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.transsion.devices.evrevan.ResultKt
import connector.Connector
import connector.ConnectorImpl
import device.ByteArrayObservable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber
import app.sms.TaggedValue

private const val TAG = "Fc#AliAgentOld"

class OldProtocolSession(
    private val connector: Connector,
    private val aliAgent: AliAgentSdk
) {

    /**
     * Read inside the advertisement subscriber and written by start and stop; volatile makes each
     * write visible to that reader.
     */
    @Volatile
    private var active = false
    /**
     * All three callbacks are created once per session and reused on every start.
     */
    private val fgsCallback = FgsStateCallback()
    private val btMsgCallback = OldDataTransportCallback()
    private val connectCallback = OldConnectCallback()

    init {
        // Made in init, so the subscription exists before start but ignores packets until active
        // is set.
        connector.observeAdvertisedData()
            .filter(FilterPacketPredicate())
            .subscribe({
                if (active) {
                    Timber.tag(TAG)
                    Timber.i("checkFgsState start")

                    // The exception is caught so that one failed check is only logged and does not
                    // end the advertisement subscription through onError.
                    try {
                        aliAgent.getAgent().checkFgsState(fgsCallback)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }, OldSessionCompletionIgnorer())

        // The cast makes ConnectorImpl a precondition: any other Connector throws
        // ClassCastException at construction.
        val connectorImpl = connector as ConnectorImpl
        ByteArrayObservable(
            connectorImpl.messageSubject
                .observeOn(connectorImpl.environment.schedulerProvider.value.executorScheduler())
                .filter(ResultKt.DATA_FILTER)
        ).subscribe({
            Timber.tag(TAG)
            Timber.i("Upload Ali callback:%s, data:%s", null, String(it))
        }, OldSessionErrorIgnorer())
    }

    /**
     * Sets active first, then hands the agent the data transport and link-connected callbacks; a
     * repeat call registers the same instances again.
     */
    fun start() {
        active = true
        aliAgent.getAgent().customBtImpl(btMsgCallback)
        aliAgent.getAgent().setLpConnectedCallback(connectCallback)
    }

    /**
     * Returns early when not active, so repeated stops, such as the one from
     * SetupNewCompatConsumer, call disconnectLp only once.
     */
    fun stop() {
        if (!active) return

        active = false
        aliAgent.getAgent().disconnectLp()
    }

    /**
     * Every override has an empty body, so commands the agent sends through the data transport are
     * received and dropped.
     */
    private class OldDataTransportCallback : IJustDataTransportAliBt() {
        override fun openMusic() {
        }

        override fun closeMusic() {
        }

        override fun prevMusic() {
        }

        override fun nextMusic() {
        }

        override fun requestCancelCall() {
        }

        override fun startRealStepSport(mode: Int) {
        }

        override fun startRealTimeBloodPressure() {
        }

        override fun stopRealTimeBloodPressure() {
        }

        override fun startRealTimeHeartRate() {
        }

        override fun stopRealTimeHeartRate() {
        }

        override fun startRealOxygen() {
        }

        override fun stopRealOxygen() {
        }

        override fun syncTime(time: String?) {
        }

        override fun syncLanguage(language: String?) {
        }

        override fun requestTodayWeather() {
        }

        override fun syncUserPersonalInfo(gender: String?, age: String?, height: String?, weight: String?) {
        }

        override fun syncUserLongLat(longitude: String?, latitude: String?) {
        }

        override fun bindAccount(accountType: Int, accountId: String?, accountName: String?, status: Int, extra: String?) {
        }

        override fun requestEndMultimedia() {
        }

        override fun getBatteryInfo() {
        }

        override fun getMacAddress() {
        }

        override fun getBluetoothPermission() {
        }

        override fun unbindAccount(accountType: Int) {
        }

        override fun syncTimeV2(time: String?, timeZone: String?, format: String?) {
        }

        override fun getLinkMode() {
        }

        override fun recoverFactary() {
        }

        override fun getVersion() {
        }

        override fun getLinkAccountInfo() {
        }

        override fun sendCallInfo(callInfo: String?) {
        }

        override fun stopRealStepSport() {
        }

        override fun getSportStepInfo() {
        }

        override fun getSleepInfo() {
        }

        override fun getSerialNumber() {
        }

        override fun enterFFControl() {
        }

        override fun enterMEControl() {
        }

        override fun reportMobileSystem(system: String?) {
        }

        override fun exFuncDelete(funcId: String?, funcName: String?) {
        }

        override fun svBoundSuc(serviceId: String?) {
        }

        override fun requestServicePush(type: Int, index: Int, content: String?) {
        }
    }

    /**
     * onNotifyFgsStatus is empty, so the result of checkFgsState triggers nothing here.
     */
    private class FgsStateCallback : IFgsStateCheckCallback {
        override fun onNotifyFgsStatus() {
        }
    }

    /**
     * connected is empty, so link-connected reports from the agent are not acted on.
     */
    private class OldConnectCallback : IConnectCallback {
        override fun connected() {
        }
    }

    /**
     * Passes a TaggedValue only when its type byte equals 71; every other type is dropped before
     * the active check is reached.
     */
    private class FilterPacketPredicate : Predicate<TaggedValue> {

        @Throws(Exception::class)
        override fun test(taggedValue: TaggedValue): Boolean {
            return taggedValue.type == 71.toByte()
        }
    }

    private class OldSessionCompletionIgnorer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {}
    }

    /**
     * Discards data-stream errors silently, unlike SessionErrorLogger in the new session.
     */
    private class OldSessionErrorIgnorer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {}
    }
}
