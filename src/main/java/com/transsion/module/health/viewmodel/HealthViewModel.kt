/*
 * Holds the data behind every health-tab card as LiveData that the fragment's bindings and
 * observers read. loadData runs on IO, reads each card's source in turn and publishes the results
 * with postValue. The menstrual card instead asks the Flutter module over the main channel, and
 * each callback is turned into a suspend result. init registers a step callback and starts two
 * collectors on the device manager's Bluetooth and connection flows; they live until
 * viewModelScope is cancelled. Their handlers reset menstrualCardStatus and isDeviceConnected, and
 * onCleared removes the step callback.
 */
package com.transsion.module.health.viewmodel

import android.app.Application
import android.text.SpannableString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.health.dao.WeightDao
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.step.StepUtil
import com.transsion.module.health.R
import com.transsion.module.health.flutter.MenstrualCardStatusResult
import com.transsion.module.health.flutter.MenstrualDataResult
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.sport.ISportTodayDistSpi
import dateutil.StringFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.ServiceLoader
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Today's data of the health tab: rings, heart rate, sleep, weight, blood oxygen, the last workout
 * and the menstrual card, read from the app's database and the watch modules.
 */
class HealthViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * heartRateType is null when today has neither a watch nor a phone reading.
     */
    enum class EHearRateType { PHONE_HEART_RATE, WATCH_HEART_RATE }

    enum class EBloodOxygenType { PHONE_BLOOD_OXYGEN, WATCH_BLOOD_OXYGEN }

    // Card states read by the bindings: 0 no data, the active value has data
    @JvmField val activeState = 1
    @JvmField val pendingState = 2
    /**
     * loadHeartRate posts this as heartRateState whenever a heart rate type was found.
     */
    @JvmField val heartRateActiveState = 1

    /**
     * The fragment observes this to start and stop the loading spinner.
     */
    @JvmField val isSyncing = MutableLiveData(false)
    @JvmField val hasHistoryDevice = MutableLiveData(false)
    // The cards' bindings mirror their arrows (scaleX -1) while this is true
    @JvmField val isCardVisible = MutableLiveData(false)
    @JvmField val isThreeCircleVisible = MutableLiveData(false)
    @JvmField val progress = MutableLiveData(0f)
    /**
     * Reset to 0 by the Bluetooth-off and disconnect handlers, and set from the Flutter answer in
     * getMenstrualCardStatus.
     */
    @JvmField val menstrualCardStatus = MutableLiveData(0)
    @JvmField val menstrualText = MutableLiveData<String>()
    @JvmField val heartRateState = MutableLiveData(0)
    @JvmField val heartRateText = MutableLiveData<SpannableString>()
    @JvmField val heartRateTime = MutableLiveData<String>()
    @JvmField val sleepState = MutableLiveData(0)
    @JvmField val sleepText = MutableLiveData<SpannableString>()
    @JvmField val sleepTime = MutableLiveData<String>()
    @JvmField val hasWeight = MutableLiveData(false)
    @JvmField val weightValue = MutableLiveData<String>()
    @JvmField val weightTime = MutableLiveData<String>()
    @JvmField val hasBloodOxygen = MutableLiveData(false)
    @JvmField val hasBloodOxygenData = MutableLiveData(false)
    @JvmField val bloodOxygenValue = MutableLiveData(0)
    @JvmField val bloodOxygenTime = MutableLiveData<String>()
    @JvmField val isMeasuring = MutableLiveData(false)
    @JvmField val hasSportData = MutableLiveData(false)
    @JvmField val showDistance = MutableLiveData(false)
    @JvmField val sportIconRes = MutableLiveData(0)
    @JvmField val sportTime = MutableLiveData<String>()
    @JvmField val sportValue = MutableLiveData<String>()

    /**
     * Observed by the fragment to draw the rings; updateStepData needs it set before it computes
     * compliance.
     */
    val threeCircleData = MutableLiveData<ThreeCircleEntity>()
    val stepCompliance = MutableLiveData<Int>()
    /**
     * Null means no recent workout; the recent-sport click then opens the record list instead of a
     * detail page.
     */
    val recentSportRecord = MutableLiveData<ISportTodayDistSpi.SportCommonEntity?>()
    val heartRateType = MutableLiveData<EHearRateType?>()
    val bloodOxygenType = MutableLiveData<EBloodOxygenType?>()
    val menstrualList = MutableLiveData<List<Int>>()
    val isShowGuide = MutableLiveData(false)
    val isCardEnabled = MutableLiveData(true)

    var isLoading = false
    var guideCloseCount = 0
    /**
     * Starts false. ConnectStateHandler sets it to true on a CONNECTED with Bluetooth on and back
     * to false on disconnect or untying; only an exact false lets a CONNECTED start the watch
     * check.
     */
    var isDeviceConnected: Boolean? = false

    val deviceManagerSpi: IDeviceManagerSpi by lazy {
        // first() throws when no IDeviceManagerSpi provider is registered. The first access comes
        // from the collectors started in init.
        ServiceLoader.load(IDeviceManagerSpi::class.java, HealthViewModel::class.java.classLoader).first()
    }

    private val sportSpi: ISportTodayDistSpi? by lazy {
        // firstOrNull gives null without a sport module, so loadSport then publishes the no-record
        // state.
        ServiceLoader.load(ISportTodayDistSpi::class.java, HealthViewModel::class.java.classLoader).firstOrNull()
    }

    /**
     * Kept in a field so onCleared removes the same instance that init added.
     */
    private val stepCallBack = HealthStepCallBack(this)

    init {
        StepUtil.addStepCallBack(stepCallBack)
        viewModelScope.launch { BluetoothStateCollector(this@HealthViewModel)() }
        viewModelScope.launch { ConnectStateCollector(this@HealthViewModel)() }
    }

    override fun onCleared() {
        StepUtil.removeStepCallBack(stepCallBack)
    }

    /**
     * The step count changed: the step ring is refreshed by HealthStepCallBack, this keeps the
     * goal compliance.
     */
    fun updateStepData(step: Int) {
        // Integer percent of the goal; coerceAtLeast(1) avoids dividing by zero when the goal is
        // 0. Example: 4500 steps with a 6000 goal gives 450000 / 6000 = 75, and 5999 gives 99
        // because the division truncates. Nothing happens while threeCircleData is null.
        threeCircleData.value?.let { stepCompliance.value = step * 100 / it.stepGoal.coerceAtLeast(1) }
    }

    fun refreshThreeCircle(entity: ThreeCircleEntity) {
        // postValue works from any thread; if several posts arrive before the main thread runs,
        // only the last is delivered.
        threeCircleData.postValue(entity)
    }

    /**
     * Reads every card of today from the database.
     */
    suspend fun loadData() = withContext(Dispatchers.IO) {
        val now = System.currentTimeMillis()
        threeCircleData.postValue(FlutterDataUtil.queryThreeCircleData(now))
        // Any exception from the device lookup counts as no history device.
        hasHistoryDevice.postValue(runCatching { deviceManagerSpi.getHistoryConnectDeviceSync().isNotEmpty() }.getOrDefault(false))
        loadHeartRate(now)
        loadSleep(now)
        loadWeight()
        loadBloodOxygen(now)
        loadSport()
    }

    private fun loadHeartRate(now: Long) {
        val db = HealthDataBase.getInstance()
        // The latest positive watch value of today wins over any phone reading. Example: [0, 72,
        // 0] gives 72. A watch value has no time, so heartRateTime is empty.
        val watchValue = FlutterDataUtil.getDayHeartRateList(now).lastOrNull { it > 0 }
        val phone = db.getPhoneHeartRateDao().getLatest()?.takeIf { StringFormatter.isSameDay(it.time, now) && it.value > 0 }
        val (type, value, time) = when {
            watchValue != null -> Triple(EHearRateType.WATCH_HEART_RATE, watchValue, 0L)
            phone != null -> Triple(EHearRateType.PHONE_HEART_RATE, phone.value, phone.time)
            else -> Triple(null, 0, 0L)
        }
        heartRateType.postValue(type)
        heartRateState.postValue(if (type == null) 0 else heartRateActiveState)
        // Posted even without data, which gives a 0 value text.
        heartRateText.postValue(SpannableString("$value ${getString(R.string.health_heart_rate_bpm)}"))
        heartRateTime.postValue(if (time > 0) timeFormat.format(Date(time)) else "")
    }

    private fun loadSleep(now: Long) {
        // Example: sessions of 300 and 150 minutes sum to 450, shown as "7h 30min". sleepTime is
        // always today's date.
        val minutes = FlutterDataUtil.getDaySleepList(now).sumOf { it.totalTime }
        sleepState.postValue(if (minutes > 0) activeState else 0)
        sleepText.postValue(SpannableString("${minutes / 60}h ${minutes % 60}min"))
        sleepTime.postValue(dateFormat.format(Date(now)))
    }

    private fun loadWeight() {
        val weight = WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao())
        hasWeight.postValue(weight != null && weight.weight > 0f)
        // Rounded to one decimal, with Locale.US forcing a dot separator. Example: 70.25 becomes
        // 702.5, which rounds to 703, so the text is "70.3".
        weightValue.postValue(weight?.let { "%.1f".format(Locale.US, (it.weight * 10).roundToInt() / 10f) } ?: "")
        weightTime.postValue(weight?.let { dateFormat.format(Date(it.time)) } ?: "")
    }

    private fun loadBloodOxygen(now: Long) {
        val db = HealthDataBase.getInstance()
        val watch = db.getWatchBloodOxygenDao().getLatest()
        val phone = db.getPhoneBloodOxygenBaseDao().getLatest()
        val (type, value, time) = when {
            // The watch record is used when there is no phone record or when it is at least as
            // recent, so ties go to the watch.
            watch != null && (phone == null || watch.time >= phone.time) ->
                Triple(EBloodOxygenType.WATCH_BLOOD_OXYGEN, watch.bloodOxygen, watch.time)
            phone != null -> Triple(EBloodOxygenType.PHONE_BLOOD_OXYGEN, phone.value, phone.time)
            else -> Triple(null, 0, 0L)
        }
        bloodOxygenType.postValue(type)
        hasBloodOxygen.postValue(type != null)
        // hasBloodOxygen is true for any latest record, but hasBloodOxygenData is true only when
        // that record is from today.
        hasBloodOxygenData.postValue(type != null && StringFormatter.isSameDay(time, now))
        bloodOxygenValue.postValue(value)
        bloodOxygenTime.postValue(if (time > 0) dateFormat.format(Date(time)) else "")
    }

    private fun loadSport() {
        val record = sportSpi?.getRecentRecord()
        recentSportRecord.postValue(record)
        hasSportData.postValue(record != null)
        showDistance.postValue(record != null && record.distance > 0)
        // With a positive distance, the text is distance / 1000 with two decimals (for example,
        // 1500 gives "1.50"); otherwise it is the calorie count.
        sportValue.postValue(record?.let { if (it.distance > 0) "%.2f".format(Locale.US, it.distance / 1000f) else "${it.calories}" } ?: "")
        sportTime.postValue(record?.let { dateFormat.format(Date(it.startTime)) } ?: "")
    }

    /**
     * Asks the Flutter menstrual module whether the card has data: 0 hides it.
     */
    suspend fun getMenstrualCardStatus() {
        // Flutter channel calls must be made on the main thread. The coroutine suspends until
        // MenstrualCardStatusResult resumes it, or until it is cancelled.
        val status = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Int> {
                FlutterUtil.getMainChannel(context = getApplication<Application>())
                    .invokeMethod("get_menstrual_card_status", "", MenstrualCardStatusResult(it))
            }
        }
        // Set with value, not postValue, so callers must be on the main thread.
        menstrualCardStatus.value = status
    }

    /**
     * The month's day states and the card text from the Flutter menstrual module.
     */
    suspend fun getMenstrualData() {
        // A missing or wrong-typed "text" or "list" key leaves the earlier value in place. Each
        // list item must be a Number, or the cast throws.
        val data = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Map<String, Any>> {
                FlutterUtil.getMainChannel(context = getApplication<Application>())
                    .invokeMethod("get_menstrual_data", "", MenstrualDataResult(it))
            }
        }
        (data["text"] as? String)?.let { menstrualText.value = it }
        (data["list"] as? List<*>)?.let { list -> menstrualList.value = list.map { (it as Number).toInt() } }
    }

    suspend fun initMenstrual() {
        MenstrualCardStatusLoad(this)()
        MenstrualDataLoad(this)()
    }

    /**
     * Asks for the status first and the data second, one after the other.
     */
    suspend fun refreshMenstrualData() {
        getMenstrualCardStatus()
        getMenstrualData()
    }

    fun onGuideShown() {
        viewModelScope.launch {
            // Read back by HealthFragment.onViewCreated to work out how many days have passed
            // since the guide was shown.
            DataStoreUtil.input(getApplication<Application>(), "three_circle_guide_show_time", System.currentTimeMillis())
        }
    }

    fun recordIsSeenGuide() {
        viewModelScope.launch {
            DataStoreUtil.input(getApplication<Application>(), "has_seen_three_circle_guide", true)
        }
    }

    fun recordGuideCloseCount() {
        // Passes one more than the in-memory guideCloseCount to the suspend overload; this method
        // does not change guideCloseCount itself.
        viewModelScope.launch { recordGuideCloseCount(guideCloseCount + 1) }
    }

    private fun getString(id: Int) = getApplication<Application>().getString(id)

    /**
     * A new formatter is built on each access, so the loads running on IO never share a
     * SimpleDateFormat, which keeps state while it formats.
     */
    private val timeFormat get() = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateFormat get() = SimpleDateFormat("MM/dd", Locale.getDefault())
}
