/*
 * Implements the health-device interface by routing every app call through one Connector. Settings
 * are sent fire-and-forget under a string key. Reads block on a query that falls back to a default
 * value. History reads first sync one data type into the Room cache, then load day results from it
 * for the stored address. Listeners live in nullable fields and are read only when a result
 * arrives. Dial and firmware transfers are kept in CompositeDisposables so the abort calls can
 * cancel them, and the file also holds the small Rx callbacks and the sport packet parser these
 * calls use.
 */
package app.device8

import io.reactivex.rxjava3.core.Observable
import com.pritezo.melritec.sdk.connector.FcConnectorState
import com.transsion.wearablelinksdk.bean.WatchSportBean
import com.transsion.wearablelinksdk.listener.OnSportDataListener
import com.transsion.wearablelinksdk.listener.OnWatchFaceTransListener
import melritec.bytes.ByteUtils
import oj.SportRecord
import oj.SportSample
import timber.log.Timber
import android.app.Application
import app.device.parse.DialConfigParser
import app.dial.DialPushInfo
import app.dial.result.DialColorSetting
import app.dial.result.ImageTable
import com.pritezo.melritec.sdk.v2.model.settings.FcAlarm
import com.transsion.wearablelinksdk.bean.WatchAlarmBean
import com.transsion.wearablelinksdk.listener.OnAlarmChangedListener
import com.transsion.wearablelinksdk.listener.OnFirmwareUpgradeListener
import com.transsion.wearablelinksdk.bean.THDError
import java.util.concurrent.TimeoutException
import packet.SportSyncPacket
import sport.SportParser
import vj.SyncTimestampInfo
import java.util.GregorianCalendar
import androidx.room.Room
import app.fitness.data.BloodOxygenMapper
import app.fitness.data.HeartRateDayLoader
import app.fitness.data.SleepDayLoader
import app.fitness.data.StepDayLoader
import com.pritezo.melritec.sdk.cache.FcDatabase
import com.transsion.wearablelinksdk.ITransHealthDevice
import com.transsion.wearablelinksdk.bean.SosContactBean
import com.transsion.wearablelinksdk.bean.TemperatureFormat
import com.transsion.wearablelinksdk.bean.TimeFormat
import com.transsion.wearablelinksdk.bean.VolumeAction
import com.transsion.wearablelinksdk.bean.WatchBrightScreenPeriodBean
import com.transsion.wearablelinksdk.bean.WatchCallInfoBean
import com.transsion.wearablelinksdk.bean.WatchContactBean
import com.transsion.wearablelinksdk.bean.WatchDialBean
import com.transsion.wearablelinksdk.bean.WatchDialLayoutBean
import com.transsion.wearablelinksdk.bean.WatchDoNotDisturbBean
import com.transsion.wearablelinksdk.bean.WatchDrinkWaterBean
import com.transsion.wearablelinksdk.bean.WatchElectronCardInfoBean
import com.transsion.wearablelinksdk.bean.WatchFutureWeatherBean
import com.transsion.wearablelinksdk.bean.WatchPushMessageBean
import com.transsion.wearablelinksdk.bean.WatchSedentaryBean
import com.transsion.wearablelinksdk.bean.WatchTodayWeatherBean
import com.transsion.wearablelinksdk.listener.OnBloodOxygenChangeListener
import com.transsion.wearablelinksdk.listener.OnCallOperationListener
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener
import com.transsion.wearablelinksdk.listener.OnContactsListener
import com.transsion.wearablelinksdk.listener.OnHeartRateChangeListener
import com.transsion.wearablelinksdk.listener.OnMediaControlActionListener
import com.transsion.wearablelinksdk.listener.OnSleepChangeListener
import com.transsion.wearablelinksdk.listener.OnWatchBatteryChangeListener
import com.transsion.wearablelinksdk.listener.OnWatchCameraListener
import com.transsion.wearablelinksdk.listener.OnWatchDialSwitchListener
import com.transsion.wearablelinksdk.listener.OnWatchFindPhoneListener
import com.transsion.wearablelinksdk.listener.OnWatchStepChangeListener
import com.transsion.wearablelinksdk.listener.OnWatchStepsDataListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.schedulers.Schedulers
import melritec.connect.ConnectionManager
import melritec.connector.Connector
import melritec.connector.OutOfReachConnector
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The XWatch 3 WE's health device (XWatch3E.createHealthDevice): the app's calls go to the watch
 * through the Fc SDK's connector, and synced records go through the SDK's cache database.
 */
class WatchDeviceImpl(val application: Application) : ITransHealthDevice {

    /**
     * Every send, query, sync, measurement and transfer in this class goes through this single
     * connector, and the connection manager wraps the same instance.
     */
    val connector: Connector = OutOfReachConnector()

    /**
     * connect runs its attempt through this manager's timeout, and setOnConnectionStateListener
     * hands the app's listener to it rather than keeping it here.
     */
    val connectionManager = ConnectionManager(connector)

    /**
     * Built on first access, so the first history query opens the cache file; all DAOs used below
     * come from this one instance.
     */
    val database: FcDatabase by lazy {
        Room.databaseBuilder(application, FcDatabase::class.java, "fc_cache.db").build()
    }

    /** The watch's address, as given to connect. */
    var address = ""

    /**
     * The upgrade error callback reads this field when the error arrives, so a listener set or
     * cleared during an upgrade decides who hears it.
     */
    var firmwareUpgradeListener: OnFirmwareUpgradeListener? = null

    /**
     * Read by AlarmListConsumer on each alarm read; while it is null, changes go unreported but
     * the alarm map is still replaced.
     */
    var alarmListener: OnAlarmChangedListener? = null

    /**
     * Read for every measured value and again when oxygen history arrives; while null, those
     * updates are dropped.
     */
    var bloodOxygenListener: OnBloodOxygenChangeListener? = null

    /**
     * queryHistorySports captures this at call time, so a listener set later does not receive data
     * from a sync that is already running.
     */
    var sportListener: OnSportDataListener? = null

    /**
     * Read when step results arrive, not when they are requested.
     */
    var stepsDataListener: OnWatchStepsDataListener? = null

    var sleepListener: OnSleepChangeListener? = null

    var heartRateListener: OnHeartRateChangeListener? = null

    /**
     * queryDeviceBattery delivers its answer here when the watch replies.
     */
    var batteryListener: OnWatchBatteryChangeListener? = null

    var stepChangeListener: OnWatchStepChangeListener? = null

    var dialSwitchListener: OnWatchDialSwitchListener? = null

    var contactsListener: OnContactsListener? = null

    var callOperationListener: OnCallOperationListener? = null

    var findPhoneListener: OnWatchFindPhoneListener? = null

    var cameraListener: OnWatchCameraListener? = null

    var mediaControlListener: OnMediaControlActionListener? = null

    /**
     * The watch's alarms as last read, by id.
     */
    val alarmsById = HashMap<Int, FcAlarm>()

    /**
     * The colour setting of the custom dial being written.
     */
    var pendingDialBin: DialColorSetting? = null

    /**
     * Both abort calls clear this one composite, so aborting either kind of dial transfer disposes
     * every running dial transfer; finished transfers stay in it until it is cleared.
     */
    private val dialTransfers = CompositeDisposable()

    /**
     * sendAbortFirmwareUpgrade clears this, disposing the upgrade and firing its doOnDispose
     * callback.
     */
    private val upgrades = CompositeDisposable()

    /**
     * Starting a new measurement disposes this one first, so at most one measurement runs at a
     * time.
     */
    private var measure: Disposable? = null

    /**
     * Turns an SDK failure into the error a transfer listener hears.
     */
    fun toThdError(throwable: Throwable): THDError = when (throwable) {
        is TimeoutException -> THDError.Timeout
        is InterruptedException -> THDError.Interrupted
        else -> THDError.Other
    }

    /**
     * Fire-and-forget: the outcome is only logged, so callers never learn whether the watch took
     * the value.
     */
    private fun send(key: String, value: Any) {
        // The returned Disposable is not kept, so these sends cannot be cancelled.
        connector.send(key, value).subscribe({}, ErrorLogConsumerOne)
    }

    /** The watch's value, or the fallback when the watch can't be read. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> query(key: String, fallback: T): T =
        connector.query(key).map { it as T }.doOnError(ErrorLogConsumerTwo).onErrorReturnItem(fallback).blockingGet()

    /**
     * Syncs one data type into the cache, off the main thread as the database needs; a failed sync
     * leaves the cache as it was.
     */
    private fun sync(type: Int, mapper: Function<Any, Any>): Completable =
        connector.syncData(type).subscribeOn(Schedulers.io()).concatMapCompletable { mapper.apply(it) as Completable }
            .doOnError(ErrorLogConsumerThree).onErrorComplete()

    /** The day loaders' mappers return no nulls. */
    private fun <T : Any> SingleMap<*, T?>.nonNull(): Single<T> = map { it!! }

    /** The dates of the last days, oldest first, today last. */
    private fun lastDays(count: Int): List<Date> {
        // Only the current instant is taken from the calendar; it is not moved to midnight.
        val calendar = Calendar.getInstance()
        // Counts down so the oldest date comes first: count 7 gives now−6 days through now−0 days.
        // Each step is a fixed 86,400,000 ms, not a calendar day.
        return (count - 1 downTo 0).map { Date(calendar.timeInMillis - it * 86_400_000L) }
    }

    override fun setOnConnectionStateListener(listener: OnConnectionStateListener?) {
        connectionManager.listener = listener
    }

    /**
     * 1 when the watch can't be read, as the other watches answer; else 2 with its version (the
     * update server's check, ImageTable and FirmwareVersionQuery, is not in the build).
     */
    override fun queryFirmwareVersion(): Triple<Int, String, String> {
        // Blocks the caller until the watch answers or fails; a failure yields the empty fallback.
        val version = query("firmwareVersion", "")
        // An empty version, whether from a failure or from the watch itself, gives code 1; for
        // example, "1.2" gives (2, "1.2", ""). The third element is always empty here.
        return if (version.isEmpty()) Triple(1, "", "") else Triple(2, version, "")
    }

    override fun connect(macAddress: String) {
        // Stored before connecting, because every later sync and day loader keys its cache rows by
        // this address.
        address = macAddress
        // Once the attempt ends, the connector's state is published again (it may have been held
        // back during a firmware update's reconnect).
        connectionManager.connectWithTimeout(CompletableDoFinally(connector.connect(macAddress), CompletionAction(connectionManager, 1)))
            .subscribe({}, ErrorLogConsumerFour)
    }

    override fun disconnect() {
        // address is not reset, so cache reads after a disconnect still use the last watch.
        connector.close()
    }

    override fun setSportDataListener(listener: OnSportDataListener?) {
        sportListener = listener
    }

    override fun queryHistorySports() {
        // With no listener set, nothing is synced at all.
        val listener = sportListener ?: return
        // Type 16 is the only type SportDataConsumer's parser accepts; each emitted packet is
        // parsed and delivered on its own.
        connector.syncData(16).subscribe(SportDataConsumer(listener, this), ErrorLogConsumerFive)
    }

    /**
     * Sends only the default locale's language code, for example "en", without the country.
     */
    override fun syncLanguage() = send("language", Locale.getDefault().language)

    /**
     * Epoch milliseconds in UTC; the phone's time zone is not sent.
     */
    override fun syncTime() = send("time", System.currentTimeMillis())

    override fun sendStepGoal(stepGoal: Int) = send("stepGoal", stepGoal)

    override fun sendPushMessageInfo(msg: WatchPushMessageBean) = send("message", msg)

    override fun sendPhoneVolume(action: VolumeAction, force: Int) = send("phoneVolume", force)

    override fun findDevice() = send("findDevice", true)

    override fun sendWatchExitFindPhone() = send("findPhone", false)

    override fun sendCallInfo(call: WatchCallInfoBean) = send("call", call)

    override fun sendMediaControlAction(action: Int) = send("mediaControl", action)

    override fun querySelectedDialInfo(): WatchDialBean? =
        query<Any>("selectedDial", Unit) as? WatchDialBean

    override fun queryDeviceBattery() {
        // Unlike the blocking queries, this returns at once; the level reaches batteryListener
        // later, and failures are only logged.
        connector.query("battery").subscribe({ batteryListener?.onBatteryChanged(it as Int) }, ErrorLogConsumerSix)
    }

    override fun queryDrinkWaterInfo(): WatchDrinkWaterBean =
        query("drinkWater", WatchDrinkWaterBean(false, 0, 0, 0, 0, 0))

    override fun sendDrinkWaterInfo(drinkWater: WatchDrinkWaterBean) = send("drinkWater", drinkWater)

    /**
     * 0 is also what a failed read returns.
     */
    override fun queryWatchContactsNumber(): Int = query("contactsNumber", 0)

    override fun sendWatchContacts(contacts: List<WatchContactBean>) = send("contacts", contacts)

    override fun queryWatchDialLayout(): WatchDialLayoutBean =
        query("dialLayout", WatchDialLayoutBean(backgroundPictureMd5 = ""))

    /**
     * Clears every dial transfer, custom or bin, not only custom ones.
     */
    override fun sendAbortTransCustomDial() = dialTransfers.clear()

    /** The custom dial's picture goes to the watch as a dial file. */
    override fun sendCustomWatchDialFile(layoutBean: WatchDialLayoutBean, filePath: String, listener: OnWatchFaceTransListener) {
        // Uses the same transfer path as sendDialBinFile, only under another key, so both kinds
        // share dialTransfers and both abort calls.
        transfer("customDial", File(filePath), listener)
    }

    private fun transfer(key: String, file: File, listener: OnWatchFaceTransListener) {
        // The listener hears start on subscribe. Errors are logged and mapped through toThdError
        // by WatchFaceErrorConsumer.
        dialTransfers.add(
            connector.send(key, file)
                .doOnSubscribe(WatchFaceStartConsumer(listener))
                .subscribe(ImageTable10(listener, 0), WatchFaceErrorConsumer(listener, this))
        )
    }

    override fun querySosContact(): SosContactBean = query("sosContact", SosContactBean("", ""))

    override fun sendSosContact(sos: SosContactBean) = send("sosContact", sos)

    override fun queryBrightScreenTime(): Int = query("brightScreenTime", 0)

    override fun sendBrightScreenTime(time: Int) = send("brightScreenTime", time)

    override fun queryBrightScreenPeriod(): WatchBrightScreenPeriodBean =
        query("brightScreenPeriod", WatchBrightScreenPeriodBean(0, 0, 0, 0))

    override fun sendBrightScreenPeriod(period: WatchBrightScreenPeriodBean) = send("brightScreenPeriod", period)

    /**
     * false is also what a failed read returns, so off and unreadable look alike.
     */
    override fun queryBrightScreenSwitchState(): Boolean = query("brightScreenSwitch", false)

    override fun sendBrightScreenSwitchState(open: Boolean) = send("brightScreenSwitch", open)

    override fun sendTodayWeatherInfo(weatherData: WatchTodayWeatherBean) = send("todayWeather", weatherData)

    override fun sendFutureWeatherInfo(weatherDataList: List<WatchFutureWeatherBean>) = send("futureWeather", weatherDataList)

    override fun setAlarmChangeListener(listener: OnAlarmChangedListener?) {
        alarmListener = listener
    }

    /** Reads the watch's alarms; the listener hears those that changed since the last read. */
    @Suppress("UNCHECKED_CAST")
    override fun queryAlarmsInfo(): List<WatchAlarmBean> {
        // The fallback is the map's current alarms, so a failed read compares the map with itself
        // and reports no change. The cast assumes the watch answers with a list of FcAlarm.
        AlarmListConsumer(this).accept(query<Any>("alarms", alarmsById.values.toList()) as List<FcAlarm>)
        // Built from the map AlarmListConsumer just rebuilt, so it matches the latest read; the
        // order is the HashMap's iteration order, not the watch's.
        return alarmsById.values.map { toWatchAlarmBean(it) }
    }

    override fun sendAlarmsInfo(vararg alarmBean: WatchAlarmBean) {
        // Adds or overwrites by id; the alarm listener is not told, and the next read compares
        // against these local edits.
        alarmBean.forEach { alarmsById[it.id] = toFcAlarm(it) }
        // The whole map goes to the watch, not only the given alarms.
        send("alarms", alarmsById.values.toList())
    }

    override fun deleteAlarm(vararg alarmBean: WatchAlarmBean) {
        // Ids not in the map are ignored, but the full list is still sent.
        alarmBean.forEach { alarmsById.remove(it.id) }
        send("alarms", alarmsById.values.toList())
    }

    override fun setContactListener(listener: OnContactsListener?) {
        contactsListener = listener
    }

    override fun setOnCallOperationListener(listener: OnCallOperationListener?) {
        callOperationListener = listener
    }

    override fun setOnHeartRateChangeListener(listener: OnHeartRateChangeListener?) {
        heartRateListener = listener
    }

    /** Averages the values the watch measures; the listener hears the average when it stops. */
    override fun startMeasureBloodOxygen() {
        // The Ref boxes let the per-value lambda and both BloodOxygenMeasureTask instances share
        // the same counters, and they are fresh for each start.
        val count = Ref.IntRef()
        val sum = Ref.IntRef()
        // The old chain's doOnDispose fires here, with the old counters, before the new
        // measurement begins.
        measure?.dispose()
        measure = connector.measure("bloodOxygen")
            .doOnNext {
                // Each value counts once: values 97, 98 and 99 leave count 3 and sum 294.
                count.element++
                sum.element += it
                // The listener is read for each value, so setting it mid-measurement takes effect
                // at once.
                bloodOxygenListener?.onMeasuring(it)
            }
            .ignoreElements().doOnError(ErrorLogConsumerSeven).onErrorComplete()
            .doOnDispose(BloodOxygenMeasureTask(this, count, sum))
            .subscribe(BloodOxygenMeasureTask(this, count, sum))
    }

    override fun stopMeasureBloodOxygen() {
        // Disposing first runs the doOnDispose task with the counters gathered so far, and only
        // then is the watch told to stop. The field is not cleared, so a second stop disposes
        // nothing new but sends again.
        measure?.dispose()
        send("bloodOxygen", false)
    }

    override fun setWatchFindPhoneListener(listener: OnWatchFindPhoneListener?) {
        findPhoneListener = listener
    }

    override fun setOnWatchCameraListener(listener: OnWatchCameraListener?) {
        cameraListener = listener
    }

    override fun sendWatchEnterCamera(open: Boolean) = send("camera", open)

    override fun setWatchDialSwitchListener(listener: OnWatchDialSwitchListener?) {
        dialSwitchListener = listener
    }

    override fun setWatchStepsDataListener(listener: OnWatchStepsDataListener?) {
        stepsDataListener = listener
    }

    override fun queryHistoryStepsData() {
        // Syncs type 1 into the cache, then loads seven days oldest first; concatMapSingle keeps
        // that order. Because sync swallows its own failure, the days still load from whatever the
        // cache already held.
        sync(1, DeviceSyncFunction(this, address))
            .andThen(Observable.fromIterable(lastDays(7)).concatMapSingle { StepDayLoader(database.stepDao, address, Calendar.getInstance()).apply(it).nonNull() }.toList())
            .subscribe({ stepsDataListener?.onHistoryStepsData(it) }, ErrorLogConsumerEight)
    }

    override fun queryTodayStepsData() {
        // Same sync as the history read, but only today's day is loaded.
        sync(1, DeviceSyncFunction(this, address))
            .andThen(StepDayLoader(database.stepDao, address, Calendar.getInstance()).apply(Date()).nonNull())
            .subscribe({ stepsDataListener?.onTodayStepsData(it) }, ErrorLogConsumerEight)
    }

    override fun setSleepChangeListener(listener: OnSleepChangeListener?) {
        sleepListener = listener
    }

    override fun queryHistorySleepData() {
        // Like the step history, with type 2 and the sleep cache; a failed sync still lets the
        // seven days load from the cache.
        sync(2, SleepSyncMapper(this, address))
            .andThen(Observable.fromIterable(lastDays(7)).concatMapSingle { SleepDayLoader(database.sleepDao, address, Calendar.getInstance()).apply(it).nonNull() }.toList())
            .subscribe({ sleepListener?.onHistorySleepChange(it) }, ErrorLogConsumerNine)
    }

    override fun queryTodaySleepData() {
        // Only today's sleep is loaded after the sync.
        sync(2, SleepSyncMapper(this, address))
            .andThen(SleepDayLoader(database.sleepDao, address, Calendar.getInstance()).apply(Date()).nonNull())
            .subscribe({ sleepListener?.onSleepChange(it) }, ErrorLogConsumerNine)
    }

    override fun setBloodOxygenChangeListener(listener: OnBloodOxygenChangeListener?) {
        bloodOxygenListener = listener
    }

    override fun queryHistoryBloodOxygen() {
        // The window end is taken before the sync starts, so records stamped after this moment
        // fall outside it.
        val end = System.currentTimeMillis()
        // The window covers the 604,800,000 ms before end; the rows found are then turned into the
        // listener's list by BloodOxygenMapper.
        sync(132, OxygenSyncMapper(this, address))
            .andThen(database.oxygenDao.queryOxygens(address, end - 7 * 86_400_000L, end))
            .map(BloodOxygenMapper)
            .subscribe({ bloodOxygenListener?.onHistoryOxygenData(it) }, ErrorLogConsumerTen)
    }

    override fun queryHistoryHeartRateData() {
        // Types 3 and 131 are synced one after the other into the heart-rate cache; since sync
        // swallows errors, a failure of the first does not stop the second.
        sync(3, HeartRateSyncMapper(this, address)).andThen(sync(131, HeartRateSyncMapper(this, address)))
            .andThen(Observable.fromIterable(lastDays(7)).concatMapSingle { HeartRateDayLoader(database.heartRateDao, address, Calendar.getInstance()).apply(it).nonNull() }.toList())
            .subscribe({ heartRateListener?.onHistoryHeartRateData(it) }, GenericErrorLogConsumer)
    }

    override fun queryHeartRateData(date: Date) {
        // Loads only the given date's day, yet reports it through onTodayHeartRateData even for
        // past dates.
        sync(3, HeartRateSyncMapper(this, address)).andThen(sync(131, HeartRateSyncMapper(this, address)))
            .andThen(HeartRateDayLoader(database.heartRateDao, address, Calendar.getInstance()).apply(date).nonNull())
            .subscribe({ heartRateListener?.onTodayHeartRateData(it) }, GenericErrorLogConsumer)
    }

    override fun setOnFirmwareUpgradeListener(listener: OnFirmwareUpgradeListener?) {
        firmwareUpgradeListener = listener
    }

    /** The watch takes the upgrade itself; the listener hears the end or the error. */
    override fun sendStartFirmwareUpgrade() {
        // Kept in upgrades so abort can dispose it; ClientProfileCallback runs only on that
        // dispose, and ConnectionStatusRunnable runs on success.
        upgrades.add(
            connector.send("firmwareUpgrade", true)
                .doOnDispose(ClientProfileCallback(this, 0))
                .subscribe(ConnectionStatusRunnable(this, 0)) {
                    // The error code is the THDError ordinal, and a null message becomes "".
                    firmwareUpgradeListener?.onError(toThdError(it).ordinal, it.message ?: "")
                }
        )
    }

    override fun sendAbortFirmwareUpgrade() = upgrades.clear()

    override fun queryDoNotDisturbInfo(): WatchDoNotDisturbBean =
        query("doNotDisturb", WatchDoNotDisturbBean(false, 0, 0, 0, 0))

    override fun sendDoNotDisturbInfo(doNotDisturbInfo: WatchDoNotDisturbBean) = send("doNotDisturb", doNotDisturbInfo)

    override fun querySedentaryInfo(): WatchSedentaryBean =
        query("sedentary", WatchSedentaryBean(false, 0, 0, 0, 0, 0, 0))

    override fun sendSedentaryInfo(sedentaryInfo: WatchSedentaryBean) = send("sedentary", sedentaryInfo)

    override fun queryTimeFormat(): TimeFormat = query("timeFormat", TimeFormat.TIME_FORMAT_24)

    override fun sendTimeFormat(format: TimeFormat) = send("timeFormat", format)

    override fun queryTemperatureFormat(): TemperatureFormat =
        query("temperatureFormat", TemperatureFormat.TEMPERATURE_CELSIUS)

    override fun sendTemperatureFormat(format: TemperatureFormat) = send("temperatureFormat", format)

    override fun send24hHeartRateSwitchState(open: Boolean) = send("heartRate24h", open)

    override fun query24hHeartRateSwitchState(): Boolean = query("heartRate24h", false)

    override fun queryElectronCard(): WatchElectronCardInfoBean =
        query("electronCard", WatchElectronCardInfoBean(0, 0, emptyList()))

    override fun sendDialBinFile(bin: File, listener: OnWatchFaceTransListener) {
        transfer("dialBin", bin, listener)
    }

    override fun sendAbortDialBinFile() = dialTransfers.clear()

    override fun isSupportSos(): Boolean = false

    override fun sendSelectedDialInfo(dial: WatchDialBean) = send("selectedDial", dial)

    override fun sendUserInfo(weight: Float, age: Int, heart: Int, tall: Int) =
        send("userInfo", listOf(weight, age, heart, tall))

    override fun setOnWatchBatteryChangeListener(listener: OnWatchBatteryChangeListener?) {
        batteryListener = listener
    }

    override fun setOnWatchStepChangeListener(listener: OnWatchStepChangeListener?) {
        stepChangeListener = listener
    }

    override fun setOnMediaControlActionListener(callback: OnMediaControlActionListener?) {
        mediaControlListener = callback
    }

    companion object {
        /**
         * A custom dial is written for the watch's UI number.
         */
        @JvmStatic
        fun toDialIndex(info: DialPushInfo): ImageTable = ImageTable(info.uiNum)

        /**
         * The alarm as the app shows it; its date is the alarm's own day and time.
         */
        @JvmStatic
        fun toWatchAlarmBean(alarm: FcAlarm): WatchAlarmBean {
            // GregorianCalendar months are zero-based, so alarm.month is used as a Calendar.MONTH
            // value; toFcAlarm stores it the same way, so a round trip keeps the day.
            val date = GregorianCalendar(alarm.year, alarm.month, alarm.day, alarm.hour, alarm.minute).time
            // Hour and minute appear both as fields and inside the date.
            return WatchAlarmBean(alarm.id, alarm.hour, alarm.minute, alarm.repeat, alarm.isEnabled, date)
        }

        /** The alarm as the watch keeps it; an alarm without a date is dated today. */
        @JvmStatic
        fun toFcAlarm(bean: WatchAlarmBean): FcAlarm {
            // Starts at the current time, so an alarm without a date takes today's year, month and
            // day.
            val calendar = GregorianCalendar()
            // From a given date only the day is kept; hour and minute come from the bean's own
            // fields, not from the date.
            bean.date?.let { calendar.time = it }
            return FcAlarm(bean.id).apply {
                year = calendar.get(Calendar.YEAR)
                // Zero-based, matching what toWatchAlarmBean passes back into GregorianCalendar.
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
                hour = bean.hour
                minute = bean.minute
                repeat = bean.repeatMode
                isEnabled = bean.enable
            }
        }
    }
}

/**
 * Only CONNECTED maps to true; every other connector state is false.
 */
class ConnectedStateMapper : io.reactivex.rxjava3.functions.Function<FcConnectorState, Boolean> {
    override fun apply(state: FcConnectorState): Boolean = state == FcConnectorState.CONNECTED

    companion object {
        internal val INSTANCE = ConnectedStateMapper()
    }
}

/**
 * Runs when a transfer is subscribed, before any data goes out.
 */
class WatchFaceStartConsumer(private val listener: OnWatchFaceTransListener) : io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {
    override fun accept(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        listener.onTransProgressStarting()
    }
}

class WatchFaceErrorConsumer(
    private val listener: OnWatchFaceTransListener,
    private val owner: WatchDeviceImpl
) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
        // The message is always empty; only the type carries information: Timeout, Interrupted or
        // Other.
        listener.onTransError(owner.toThdError(throwable), "")
    }
}

/**
 * Same behaviour as WatchFaceStartConsumer.
 */
class WatchFaceStartConsumerAlt(private val listener: OnWatchFaceTransListener) : io.reactivex.rxjava3.functions.Consumer<io.reactivex.rxjava3.disposables.Disposable> {
    override fun accept(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        listener.onTransProgressStarting()
    }
}

/**
 * Same behaviour as WatchFaceErrorConsumer.
 */
class WatchFaceErrorConsumerAlt(
    private val listener: OnWatchFaceTransListener,
    private val owner: WatchDeviceImpl
) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
        listener.onTransError(owner.toThdError(throwable), "")
    }
}

/**
 * The error callback of send.
 */
object ErrorLogConsumerOne : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * Logs a query failure before query substitutes its fallback.
 */
object ErrorLogConsumerTwo : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * Logs a sync failure before sync completes anyway.
 */
object ErrorLogConsumerThree : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * The error callback of connect.
 */
object ErrorLogConsumerFour : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * The error callback of the sport history sync, including a parser failure.
 */
object ErrorLogConsumerFive : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * The error callback of the battery query.
 */
object ErrorLogConsumerSix : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * Logs a measurement failure, which then ends the measurement as if it had completed.
 */
object ErrorLogConsumerSeven : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * The error callback of both step reads.
 */
object ErrorLogConsumerEight : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * The error callback of both sleep reads.
 */
object ErrorLogConsumerNine : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * The error callback of the oxygen history read.
 */
object ErrorLogConsumerTen : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("FcSDK")
        Timber.e(throwable)
    }
}

/**
 * Widens each value of the result to Any.
 */
object RxResultMapper : io.reactivex.rxjava3.functions.Function<Observable<*>, Any> {
    /**
     * Casting to Any cannot fail; it only widens the element type.
     */
    override fun apply(result: Observable<*>): Any = result.cast(Any::class.java)
}

/**
 * Parses each type-16 sport packet into records, maps each known sport type to a WatchSportBean,
 * and hands the non-empty result to the listener.
 */
class SportDataConsumer(
    private val listener: OnSportDataListener,
    private val owner: WatchDeviceImpl
) : io.reactivex.rxjava3.functions.Consumer<SportSyncPacket> {

    override fun accept(packet: SportSyncPacket) {
        val sportBeans = ArrayList<WatchSportBean>()
        sportBeans.addAll(parseSportBeans(packet))
        // A packet that yields no beans reaches the listener as no call at all.
        if (sportBeans.isNotEmpty()) {
            listener.onSportData(sportBeans)
        }
    }

    private fun parseSportBeans(packet: SportSyncPacket): List<WatchSportBean> {
        val sportBeans = ArrayList<WatchSportBean>()
        val records = parseSportRecords(packet)
        if (records != null) {
            for (record in records) {
                val bean = toWatchSportBean(record)
                Timber.tag("FcSDK")
                // Logged before the null check, so dropped records show as "null".
                Timber.d("sync sport:$bean")
                if (bean != null) {
                    sportBeans.add(bean)
                }
            }
        }
        return sportBeans
    }

    /**
     * Runs a byte-by-byte state machine over the packet's chunks. Bytes gather in buffer until
     * expectedLength is reached, then the block is handled by state and position resets, so a
     * block may span chunks.
     */
    private fun parseSportRecords(packet: SportSyncPacket): ArrayList<SportRecord>? {
        val type = packet.type
        // Any other type throws here, which ends the subscription through its error callback.
        require(type == 16)
        val dataList = packet.dataList
        // No chunks gives null, and so no beans.
        if (dataList.size == 0) {
            return null
        }
        val deviceInfo = packet.deviceInfo
        // These feature flags set the layout: 9 adds a 13th byte to each item, 24 adds a time
        // block after the header, and 530 adds an extra block.
        val hasSampleValue = deviceInfo.hasFeature(9)
        val hasTimeBlock = deviceInfo.hasFeature(24)
        val hasExtraBlock = deviceInfo.hasFeature(530)
        val records = ArrayList<SportRecord>(5)
        // For example, with feature 9 each item is 13 bytes, and without it 12.
        val itemLength = if (hasSampleValue) 13 else 12
        val buffer = ByteArray(256)
        var samples = ArrayList<SportSample>()
        // 0: header, 1: time block length, 2: time block, 3: extra block length, 4: extra block, 5: sport item
        var state = 0
        var header: SportParser.Header? = null
        var timeInfo: SyncTimestampInfo? = null
        // Every record starts with an 8-byte header.
        var expectedLength = 8
        var position = 0
        // 0 means no item type has been taken yet for this record.
        var sportType = 0
        var distanceSum = 0
        var caloriesSum = 0
        var stepsSum = 0
        var duration = 0
        for (bytes in dataList) {
            if (bytes != null && bytes.size != 0) {
                for (byte in bytes) {
                    if (position >= buffer.size) {
                        Timber.tag("Fc#SyncDataParser")
                        Timber.w("Data invalid(length):type=%d", type)
                        // Stops with the records parsed so far, and any partial record is lost.
                        return records
                    }
                    buffer[position] = byte
                    position++
                    if (position == expectedLength) {
                        when (state) {
                            0 -> {
                                val parsedHeader = SportParser.parseHeader(buffer, type)
                                header = parsedHeader
                                // With a count of 0, state stays 0, so the next 8 bytes are read
                                // as another header.
                                if (parsedHeader.count != 0) {
                                    if (!hasTimeBlock) {
                                        if (hasExtraBlock) {
                                            state = 3
                                            expectedLength = 1
                                        } else {
                                            state = 5
                                            expectedLength = itemLength
                                        }
                                    } else {
                                        expectedLength = 1
                                        state = 1
                                    }
                                } else {
                                    Timber.tag("Fc#SyncDataParser")
                                    Timber.w("Data invalid(empty):type=%d", type)
                                }
                            }
                            1 -> {
                                // The length byte is unsigned: 0x0A means a 10-byte time block,
                                // and 0 skips the block entirely.
                                expectedLength = buffer[0].toInt() and 0xff
                                state = 2
                                if (expectedLength == 0) {
                                    state = if (hasExtraBlock) 3 else 5
                                    expectedLength = if (hasExtraBlock) 1 else itemLength
                                }
                            }
                            2 -> {
                                // Here expectedLength still holds the block length; below 6 there
                                // is no time info. Otherwise the start of the block gives the
                                // time, and bytes 4 and 5 give the hex text.
                                timeInfo = if (expectedLength < 6) {
                                    null
                                } else {
                                    val time = DialConfigParser.decodeCompactTimestamp(buffer, 0, GregorianCalendar())
                                    val text = ByteUtils.internalBytes2HexStr(byteArrayOf(buffer[4], buffer[5]))
                                    SyncTimestampInfo(time, text)
                                }
                                if (hasExtraBlock) {
                                    state = 3
                                    expectedLength = 1
                                } else {
                                    state = 5
                                    expectedLength = itemLength
                                }
                            }
                            3 -> {
                                // Same length-byte rule as the time block; 0 goes straight to
                                // items.
                                expectedLength = buffer[0].toInt() and 0xff
                                state = 4
                                if (expectedLength == 0) {
                                    state = 5
                                    expectedLength = itemLength
                                }
                            }
                            4 -> {
                                val extraValues = IntArray(expectedLength)
                                for (i in 0 until expectedLength) {
                                    extraValues[i] = buffer[i].toInt() and 0xff
                                }
                                state = 5
                                expectedLength = itemLength
                            }
                            else -> {
                                // The first item fixes the record's type, and later items of
                                // another type still count toward index but add nothing. For
                                // example, types 13, 13, 21 with a count of 3 give a type-13
                                // record with two summed items.
                                val itemType = ByteUtils.readInt(0, 2, buffer)
                                if (sportType == 0) {
                                    sportType = itemType
                                }
                                if (sportType == itemType) {
                                    // Duration is overwritten, not summed, so the record keeps the
                                    // last matching item's value.
                                    duration = ByteUtils.readInt(2, 2, buffer)
                                    val steps = ByteUtils.readInt(4, 2, buffer)
                                    val calories = ByteUtils.readInt(6, 2, buffer)
                                    val distance = ByteUtils.readInt(8, 2, buffer)
                                    stepsSum += steps
                                    caloriesSum += calories
                                    distanceSum += distance
                                    // Byte 12 exists only when items are 13 bytes long.
                                    val sampleValue = if (hasSampleValue) buffer[12].toInt() and 0xff else 0
                                    samples.add(SportSample(sampleValue))
                                }
                                val currentHeader = header!!
                                // index lives on the shared header; reaching count closes the
                                // record.
                                currentHeader.index++
                                if (currentHeader.index == currentHeader.count) {
                                    // If the first item's type was 0, no record is added.
                                    if (sportType != 0) {
                                        val time: Long
                                        val currentTimeInfo = timeInfo
                                        // A time block, when present, wins over the header's
                                        // timestamp.
                                        if (currentTimeInfo == null) {
                                            time = currentHeader.timestamp
                                        } else {
                                            currentTimeInfo.toString()
                                            time = currentTimeInfo.time
                                        }
                                        // The distance sum is divided by 1000 as a float: 2500
                                        // becomes 2.5.
                                        records.add(
                                            SportRecord(
                                                time,
                                                sportType,
                                                duration,
                                                caloriesSum,
                                                distanceSum / 1000.0f,
                                                stepsSum,
                                                samples
                                            )
                                        )
                                    }
                                    // Resets all per-record state, so the next 8 bytes start a new
                                    // header and one packet can hold several records.
                                    samples = ArrayList()
                                    timeInfo = null
                                    expectedLength = 8
                                    state = 0
                                    sportType = 0
                                    distanceSum = 0
                                    caloriesSum = 0
                                    stepsSum = 0
                                    duration = 0
                                }
                            }
                        }
                        // Runs after each full block, so the next block starts at buffer[0].
                        position = 0
                    }
                }
            }
        }
        return records
    }

    private fun toWatchSportBean(record: SportRecord): WatchSportBean? {
        // Several device sport types share one app type, and unlisted types give null and are
        // dropped.
        val watchSportType: Int? = when (record.sportType) {
            1, 97 -> 2
            5, 9, 153, 409 -> 1
            13, 93, 133 -> 0
            17 -> 8
            21 -> 5
            25 -> 7
            29 -> 4
            33, 209 -> 6
            41 -> 12
            49 -> 3
            105, 193, 197, 205, 449 -> 14
            else -> null
        }
        if (watchSportType == null) {
            return null
        }
        val sampleValues = record.samples?.map { it.value }?.toMutableList()
        // Minutes per sample, capped at 1
        val sampleInterval = if (sampleValues == null || sampleValues.isEmpty()) {
            0
        } else {
            // Integer division keeps the interval at 0 or 1. A duration of 1800 with 10 samples
            // gives 30/10 = 3, capped to 1; with 60 samples it gives 30/60 = 0.
            val interval = record.duration / 60 / sampleValues.size
            if (interval > 1) 1 else interval
        }
        val startTime = record.time
        val duration = record.duration
        // The end is the start plus duration×1000, so 600 adds 600,000. The distance is truncated
        // to an Int, so 2.5 becomes 2.
        return WatchSportBean(
            startTime,
            duration * 1000 + startTime,
            duration,
            watchSportType,
            record.steps,
            record.distance.toInt(),
            record.calories,
            sampleValues,
            sampleInterval
        )
    }
}
