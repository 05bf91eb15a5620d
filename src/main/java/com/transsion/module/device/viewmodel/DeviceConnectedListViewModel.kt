/*
 * Backs the device page: it lists previously connected watches, builds setting rows for the
 * connected watch and keeps the watch's firmware reminder state. On creation, initData reads the
 * device history from the IDeviceManagerSpi and posts historyList and connectState. Once
 * connectedClient is set, asyncData turns the client's operate codes into rows and splits them at
 * the firmware code 512: the rows up to and including it form the main list, and the rows after it
 * form the "other settings" list in functionList. The query methods then fill row subtitles and
 * enable states from live device data and post the same list again. The firmware methods compare
 * the version reported by the device with a FirmwareUpdateBean stored per mac to decide when
 * showDialog turns true.
 */
package com.transsion.module.device.viewmodel

import android.app.Application
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.os.Bundle
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import athena.AthenaConfig
import app.text.TextLogHelper
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.bean.WeatherDetail
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.bean.FirmwareUpdateBean
import com.transsion.module.device.bean.HistoryConnectDeviceEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceDialEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceFunctionEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceHeadEntity
import com.transsion.module.device.bean.HistoryConnectDeviceEntity.HistoryConnectDeviceUntyingEntity
import com.transsion.module.device.utils.FirmwareUpdateManager
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.ConnectStateWithMac
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean

class DeviceConnectedListViewModel @JvmOverloads constructor(
    application: Application,
    deviceManager: IDeviceManagerSpi? = null,
) : AndroidViewModel(application) {
    val logTag = "DeviceConnectedListViewModel"
    /**
     * Index in the operate list just past the firmware code 512. It starts at 9 until asyncData
     * computes it, and setCity also uses it to slice mEntityList.
     */
    private var mOtherSettingsDivider = 9
    private val mContext: Application = application
    /**
     * Uses the injected manager when given. Otherwise it takes the first IDeviceManagerSpi
     * provider found by ServiceLoader, and first() throws if no provider is registered.
     */
    val mDeviceManager: IDeviceManagerSpi = deviceManager
        ?: ServiceLoader.load(
            IDeviceManagerSpi::class.java,
            DeviceConnectedListViewModel::class.java.classLoader
        ).first()

    /**
     * Placeholder state with an empty mac, used as the starting value of connectState before
     * initData posts a real device.
     */
    val initConnectState = ConnectStateWithMac("", ConnectState.STATE_INIT)

    val connectState = MutableLiveData(initConnectState) //当前连接设备状态

    val dataComplete = MutableLiveData(false) // 数据加载完成

    val historyList = MutableLiveData<List<HistoryConnectDeviceEntity>>(ArrayList()) //历史连接设备entity

    /**
     * Maps each history device mac to the head entity built in initData, so findHistoryIndex can
     * find that entity's position in historyList.
     */
    private val macEntityMap = HashMap<String, HistoryConnectDeviceEntity>()

    /**
     * Insertion-ordered per-mac flag written by initData: false for devices listed while nothing
     * is connected or while a device is connecting, and for the connected device it is true only
     * when it is the sole history entry and isInitialized is still false.
     */
    val macStateMap = LinkedHashMap<String, Boolean>()  //连接状态map

    val functionList = MutableLiveData<List<HistoryConnectDeviceEntity>>(ArrayList()) //分割后 功能列表

    /**
     * Full row list from the most recent asyncData run, before it is split at
     * mOtherSettingsDivider; setCity reads its last entry and its tail.
     */
    var mEntityList = ArrayList<HistoryConnectDeviceEntity>() //总实体列表

    val pageActive = MutableLiveData(true)

    val connectedClient = MutableLiveData<HealthDeviceClient>()

    val drinkWaterData = MutableLiveData<WatchDrinkWaterBean>()

    val showDialog = MutableLiveData(false)

    val isInitialized = AtomicBoolean(false)

    private var city: City? = null

    /**
     * Result of queryOperateState(512) on the device. The code treats first as a status (2 clears
     * the stored bean, 3 marks an update available) and third as the version name that is compared
     * with the stored bean.
     */
    var mUpdateInfoTriple: Triple<Int, String, String>? = null

    var firstLaunch = false

    /**
     * Builds the function rows for connectedClient on Dispatchers.Default and publishes either the
     * main part (otherSettings false) or the "other settings" part (true) to functionList. It does
     * nothing while connectedClient has no value.
     */
    fun asyncData(otherSettings: Boolean) {
        val mConnectedClient = connectedClient.value
        LogUtil.debug("asyncData-> mConnectedClient = $mConnectedClient")
        if (mConnectedClient == null) {
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            val mConnectedDeviceControlAllList = ArrayList<HistoryConnectDeviceEntity>()
            val operateList = mConnectedClient.getOperateList()
            // indexOf returns -1 when 512 is absent, which makes the divider 0. Example: operate
            // list [1, 2, 512, 16] gives index 2 and divider 3, so the main part holds the dial, 2
            // and 512 rows.
            mOtherSettingsDivider = operateList.indexOf(512) + 1
            LogUtil.info("mOtherSettingsDivider:$mOtherSettingsDivider")
            if (operateList.isNotEmpty()) {
                var iconOperateList = 0
                // ORs every code together so the check below can test each code against the
                // combined mask.
                operateList.forEach { iconOperateList = iconOperateList or it }
                for (item in operateList) {
                    LogUtil.info("mOtherSettingsDivider3:$item")
                    // A positive code always shares bits with the OR of the list, so this skips
                    // only codes that are zero or negative. Skipped codes shift later rows, so row
                    // positions stop matching operate list positions.
                    if ((iconOperateList and item) <= 0) continue
                    // Code 1 becomes a dial row that carries only the client. Every other code
                    // becomes a function row with an icon, title, subtitle, view state and
                    // LiveData.
                    if (item == 1)
                        mConnectedDeviceControlAllList.add(HistoryConnectDeviceDialEntity(mConnectedClient))
                    else {
                        // Stays 0 for any code not listed in the when below, so such a row gets no
                        // icon resource.
                        var deviceOtherSettingsToDetailIconId = 0
                        when (item) {
                            2 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_lift_bright_screen

                            4 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_heart_rate

                            8 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_find_device

                            16 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_alarm_clock

                            32 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_sedentary_reminder

                            64 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_call_reminder

                            128 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_app_reminder

                            256 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_undisturb_model

                            512 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_firmware_update

                            2048 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_background_permission

                            4096 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_display_time

                            8192 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_time_format

                            16384 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_temperature_format

                            32768 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_body_temperature

                            65536 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_weather_broadcast

                            131072 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_drink_water_reminder
                            262144 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_camera_control

                            1048576 -> {
                                deviceOtherSettingsToDetailIconId =
                                    R.drawable.device_ic_bluetooth_call
                            }

                            2097152 -> {
                                deviceOtherSettingsToDetailIconId =
                                    R.drawable.device_ic_electron_card
                            }

                            4194304 ->
                                deviceOtherSettingsToDetailIconId =
                                    R.drawable.device_ic_mes_quick_reply

                            1073741824 -> deviceOtherSettingsToDetailIconId =
                                R.drawable.device_ic_other_settings
                        }

                        // Codes without a title entry get an empty title string, but they still
                        // produce a row.
                        val deviceOtherSettingsToDetailTitle = when (item) {
                            2 -> mContext.getString(R.string.health_device_life_hand)
                            4 -> mContext.getString(R.string.health_device_all_day_heart_rate)
                            8 -> mContext.getString(R.string.device_function_find_device)
                            16 -> mContext.getString(R.string.device_function_alarm_clock)
                            32 -> mContext.getString(R.string.device_function_sedentary_reminder)
                            64 -> mContext.getString(R.string.device_function_call_reminder)
                            128 -> mContext.getString(R.string.health_device_message_send)
                            256 -> mContext.getString(R.string.health_device_do_not_disturb)
                            512 -> mContext.getString(R.string.health_device_device_update)
                            2048 -> mContext.getString(R.string.device_function_background_permission)
                            4096 -> mContext.getString(R.string.device_function_display_time)
                            8192 -> mContext.getString(R.string.health_device_time_format)
                            16384 -> mContext.getString(R.string.device_function_temperature_format)
                            32768 -> mContext.getString(R.string.device_function_body_temperature)
                            65536 -> mContext.getString(R.string.device_weather_title)
                            131072 -> mContext.getString(R.string.device_drink_water_reminder)
                            262144 -> mContext.getString(R.string.health_camera_control)
                            1048576 -> mContext.getString(R.string.device_bluetooth_calling)
                            2097152 -> mContext.getString(R.string.device_my_cards)
                            4194304 ->
                                mContext.getString(R.string.device_short_message_quick_reply)
                            1073741824 -> mContext.getString(R.string.device_function_other_settings)

                            else -> ""
                        }

                        // 副标题
                        val deviceOtherSettingsToDetailSubTitle: String? = when (item) {
                            // 抬腕亮屏
                            2 -> {
                                // A null subtitle hides the text. With no client, the period check
                                // below fails and the generic lift-wrist hint is shown.
                                val client = connectedClient.value
                                if (client == null || client.isDisplayBrightLightSubTitle()) {
                                    if (client != null && client.isCanSetBrightScreenPeriod()) {
                                        val brightScreenEntity =
                                            connectedClient.value?.queryBrightScreenTime()
                                        if (brightScreenEntity != null) {
                                            var startTime = formatTime(
                                                brightScreenEntity.startHour,
                                                brightScreenEntity.startMinute)
                                            var endTime = formatTime(
                                                brightScreenEntity.endHour,
                                                brightScreenEntity.endMinute)
                                            // In 12-hour mode formatTime has already folded the
                                            // hour to 1–12, so the AM/PM marker is appended from
                                            // the original 0–23 hour.
                                            if (!DateFormat.is24HourFormat(getApplication<Application>().applicationContext)) {
                                                val amPmStart = getAmPmText(brightScreenEntity.startHour)
                                                val amPmEnd = getAmPmText(brightScreenEntity.endHour)
                                                startTime = startTime.plus(amPmStart)
                                                endTime = endTime.plus(amPmEnd)
                                            }
                                            // Example: start 22:00 and end 08:00 in 12-hour mode
                                            // give "10:00PM-08:00AM", assuming format_hour_minute
                                            // joins hour and minute with a colon, after the
                                            // valid-times label and a full-width colon.
                                            mContext.getString(R.string.health_device_valid_times) +
                                                    "：$startTime-$endTime"
                                        } else {
                                            mContext.getString(R.string.health_device_valid_times) + "："
                                        }
                                    } else {
                                        mContext.getString(R.string.device_function_lifting_bright_hint)
                                    }
                                } else {
                                    null
                                }
                            }

                            // 全天心率
                            4 -> {
                                mContext.getResources()
                                    .getString(R.string.health_device_auto_detect_heart_rate)
                            }

                            // 久坐提醒
                            32 -> {
                                mContext.getString(R.string.device_function_sedentary_reminder_hint)
                            }

                            // 屏幕显示时间
                            4096 -> {
                                // A missing client counts as 5. Values below 5 are raised to 5, so
                                // the option index is value/5-1 clamped to 0..3. Example: 12 gives
                                // 1 (the 10 option), and 30 gives 5, which is clamped to 3 (the 20
                                // option).
                                var lightScreenTime: Int =
                                    connectedClient.value?.getDisplayTime() ?: 5
                                if (lightScreenTime < 5) lightScreenTime = 5
                                val unit = lightScreenTime / 5 - 1
                                val index = if (unit < 0) 0
                                else if (unit >= mLightScreenTimeOptions.size) mLightScreenTimeOptions.size - 1
                                else unit
                                mLightScreenTimeOptions[index].second
                            }

                            //时间格式
                            8192 -> {
                                val timeFormatType = connectedClient.value?.queryTimeFormat()
                                // Only 1 means 24-hour; null and any other value show the 12-hour
                                // label.
                                val is24 = (timeFormatType == 1)
                                mContext.getString(if (is24) R.string.device_time_format_24 else R.string.device_time_format_12)
                            }

                            // 温度单位
                            16384 -> {
                                // Only 1 selects Fahrenheit; a null client or any other value
                                // shows Celsius.
                                mContext.getString(
                                    if ((connectedClient.value?.queryTemperatureFormat()
                                            ?: 0) == 1
                                    ) R.string.device_function_temperature_fahrenheit
                                    else R.string.device_function_temperature_celsius
                                )
                            }

                            // 添加城市
                            65536 -> {
                                // The weather row shows the chosen city's name, or no subtitle
                                // until setCity has stored a city.
                                city?.cityName
                            }

                            // 喝水提醒
                            131072 -> {
                                // A missing client counts as 60, which gives index 1. Periods
                                // under 30 produce -1, which is replaced by 1 rather than 0.
                                // Example: 200 gives 200/30-1 = 5 (the 180 option), and 300 gives
                                // 9, which is clamped to 5.
                                var idx = (connectedClient.value?.queryDrinkWaterPeriod()
                                    ?: 60) / 30 - 1
                                if (idx < 0) idx = 1
                                // Writes the shared selection index as a side effect, so the
                                // latest computed period also becomes the current choice for any
                                // code that reads mDrinkWaterIndex.
                                mDrinkWaterIndex = idx
                                if (mDrinkWaterIndex >= mDrinkWaterPeriodOptions.size) mDrinkWaterIndex =
                                    mDrinkWaterPeriodOptions.size - 1
                                mContext.getString(
                                    R.string.device_drink_water_reminder_period_subtitle,
                                    mDrinkWaterPeriodOptions[mDrinkWaterIndex].second
                                )
                            }

                            else -> {
                                null
                            }
                        }

                        // Toggle rows share the ViewModel's LiveData, so handleDrinkWater and
                        // other writers update the switch the row shows. Every other row gets its
                        // own LiveData holding false.
                        val liveData = when (item) {
                            2 -> liftBrightScreenEnabled
                            4 -> heartRateEnabled
                            32 -> sedentaryEnabled
                            32768 -> bodyTemperatureEnabled
                            131072 -> drinkWaterEnabled
                            else -> MutableLiveData(false)
                        }

                        // Row layout codes passed to the entity: 1 for the toggle rows, 2 for
                        // plain entry rows, 10 for the firmware, background, display time,
                        // temperature and other-settings rows, 42 for code 8 and 9 for code 32.
                        // updateFunctionViewState later switches the firmware row between 26 and
                        // 10.
                        val viewState = when (item) {
                            2, 4,
                            131072,
                            32768 -> 1

                            8 -> 42

                            16, 64, 128,
                            256, 8192,
                            65536, 262144,
                            1048576, 2097152,
                            4194304 -> 2

                            32 -> 9
                            512, 2048,
                            4096, 16384,
                            1073741824 -> 10

                            else -> 0 // 其他情况的默认值
                        }
                        LogUtil.info("mOtherSettingsDivider4:$item")
                        mConnectedDeviceControlAllList.add(
                            HistoryConnectDeviceFunctionEntity(mConnectedClient,
                                item, deviceOtherSettingsToDetailIconId,
                                deviceOtherSettingsToDetailTitle,
                                deviceOtherSettingsToDetailSubTitle,
                                viewState,
                                liveData))
                        LogUtil.info("mOtherSettingsDivider5:$item")
                    }
                }
            }
            LogUtil.info("mOtherSettingsDivider2:$mOtherSettingsDivider")
            // Replaced on every run, so setCity always works on the rows from the latest asyncData
            // call.
            mEntityList = mConnectedDeviceControlAllList
            // Returns without publishing when skipped codes leave fewer rows than the divider, so
            // functionList keeps its previous value.
            if (mEntityList.size < mOtherSettingsDivider) {
                return@launch
            }
            // The main part is an ArrayList subList view, so adding the unbinding entry to it also
            // inserts that entry into mEntityList at index mOtherSettingsDivider.
            val filteredList = if (!otherSettings)
                (mEntityList.subList(0, mOtherSettingsDivider).apply { add(HistoryConnectDeviceUntyingEntity(mConnectedClient)) })
            else mEntityList.subList(mOtherSettingsDivider, mEntityList.size)
            LogUtil.debug("asyncData-> mConnectedDeviceControlAllList = ${filteredList}")
            // functionList is assigned with setValue, which must run on the main thread, so the
            // coroutine switches to Dispatchers.Main for this step.
            withContext(Dispatchers.Main) {
                functionList.value = filteredList
            }
            // Runs only after functionList holds the new rows, and passes this coroutine's scope
            // together with the client captured at the start.
            asyncDataDetailBlock(this, mConnectedClient)
        }
    }

    /**
     * Runs the firmware check, the drink-water refresh and the bright-screen refresh one after
     * another in a new scope that is not cancelled with the ViewModel. Each step looks up rows by
     * operate code, so functionList must already be populated.
     */
    private fun asyncDataDetail(mConnectedClient: HealthDeviceClient) {
        CoroutineScope(Dispatchers.Default).launch {
            checkFirmwareUpgrade(mConnectedClient)
            handleDrinkWater(mConnectedClient)
            queryBrightScreenEntity(mConnectedClient)
        }
    }

    suspend fun checkFirmwareUpgrade(mConnectedClient: HealthDeviceClient) {
        // Asks the device for the state of code 512. Any result that is not a Triple leaves
        // mUpdateInfoTriple unchanged and skips the rest.
        val deviceOtherSettings = mConnectedClient.queryOperateState(512)
        if (deviceOtherSettings !is Triple<*, *, *>) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        mUpdateInfoTriple = deviceOtherSettings as Triple<Int, String, String>
        if (mUpdateInfoTriple == null) {
            LogUtil.warn("$logTag#asyncDataDetail, mUpdateInfoTriple is null")
            return
        }
        LogUtil.debug("$logTag, mUpdateInfoTriple = $mUpdateInfoTriple")
        when (mUpdateInfoTriple!!.first) {
            // Status 2 deletes the stored reminder record for this mac, so the next status-3 check
            // starts fresh and shows the dialog.
            2 -> {
                mFirmwareUpdateManager.clearFirmwareUpdateBean(mConnectedClient.mac)
            }

            3 -> {
                //查找固件更新序号
                val updateIndex = findFunctionIndex(512)
                if (updateIndex < 0) {
                    LogUtil.warn("$logTag#asyncDataDetail, updateIndex < 0")
                    return
                }
                // Switches the firmware row to view state 26. This must run after the index
                // lookup, because updateFunctionViewState casts the row at that position.
                updateFunctionViewState(updateIndex, true)
                LogUtil.debug("$logTag, mFirmwareUpdateManager.isFirstEnter = ${mFirmwareUpdateManager.isFirstEnter()}")
                val firmwareUpdateBean =
                    mFirmwareUpdateManager.queryFirmwareUpdateBean(mConnectedClient.mac)
                // With no stored record, checkShowDialog creates one and shows the dialog. With a
                // stored record, the reminder rules run only when the manager reports a first
                // entry.
                if (firmwareUpdateBean == null) {
                    checkShowDialog()
                    return
                }
                if (mFirmwareUpdateManager.isFirstEnter()) {
                    checkShowDialog()
                }
            }

            else -> {
                // nothing to do
            }
        }
    }

    suspend fun handleDrinkWater(mConnectedClient: HealthDeviceClient) {
        // A null reply leaves the drink-water switch, the stored data and the subtitle unchanged.
        val drinkWaterBean = mConnectedClient.queryDrinkWaterReminder()
        LogUtil.error("$logTag,drinkWaterBean = $drinkWaterBean")
        if (drinkWaterBean != null) {
            drinkWaterData.postValue(drinkWaterBean)
            LogUtil.error("$logTag, drinkWaterEnable drinkWaterBean.enable = ${drinkWaterBean.enable}")
            // postValue is used because this runs off the main thread; observers of the row's
            // shared LiveData see the device's enable flag.
            drinkWaterEnabled.postValue(drinkWaterBean.enable)
            // Uses the same period-to-index rule as asyncData. Example: period 90 gives 90/30-1 =
            // 2, so the subtitle shows "90".
            var index = drinkWaterBean.period.toInt() / 30 - 1
            if (index < 0) index = 1
            if (index >= mDrinkWaterPeriodOptions.size) index = mDrinkWaterPeriodOptions.size - 1
            mDrinkWaterIndex = index
            LogUtil.debug("$logTag, mSelectDrinkWaterIndex=$index")
            val subtitleIndex = findFunctionIndex(131072)
            LogUtil.debug("$logTag, subtitleIndex=$subtitleIndex")
            // Changes the row object in place, then posts the same list so observers are notified
            // again. The row at the found index must be a function entity, which findFunctionIndex
            // guarantees.
            if (subtitleIndex >= 0) {
                (functionList.value?.get(subtitleIndex) as HistoryConnectDeviceFunctionEntity).subTitle =
                    mContext.getString(
                        R.string.device_drink_water_reminder_period_subtitle,
                        mDrinkWaterPeriodOptions[mDrinkWaterIndex].second
                    )
                functionList.postValue(functionList.value)
            }
        }
    }

    /**
     * Posts the device's bright-screen settings and rewrites the lift-wrist row subtitle with its
     * start and end times, using the same formatting as asyncData.
     */
    suspend fun queryBrightScreenEntity(mConnectedClient: HealthDeviceClient) {
        // 处理背光灯
        val brightScreenEntity = mConnectedClient.queryBrightScreenEntity()
        LogUtil.debug("$logTag, device.queryBrightScreenEntity()=$brightScreenEntity")
        if (brightScreenEntity != null) {
            brightScreenData.postValue(brightScreenEntity)
            LogUtil.debug("$logTag, brightScreenEntity=$brightScreenEntity")
            val subtitleIndex = findFunctionIndex(2)
            LogUtil.debug("$logTag, subtitleIndex--queryBrightScreenEntity=$subtitleIndex")
            // If the current list has no lift-wrist row (code 2), only brightScreenData is
            // updated.
            if (subtitleIndex >= 0) {
                var startTime = formatTime(
                    brightScreenEntity.startHour,
                    brightScreenEntity.startMinute
                )
                var endTime = formatTime(
                    brightScreenEntity.endHour,
                    brightScreenEntity.endMinute
                )
                if (!DateFormat.is24HourFormat(getApplication<Application>().applicationContext)) {
                    val amPmStart = getAmPmText(brightScreenEntity.startHour)
                    val amPmEnd = getAmPmText(brightScreenEntity.endHour)
                    startTime += amPmStart
                    endTime += amPmEnd
                }
                (functionList.value?.get(subtitleIndex) as HistoryConnectDeviceFunctionEntity).subTitle =
                    mContext.getString(R.string.health_device_valid_times) + "：$startTime-$endTime"
                functionList.postValue(functionList.value)
            }
        }
    }

    /**
     * Sets view state 26 when active and 10 otherwise on the row at index, then reposts the list.
     * The index must point to a function entity in functionList.value, or the lookup or cast
     * throws; with no list, nothing happens.
     */
    fun updateFunctionViewState(index: Int, active: Boolean) {
        functionList.value?.let { list ->
            (list[index] as HistoryConnectDeviceFunctionEntity).viewState =
                if (active) 26 else 10
            functionList.postValue(functionList.value)
        }
    }

    /**
     * Returns the position of the first function row whose operateType matches, or -1 when there
     * is no match or no list. Dial and unbinding entries never match.
     */
    fun findFunctionIndex(operateType: Int): Int =
        functionList.value?.indexOfFirst {
            it is HistoryConnectDeviceFunctionEntity && it.operateType == operateType
        } ?: -1

    /**
     * 设置连接设备
     * */
    fun connectDevice(mCurrentDevice: HealthDeviceClient) {

        // A device that is already connected or connecting is left alone, so repeated taps do not
        // start a second connection.
        if (
            (mCurrentDevice.mConnectState == ConnectState.STATE_CONNECTED ||
                    mCurrentDevice.mConnectState == ConnectState.STATE_CONNECTING)
        ) {
            return
        }
        // The index is read before connect is called; the connection request is made whether or
        // not the mac is in the history.
        val checkAt = findHistoryIndex(mCurrentDevice.mac)
        mCurrentDevice.connect(
            mCurrentDevice.mac,
            "DeviceConnectedListFragment mClickConnectListener checkAndConnect"
        )

        // null means the mac has no history entity, and -1 means its entity is no longer in
        // historyList. In both cases the connecting state is not published.
        if (checkAt != null) {
            if (checkAt < 0) {
                return
            }
            // Marks the history row's client as connecting and posts the mac with that state for
            // observers of connectState.
            historyList.value?.get(checkAt)?.mHealthDeviceClient?.mConnectState = ConnectState.STATE_CONNECTING
            connectState.postValue(ConnectStateWithMac(mCurrentDevice.mac, ConnectState.STATE_CONNECTING))
        }
    }

    /**
     * Looks up the entity stored for the mac in initData and returns its index in historyList by
     * equality: null when the mac is unknown, -1 when the entity is absent from the list.
     */
    fun findHistoryIndex(mAc: String): Int? {
        val entity = macEntityMap[mAc]
        return entity?.let {
            historyList.value?.indexOf(it)
        }
    }

    /**
     * Switch states shared with the toggle rows built in asyncData; writers such as
     * handleDrinkWater post to these instances.
     */
    val liftBrightScreenEnabled = MutableLiveData(false)
    val heartRateEnabled = MutableLiveData(false)
    val sedentaryEnabled = MutableLiveData(false)
    val noDisturbData = MutableLiveData<DeviceNoDisturbEntity>()
    val bodyTemperatureEnabled = MutableLiveData(false)
    val drinkWaterEnabled = MutableLiveData(false)
    /**
     * Per-mac store for firmware reminder records, read and written by the firmware dialog
     * methods.
     */
    val mFirmwareUpdateManager = FirmwareUpdateManager(application)

    //背光
    val brightScreenData = MutableLiveData<DeviceQuickViewEntity>()

    init {
        // viewModelScope dispatches on the main thread and may run initData at once. Properties
        // are initialized in declaration order, so initData must use only properties declared
        // above this block.
        viewModelScope.launch {
            initData()
        }
    }

    /**
     * For each history device it builds a head entity, sets its connection state from the
     * manager's connected and connecting devices, and records its mac in macEntityMap. It then
     * posts the list and sets dataComplete.
     */
    fun initData() {
        val allDevices = mDeviceManager.getHistoryConnectDeviceAsync()
        val deviceList = ArrayList<HistoryConnectDeviceEntity>()
        allDevices.forEach { device ->
            if (device == null)
                // Null history entries are skipped and produce no row or map entry.
                return@forEach
            val deviceHead = HistoryConnectDeviceHeadEntity(device)
            // The connected and connecting devices are fetched again on every pass through the
            // loop.
            val currentDevice = mDeviceManager.getConnectedDevice()
            val currentingDevice = mDeviceManager.getConnectingDevice()
            LogUtil.debug("$logTag,initData: currentDevice=$currentDevice, currentingDevice=$currentingDevice")
            // With nothing connected, devices keep their order and their client state is not
            // changed.
            if (currentDevice == null) {
                deviceList.add(deviceHead)
                macStateMap[deviceHead.mHealthDeviceClient.mac] = false
            } else if (currentingDevice == null) {
                // The connected device goes to the front of the list and becomes connectedClient,
                // which asyncData requires. Other devices are marked disconnected and get no
                // macStateMap entry.
                if ((currentDevice as HealthDeviceClient).mac == deviceHead.mHealthDeviceClient.mac) {
                    deviceHead.mHealthDeviceClient.mConnectState = ConnectState.STATE_CONNECTED
                    deviceList.add(0, deviceHead)
                    connectState.postValue(ConnectStateWithMac(deviceHead.mHealthDeviceClient.mac, ConnectState.STATE_CONNECTED))
                    connectedClient.postValue(deviceHead.mHealthDeviceClient)
                    // True only for a single-device history before isInitialized is set. Example:
                    // one history device that is connected gives true, and two devices give false.
                    macStateMap[deviceHead.mHealthDeviceClient.mac] = allDevices.size == 1 && !isInitialized.get()
                } else {
                    deviceHead.mHealthDeviceClient.mConnectState = ConnectState.STATE_DISCONNECTED
                    deviceList.add(deviceHead)
                }
            } else {
                // While any device is connecting, every listed device is marked connecting,
                // whatever its mac.
                deviceHead.mHealthDeviceClient.mConnectState = ConnectState.STATE_CONNECTING
                deviceList.add(deviceHead)
                macStateMap[deviceHead.mHealthDeviceClient.mac] = false
            }
            // Keyed by the device's mac so findHistoryIndex can find this exact entity later.
            macEntityMap[device.mac] = deviceHead
        }
        // postValue delivers asynchronously, so historyList and dataComplete reach observers after
        // this method returns.
        historyList.postValue(deviceList)
        LogUtil.debug("DeviceConnectHistoryViewModel, data complete")
        dataComplete.postValue(true)
    }

    /***
     * 发送天气
     */
    fun sendWeather(weatherList: List<WeatherDetail>?) {
        // Weather is sent only after setCity has stored a city and at least one forecast entry
        // exists.
        if(city == null) {
            return
        }
        if (weatherList.isNullOrEmpty()) return
        // Serializes concurrent callers so the today and future messages of one call are not
        // interleaved with those of another.
        synchronized(this) {
            // Sorted by dateMillis in ascending order; the earliest entry is sent as today.
            // Example: three entries send one today message and a future list of two.
            val sortedWeatherList = weatherList.sortedBy { it.dateMillis }
            val watchTodayWeatherBean = WatchTodayWeatherBean(
                city?.cityName,
                "",
                "",
                temp = sortedWeatherList[0].currentTemperature,
                weatherId = sortedWeatherList[0].iconId,
                lowTemp = sortedWeatherList[0].lowTemperature,
                highTemp = sortedWeatherList[0].highTemperature
            )
            connectedClient.value?.sendTodayWeather(watchTodayWeatherBean)
            // The future list is sent only when there are entries beyond today, in date order
            // without the city name.
            if (sortedWeatherList.size > 1) {
                val futureWeatherList = ArrayList<WatchFutureWeatherBean>()
                sortedWeatherList.subList(1, sortedWeatherList.size).forEach {
                    futureWeatherList.add(
                        WatchFutureWeatherBean(
                            it.iconId,
                            it.lowTemperature,
                            it.highTemperature
                        )
                    )
                }
                connectedClient.value?.sendFutureWeather(futureWeatherList)
            }

        }
    }

    //发送表盘数据
    fun switchWatchDial(watchDialEntity: WatchDialEntity) {
        val device = mDeviceManager.getConnectedDevice()
        // Acts only when the manager reports a connected device that is a HealthDeviceClient;
        // otherwise no dial operation is launched and no log message is sent.
        if(device != null && device is HealthDeviceClient){
            viewModelScope.launch {
                switchWatchDialOperation(device, watchDialEntity)
            }
            // The dial operation is launched asynchronously, so this status bundle is sent without
            // waiting for its result.
            val bundle = Bundle()
            bundle.putInt("status", 2)
            BaseLibConfig.logger.logInfo("dial_class_cl" + "sendAthenaData:")
            // The message is sent only when AthenaConfig.appId has a value; that value is
            // converted with toInt.
            AthenaConfig.appId?.let { nativeReceiverMessage ->
                TextLogHelper.sendBundleMessage("dial_class_cl", nativeReceiverMessage.toInt(), bundle)
            }
        }
    }

    /**
     * Stores the city for sendWeather and puts its name into the last row of mEntityList, then
     * posts the rows after mOtherSettingsDivider. The last row must be a function entity, or the
     * cast throws.
     */
    fun setCity(city: City?) {
        this.city = city
        val index = mEntityList.lastIndex

        // With no rows built yet, only the city is stored, and asyncData later reads it for the
        // weather subtitle.
        if (index >= 0) {
            (mEntityList[index] as HistoryConnectDeviceFunctionEntity).subTitle =
                this.city?.cityName
            // Posts the "other settings" part even when the screen is showing the main part.
            val subList = mEntityList.subList(mOtherSettingsDivider, mEntityList.size)
            functionList.postValue(subList)
        }
    }

    /**
     * Display time choices; the index is derived in asyncData as value/5-1, so the order must stay
     * 5, 10, 15, 20.
     */
    val mLightScreenTimeOptions = arrayListOf(
        Pair(5, application.getString(R.string.device_light_screen_time_5)),
        Pair(10, application.getString(R.string.device_light_screen_time_10)),
        Pair(15, application.getString(R.string.device_light_screen_time_15)),
        Pair(20, application.getString(R.string.device_light_screen_time_20)),
    )

    val mTimeFormatOptions = arrayListOf(
        Pair(0, application.getString(R.string.device_time_format_12)),
        Pair(1, application.getString(R.string.device_time_format_24)),
    )

    val mTemperatureOptions = arrayListOf(
        Pair(0, application.getString(R.string.device_function_temperature_celsius)),
        Pair(1, application.getString(R.string.device_function_temperature_fahrenheit)),
    )

    /**
     * Drink-water choices where index i stands for period (i+1)*30. asyncData and handleDrinkWater
     * rely on this order for period/30-1.
     */
    val mDrinkWaterPeriodOptions = arrayListOf(
        Pair(0, String.format("%d", 30)),
        Pair(1, String.format("%d", 60)),
        Pair(2, String.format("%d", 90)),
        Pair(3, String.format("%d", 120)),
        Pair(4, String.format("%d", 150)),
        Pair(5, String.format("%d", 180)),
    )

    /**
     * Starts at 1 (the 60 entry) and is overwritten by asyncData and handleDrinkWater whenever a
     * period is read.
     */
    var mDrinkWaterIndex = 1
    /**
     * Pads hour and minute to two digits and inserts them into the format_hour_minute resource;
     * the AM/PM marker is added by callers.
     */
    fun formatTime(hour: Int, minute: Int): String {
        val context = getApplication<Application>().applicationContext
        var displayHour = hour
        if (!DateFormat.is24HourFormat(context)) {
            // In 12-hour mode 0 becomes 12 and 13 becomes 1. Example: 13:05 gives "01" and "05".
            displayHour %= 12
            if (displayHour == 0) {
                displayHour = 12
            }
        }
        val hourStr = String.format("%02d", displayHour)
        val minuteStr = String.format("%02d", minute)
        return context.getString(R.string.format_hour_minute, hourStr, minuteStr)
    }

    fun getAmPmText(hour: Int): String {
        val calendar: Calendar = Calendar.getInstance()
        // Any hour above 11 is represented by 14 and any other by 10, so the "aa" pattern gives
        // the locale's PM or AM marker. Example: 12 gives PM, and 0 gives AM.
        calendar.set(Calendar.HOUR_OF_DAY, if (hour > 11) 14 else 10)
        val date = calendar.getTime()
        return SimpleDateFormat("aa").format(date)
    }

    /**
     * Decides whether the firmware update dialog shows. It needs both a connected client and
     * mUpdateInfoTriple; if either is missing it returns without posting.
     */
    suspend fun checkShowDialog() {
        val client = connectedClient.value ?: return
        val updateInfoTriple = mUpdateInfoTriple ?: return
        val nowVersion = updateInfoTriple.third
        val firmwareUpdateBean = mFirmwareUpdateManager.queryFirmwareUpdateBean(client.mac)
        // A new or changed version resets the record with both ignore flags cleared and the
        // current time, then always shows the dialog.
        if (firmwareUpdateBean == null || firmwareUpdateBean.versionName != nowVersion) {
            LogUtil.error("$logTag, firmwareUpdateBean is empty: ${firmwareUpdateBean == null}, newVersion: $nowVersion")
            val updateBean = FirmwareUpdateBean(
                client.mac,
                nowVersion,
                isSevenDayIgnored = false,
                isFifteenDaysIgnored = false,
                checkedTime = System.currentTimeMillis()
            )
            mFirmwareUpdateManager.saveFirmwareUpdateBean(updateBean)
            showDialog.postValue(true)
            return
        }
        // Days since the stored checkedTime decide which ignore flag applies; under 7 days nothing
        // is posted and showDialog keeps its value.
        val differenceInDate =
            FirmwareUpdateManager.daysBetween(firmwareUpdateBean.checkedTime)
        LogUtil.debug("$logTag, versionName = $nowVersion")
        LogUtil.debug("$logTag, firmwareUpdateBean = $firmwareUpdateBean")
        LogUtil.debug("$logTag, days = $differenceInDate")

        when {
            // 14 天（含）以上：忽略过且版本未变则不弹
            differenceInDate >= 14 -> {
                // This point is reached only when the stored and current versions match, so
                // versionChanged is false. At 14 days or more, the dialog shows exactly when the
                // 15-day flag is unset.
                val hasIgnored15Days = firmwareUpdateBean.isFifteenDaysIgnored
                val versionChanged   = (nowVersion != firmwareUpdateBean.versionName)
                val shouldShowDialog = !(hasIgnored15Days && !versionChanged)
                showDialog.postValue(shouldShowDialog)
            }

            // 7 天（含）以上：未忽略过 7 天则弹
            differenceInDate >= 7 -> {
                // From 7 to 13 days the dialog shows unless the 7-day flag is set. Example:
                // checked 10 days ago and not ignored gives true.
                val hasIgnored7Days = firmwareUpdateBean.isSevenDayIgnored
                if (!hasIgnored7Days) {
                    showDialog.postValue(true)
                }
            }
        }
    }

    fun pageSwitchCheckFirmwareDialog() {
        viewModelScope.launch {
            // Rechecks the reminder when the page is shown again. It needs a connected device, a
            // stored record for its mac and a known device version, and it runs the rules only on
            // a first entry.
            val device = mDeviceManager.getConnectedDevice()
            if (device == null) {
                return@launch
            }
            val firmwareUpdateBean = mFirmwareUpdateManager.queryFirmwareUpdateBean((device as HealthDeviceClient).mac)
            LogUtil.debug("$logTag, mUpdateInfoTriple = $mUpdateInfoTriple, firmwareUpdateBean = $firmwareUpdateBean")
            if (mUpdateInfoTriple == null || firmwareUpdateBean == null) {
                return@launch
            }
            if (mFirmwareUpdateManager.isFirstEnter()) {
                checkShowDialog()
            }
        }
    }

    /**
     * Records that the user dismissed the update. It creates a record when none exists, otherwise
     * sets the ignore flags according to the days since checkedTime, and then saves.
     */
    fun ignoreUpdate(){
        viewModelScope.launch {
            // Both the client and the device version are required, because the record is keyed by
            // mac and compared by version.
            if (connectedClient.value == null) {
                LogUtil.warn("$logTag,#ignoreUpdate(), mConnectedClient is null")
                return@launch
            }
            if (mUpdateInfoTriple == null){
                LogUtil.warn("$logTag,#ignoreUpdate(), mUpdateInfoTriple is null")
                return@launch
            }
            val nowVersion = mUpdateInfoTriple!!.third
            var firmwareUpdateBean =
                mFirmwareUpdateManager.queryFirmwareUpdateBean(connectedClient.value!!.mac)
            // A new record has no ignore flags, so dismissing the dialog the first time is not
            // remembered as an ignore.
            if (firmwareUpdateBean == null) {
                firmwareUpdateBean = FirmwareUpdateBean(
                    connectedClient.value!!.mac,
                    nowVersion,
                    isSevenDayIgnored = false,
                    isFifteenDaysIgnored = false,
                    checkedTime = System.currentTimeMillis()
                )
            } else {
                // 计算当前与记录时间之间的天数差
                val differenceInDate =
                    FirmwareUpdateManager.daysBetween(firmwareUpdateBean.checkedTime)
                // 根据天数差更新相应的标志位
                if (differenceInDate >= 14) {
                    // At 14 days or more both flags are set, so checkShowDialog stops showing the
                    // dialog for this version. Example: a record 20 days old with the same version
                    // becomes 7-day and 15-day ignored.
                    firmwareUpdateBean.isSevenDayIgnored = true
                    firmwareUpdateBean.isFifteenDaysIgnored = true
                    // A different device version replaces the record: new version name, both flags
                    // cleared and the time reset, so the 7-day and 14-day periods restart.
                    if (nowVersion != firmwareUpdateBean.versionName) {
                        // 如果版本名称不一致，更新记录
                        firmwareUpdateBean.versionName = nowVersion
                        firmwareUpdateBean.isSevenDayIgnored = false
                        firmwareUpdateBean.isFifteenDaysIgnored = false
                        firmwareUpdateBean.checkedTime = System.currentTimeMillis()
                    }
                } else if (differenceInDate >= 7) {
                    // From 7 to 13 days only the 7-day flag is set. Under 7 days neither flag
                    // changes, but the record is still saved.
                    firmwareUpdateBean.isSevenDayIgnored = true
                    firmwareUpdateBean.isFifteenDaysIgnored = false
                }
            }
            // Saved on every path, including a new or unchanged record, so the stored checkedTime
            // and flags drive the next checkShowDialog.
            mFirmwareUpdateManager.saveFirmwareUpdateBean(firmwareUpdateBean)
        }
    }
}
