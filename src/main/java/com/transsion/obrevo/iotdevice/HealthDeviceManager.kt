/*
 * Publishes and keeps current two display cards through the card SDK: a phone heart-rate and
 * blood-oxygen card, and a card for a paired watch. getRegisterDevices starts one main-thread
 * coroutine job that fills the two lazily built template beans from the local health database and
 * from the service providers found at startup, then registers or updates them. Every collector
 * mutates the same two bean instances, so each SDK call carries the latest field values. The
 * returned list is filled asynchronously, and context must be set by getRegisterDevices before the
 * blood-oxygen bean is first read, because its initializer uses it.
 */
package com.transsion.obrevo.iotdevice

import app.format.WatchDialLayoutListener
import app.ApplicationHolder
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.hardware.SensorManager
import android.util.Log
import com.eightbitlab.rxbus.Bus
import com.transsion.common.db.HealthDataBase
import com.transsion.iotcardsdk.SdkInit
import com.transsion.iotcardsdk.bean.DisplayTemplateBean
import com.transsion.iotcardsdk.bean.DisplayType
import com.transsion.iotcardsdk.event.EventBean
import com.transsion.iotservice.zalrivex.proto.IZalrivexProviderGrpc
import com.transsion.spi.common.IBloodOxygenSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient
import com.transsion.obrevo.R
import fm.ZalrivexBeanConverter
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.graphics.drawable.toBitmap
import nt.LogConfig

object HealthDeviceManager {

    private val TAG = HealthDeviceManager::class.java.simpleName

    /**
     * Returns the singleton itself, so it is the same object as HealthDeviceManager.
     */
    val instance: HealthDeviceManager get() = this

    val tag: String get() = TAG

    /** The device's last battery reading; none yet reads as level 0. */
    private val AbsHealthDevice.battery: DeviceBatteryEntity
        get() = getBattery() ?: DeviceBatteryEntity("", 0, false)

    /**
     * Written as targetClassName into both beans, always paired with the app's own package as
     * targetPackageName.
     */
    private val activityClassName = "com.transsion.module.sport.view.ActionActivity"

    /**
     * Used as the watch bean's pid when the device comes from connection history or has just
     * disconnected, since no pid is read in those paths.
     */
    private val defaultPid = ""

    /**
     * Returned by reference from getRegisterDevices and changed later by the collectors: added to
     * in registerDevice and emptied of the watch bean on STATE_UNTYING. Copy-on-write lets callers
     * iterate while that happens, and lets the untying loop remove entries while it iterates.
     */
    private val registeredDevices = CopyOnWriteArrayList<DisplayTemplateBean>()

    /**
     * One instance stands for whichever watch is current; the collectors overwrite its fields on
     * every state change. Its controlId starts empty, which the untying branch reads as "never
     * filled".
     */
    private val watchDisplayTemplateBean: DisplayTemplateBean by lazy{
        DisplayTemplateBean(
            "", ApplicationHolder.sApplication.packageName, "", null, null, "", 2, "", false, "",
            null, null, "", null, null, "", 0L
        )
    }

    /**
     * Has a fixed controlId, so repeated registrations always refer to the same card. Because it
     * reads context, it must not be touched before getRegisterDevices has assigned context.
     */
    private val bloodOxygenDisplayTemplateBean: DisplayTemplateBean by lazy{
        DisplayTemplateBean(
            "health-bloodOxygen", ApplicationHolder.sApplication.packageName,
            context.getString(R.string.common_heart_rate_and_blood_oxygen), null, null, "", 13, "", true, "",
            null, null, "", null, null, "", 0L
        )
    }

    /**
     * Built as "health-" plus the MAC of the device last handled, for example "health-" + "AA:BB"
     * gives "health-AA:BB", then copied into the watch bean.
     */
    private var controlId: String = ""

    private var deviceManagerSpi: IDeviceManagerSpi? = null
    private var bloodOxygenSpi: IBloodOxygenSpi? = null
    /**
     * Assigned at the start of getRegisterDevices; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application
    private var registerJob: Job? = null
    /**
     * For each interface, the loop keeps the last provider the ServiceLoader yields. If none is
     * found the field stays null, and the ?. calls in getRegisterDevices skip the matching cards.
     */
    init {
        for (i in ServiceLoader.load(
            IDeviceManagerSpi::class.java,
            HealthDeviceManager::class.java.classLoader
        )) {
            deviceManagerSpi = i
        }

        for (j in ServiceLoader.load(
            IBloodOxygenSpi::class.java,
            HealthDeviceManager::class.java.classLoader
        )) {
            bloodOxygenSpi = j
        }
    }

    /**
     * Loads the icon as a drawable, draws it to a bitmap and PNG-encodes it. It returns null only
     * for a null icon; if the drawable cannot be loaded, the result is an empty array.
     */
    private fun iconToBytes(icon: Icon?): ByteArray? {
        if (icon == null) return null
        val drawable = icon.loadDrawable(ApplicationHolder.sApplication)
        val bitmap = drawable?.toBitmap()
        val stream = ByteArrayOutputStream()
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        return stream.toByteArray()
    }

    /**
     * Returns the shared list at once, often before any card has been added; the launched job and
     * its child collectors fill and update it afterwards. Calling it again restarts all
     * collection.
     */
    fun getRegisterDevices(): CopyOnWriteArrayList<DisplayTemplateBean> {
        Log.d(TAG, "getRegisterDevices-----sList.size()${registeredDevices.size}")
        context = ApplicationHolder.sApplication
        // Cancelling the parent job also cancels every child launched inside it, so collectors
        // from an earlier call stop instead of running alongside the new ones.
        registerJob?.cancel()
        registerJob = CoroutineScope(Dispatchers.Main).launch {
            Log.d(TAG, "initDeviceData")
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // The heart rate and blood oxygen card is only shown when this sensor type is present
            val isHaveHeartRateSensor = sensorManager.getDefaultSensor(65628) != null
            if(isHaveHeartRateSensor){
                // Seeds the card from the newest stored readings, so it shows a value before any
                // flow emits.
                val  heartRateRecord = HealthDataBase.getInstance().getPhoneHeartRateDao().getLatest()?.value
                val  bloodOxygenRecord = HealthDataBase.getInstance().getPhoneBloodOxygenBaseDao().getLatest()?.value
                Log.d(TAG, "HealthDataBase---heartRate=${heartRateRecord}----bloodOxygen=${bloodOxygenRecord}")
                bloodOxygenDisplayTemplateBean.apply {
                    targetPackageName = context.packageName
                    targetClassName = activityClassName
                    title = context.getString(R.string.common_heart_rate_and_blood_oxygen)
                    isDeviceConnectedStatus = true
                    deviceLastConnectedTime = Long.MAX_VALUE
                    cardDisplayType = DisplayType.CUSTOM_TEMPLATE
                    isSupportClickCard = true
                    displayCustomIcon = iconToBytes(Icon.createWithResource(context,R.drawable.blood_oxygen_icon))
                    // Example: heart rate 72 and oxygen 98 give "72bpm 98%". When the language is
                    // Turkish or Arabic, the percent sign goes first: "72bpm %98". If either
                    // reading is missing, the message is empty.
                    displayMessage = if( heartRateRecord!= null && bloodOxygenRecord!= null){
                        val suffix = if (!WatchDialLayoutListener.isLanguage("tr") && Locale.getDefault().language.toString() != "ar") {
                            " " + bloodOxygenRecord.toString() + "%"
                        } else {
                            " %" + bloodOxygenRecord.toString()
                        }
                        heartRateRecord.toString() + "bpm" + suffix
                    }else{
                         ""
                    }
                }
                // Registered once with the seeded message; the collectors below only call
                // updateDevice on this same instance.
                registerDevice(bloodOxygenDisplayTemplateBean)
                launch {
                    // This flow's value is used only as a trigger: each emission re-reads both
                    // latest values from the database. collectLatest cancels a block still running
                    // when a newer emission arrives.
                    bloodOxygenSpi?.getUpdateBloodOxygenAndHeartRateDataFlow()?.collectLatest {
                        val  heartRateRecord = HealthDataBase.getInstance().getPhoneHeartRateDao().getLatest()?.value
                        val  bloodOxygenRecord = HealthDataBase.getInstance().getPhoneBloodOxygenBaseDao().getLatest()?.value
                        Log.d(TAG, "getUpdateBloodOxygenAndHeartRateDataFlow---heartRate=${heartRateRecord}----bloodOxygen=${bloodOxygenRecord}")
                        bloodOxygenDisplayTemplateBean.displayMessage = if( heartRateRecord!= null && bloodOxygenRecord!= null){
                            val suffix = if (!WatchDialLayoutListener.isLanguage("tr") && Locale.getDefault().language.toString() != "ar") {
                                " " + bloodOxygenRecord.toString() + "%"
                            } else {
                                " %" + bloodOxygenRecord.toString()
                            }
                            heartRateRecord.toString() + "bpm" + suffix
                        }else{
                            ""
                        }
                        updateDevice(bloodOxygenDisplayTemplateBean)
                    }
                }
                launch {
                    // This flow carries the readings directly, with first as heart rate and second
                    // as blood oxygen, so no database read or null check is made here.
                    bloodOxygenSpi?.getBloodOxygenAndHeartRateDataFlow()?.collectLatest{
                        Log.d(TAG, "getBloodOxygenAndHeartRateDataFlow---heartRate=${it.first}----bloodOxygen=${it.second}")
                        val suffix = if (!WatchDialLayoutListener.isLanguage("tr") && Locale.getDefault().language.toString() != "ar") {
                            " " + it.second.toString() + "%"
                        } else {
                            " %" + it.second.toString()
                        }
                        bloodOxygenDisplayTemplateBean.displayMessage = it.first.toString() + "bpm" + suffix
                        updateDevice(bloodOxygenDisplayTemplateBean)
                    }
                }
            }
            // All launches below are children of registerJob and run on the main dispatcher.
            deviceManagerSpi?.apply {
                launch {
                    // Runs only when connection history is non-empty. After 100 ms it reads the
                    // list again and uses its first element as the watch to show.
                    if(getHistoryConnectDeviceAsync().isNotEmpty()){
                        delay(100)
                        Log.d(TAG, "getHistoryConnectDeviceAsync")
                        val device = getHistoryConnectDeviceAsync()[0] as HealthDeviceClient
                        controlId = "health-" + device.mac
                        watchDisplayTemplateBean.apply{
                            controlId = this@HealthDeviceManager.controlId
                            pid = defaultPid
                            title = device.deviceName
                            deviceTypeId = 2
                            isDeviceConnectedStatus = device.mConnectState == ConnectState.STATE_CONNECTED
                            deviceConnectedDesc = if (device.mConnectState == ConnectState.STATE_CONNECTED) context.getString(R.string.common_tv_state_connected) else context.getString(R.string.common_tv_state_disconnect)
                            deviceLastConnectedTime = System.currentTimeMillis()
                            // Battery text is written only for a non-zero level; at 0 it keeps its
                            // previous value. It is empty while charging. Example: level 45, not
                            // charging, gives "45%", or "%45" in Turkish or Arabic.
                            if (device.battery.battery != 0) {
                                extraInfoOneDesc = if (!device.battery.isCharging) {
                                    if (!WatchDialLayoutListener.isLanguage("tr") && Locale.getDefault().language.toString() != "ar") {
                                        device.battery.battery.toString() + "%"
                                    } else {
                                        "%" + device.battery.battery.toString()
                                    }
                                } else ""
                            }
                            packageName = context.packageName
                            targetPackageName = context.packageName
                            targetClassName = activityClassName
                            // Battery icons are shown only for a connected watch. A disconnected
                            // history entry clears them, so no stale level is displayed.
                            if(device.mConnectState == ConnectState.STATE_CONNECTED){
                                extraInfoOneIcon = getBatteryIcon(context, device.battery.battery, device.battery.isCharging)
                                newExtraInfoOneIcon = iconToBytes(getBatteryIcon(context, device.battery.battery, device.battery.isCharging))
                            }else{
                                extraInfoOneIcon = null
                                newExtraInfoOneIcon = null
                            }
                        }
                        registerDevice(watchDisplayTemplateBean)
                    }
                }
                launch {
                    // Only STATE_CONNECTED is acted on. The device is read from connectedDevice at
                    // the time of each emission, and nothing happens if it is null. Battery fields
                    // are left as they are.
                    connectStateFlow.collectLatest {
                        val device = connectedDevice
                        when (it) {
                            ConnectState.STATE_CONNECTED -> {
                                device?.apply {
                                    Log.d(TAG, "STATE_CONNECTED")
                                    controlId = "health-" + device.macAddress
                                    watchDisplayTemplateBean.apply{
                                        controlId = this@HealthDeviceManager.controlId
                                        pid = device.pid
                                        title = device.deviceName
                                        deviceTypeId = 2
                                        isDeviceConnectedStatus =  true
                                        deviceConnectedDesc = context.getString(R.string.common_tv_state_connected)
                                        deviceLastConnectedTime = System.currentTimeMillis()
                                        packageName = context.packageName
                                        targetPackageName = context.packageName
                                        targetClassName = activityClassName
                                    }
                                    registerDevice(watchDisplayTemplateBean)
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }

                launch {
                    // Each emission carries a MAC. It is looked up in the device history table,
                    // and the disconnect branch runs only when a stored record exists.
                    connectStateWithMacFlow.collectLatest { it ->
                        val device = HealthDataBase.getInstance().getDeviceHistoryDao().findByKey(it.mac)
                        when(it.connectState){
                            ConnectState.STATE_DISCONNECTED -> {
                                device?.apply {
                                    Log.d(TAG, "STATE_DISCONNECTED")
                                    controlId = "health-" + device.mac
                                    watchDisplayTemplateBean.apply{
                                        controlId = this@HealthDeviceManager.controlId
                                        pid = defaultPid
                                        title = device.name!!
                                        deviceTypeId = 2
                                        isDeviceConnectedStatus =  false
                                        deviceConnectedDesc = context.getString(R.string.common_tv_state_disconnect)
                                        deviceLastConnectedTime = System.currentTimeMillis()
                                        packageName = context.packageName
                                        targetPackageName = context.packageName
                                        targetClassName = activityClassName
                                        extraInfoOneDesc = ""
                                        extraInfoOneIcon = null
                                        newExtraInfoOneIcon = null
                                    }
                                    // Uses updateDevice rather than registerDevice, so the card
                                    // keeps its list entry but shows the disconnected state with
                                    // the battery fields cleared.
                                    updateDevice(watchDisplayTemplateBean)
                                }
                            }

                            // Unbinding is handled without a history lookup. The watch bean is
                            // dropped from the local list, and then, only if it was ever filled,
                            // removed from the SDK and the remote provider.
                            ConnectState.STATE_UNTYING -> {
                                Log.d(TAG, "STATE_UNTYING")
                                val bean = watchDisplayTemplateBean
                                Log.d(TAG, "unregisterDevice ${bean}")
                                // Removes the watch bean's own entry from the list. The bean
                                // itself keeps its old field values.
                                registeredDevices.forEach { item ->
                                    if(item === bean){
                                        registeredDevices.remove(item)
                                    }
                                }
                                Log.d(TAG, "unregisterDevice----sList.size ${registeredDevices.size}")
                                // An empty controlId means the watch bean was never populated, so
                                // there is nothing to remove remotely.
                                if(bean.controlId.isNotEmpty()){
                                    try {
                                        Log.d("DeviceProviderService", "unregisterDevice $bean ")
                                        SdkInit.removeDevice(bean.controlId, bean.packageName)
                                        // The SDK removal, event post, channel set-up and remote
                                        // unregister all run inside one try. An exception at any
                                        // step skips the remaining steps and is only logged.
                                        val eventBean = EventBean(
                                            1,
                                            bean
                                        )
                                        Bus.send(eventBean)
                                        val zalrivexBean = ZalrivexBeanConverter.convert(bean)
                                        // The channel is initialised before a stub is created on
                                        // SdkInit.channel, which the stub creation reads.
                                        SdkInit.initChannel()
                                        IZalrivexProviderGrpc.newStub(SdkInit.channel)
                                            .unregisterDevice(zalrivexBean, LogConfig())
                                    } catch (e: Exception) {
                                        Log.e("DeviceProviderService", "unregisterDevice " + e.message)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
                launch {
                    // Battery emissions are ignored while no device is connected. Icons are always
                    // rewritten here, so a level of 0 clears them through getBatteryIcon's null
                    // result.
                    connectDeviceBatteryFlow.collectLatest {
                        deviceManagerSpi?.connectedDevice?.let { device ->
                            controlId = "health-" + device.macAddress
                            watchDisplayTemplateBean.apply{
                                controlId = this@HealthDeviceManager.controlId
                                pid = device.pid
                                title = device.deviceName
                                deviceTypeId = 2
                                isDeviceConnectedStatus =  true
                                deviceConnectedDesc = context.getString(R.string.common_tv_state_connected)
                                deviceLastConnectedTime = System.currentTimeMillis()
                                if (it.battery != 0) {
                                    extraInfoOneDesc = if (!it.isCharging) {
                                        if (!WatchDialLayoutListener.isLanguage("tr") && Locale.getDefault().language.toString() != "ar") {
                                            it.battery.toString() + "%"
                                        } else {
                                            "%" + it.battery.toString()
                                        }
                                    } else ""
                                }
                                packageName = context.packageName
                                targetPackageName = context.packageName
                                targetClassName = activityClassName
                                extraInfoOneIcon = getBatteryIcon(context, it.battery, it.isCharging)
                                newExtraInfoOneIcon = iconToBytes(getBatteryIcon(context, it.battery, it. isCharging))
                            }
                            // Because collection uses collectLatest, a new battery value arriving
                            // within this second cancels the pending update. Only the newest
                            // reading is then sent.
                            delay(1000)
                            updateDevice(watchDisplayTemplateBean)
                        }
                    }
                }
                // Fills the watch card from the device connected right now. The children above are
                // dispatched through Dispatchers.Main, so they start only after this block
                // returns. Unlike the battery collector, this path leaves extraInfoOneDesc
                // unchanged.
                connectedDevice?.let { device ->
                    Log.d(TAG, "getConnectedDevice")
                    controlId = "health-" + device.macAddress
                    watchDisplayTemplateBean.apply{
                        controlId = this@HealthDeviceManager.controlId
                        pid = device.pid
                        title = device.deviceName
                        deviceTypeId = 2
                        isDeviceConnectedStatus =  true
                        deviceConnectedDesc = context.getString(R.string.common_tv_state_connected)
                        deviceLastConnectedTime = System.currentTimeMillis()
                        packageName = context.packageName
                        targetPackageName = context.packageName
                        targetClassName = activityClassName
                        extraInfoOneIcon = getBatteryIcon(context, device.battery.battery, device.battery.isCharging)
                        newExtraInfoOneIcon = iconToBytes(getBatteryIcon(context, device.battery.battery, device.battery. isCharging))
                    }
                    registerDevice(watchDisplayTemplateBean)
                }
            }
        }
        // The list may still be empty here; entries appear as the job runs.
        return registeredDevices
    }

    /**
     * Adds the bean to the local list if it is not already there, then registers it with the SDK.
     * SDK failures are logged and never thrown.
     */
    private fun registerDevice(device: DisplayTemplateBean) {
        Log.d(TAG, "registerDevice ${device}")
        if (registeredDevices.isEmpty()) {
            registeredDevices.add(device)
        } else {
            // The bean instance is the only de-duplication key. The SDK registration below runs
            // even when the bean is already in the list.
            if (registeredDevices.none { item -> item === device }) {
                registeredDevices.add(device)
            }
        }
        kotlin.runCatching {
            SdkInit.registerDevice(ApplicationHolder.sApplication, device)
        }.onFailure {
            Log.e(TAG, "registerDevice failed $it")
        }
    }
    /**
     * Maps a level to one of ten icons in steps of ten, using a charging variant when isCharge is
     * true. Example: 45 while charging gives charge_battery5_icon. A level of 0 gives null, so
     * callers store no icon. Every value that reaches else, whether 90 or more or below 0, gets
     * the tenth icon.
     */
    private fun getBatteryIcon(application: Application, battery: Int, isCharge: Boolean): Icon? {
        Log.d(TAG, "battery = $battery ----- isCharge = $isCharge")
        return when (battery) {
            0 -> {
                null
            }

            in 1..9 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery1_icon
                ) else Icon.createWithResource(application, R.mipmap.battery1_icon)
            }

            in 10..19 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery2_icon
                ) else Icon.createWithResource(application, R.mipmap.battery2_icon)
            }

            in 20..29 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery3_icon
                ) else Icon.createWithResource(application, R.mipmap.battery3_icon)
            }

            in 30..39 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery4_icon
                ) else Icon.createWithResource(application, R.mipmap.battery4_icon)
            }

            in 40..49 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery5_icon
                ) else Icon.createWithResource(application, R.mipmap.battery5_icon)
            }

            in 50..59 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery6_icon
                ) else Icon.createWithResource(application, R.mipmap.battery6_icon)
            }

            in 60..69 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery7_icon
                ) else Icon.createWithResource(application, R.mipmap.battery7_icon)
            }

            in 70..79 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery8_icon
                ) else Icon.createWithResource(application, R.mipmap.battery8_icon)
            }

            in 80..89 -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery9_icon
                ) else Icon.createWithResource(application, R.mipmap.battery9_icon)
            }

            else -> {
                if (isCharge) Icon.createWithResource(
                    application,
                    R.drawable.charge_battery10_icon
                ) else Icon.createWithResource(application, R.mipmap.battery10_icon)
            }
        }
    }

    /**
     * Sends the bean's current fields to the SDK without touching registeredDevices. Failures are
     * logged and never thrown.
     */
    private fun updateDevice(device: DisplayTemplateBean) {
        Log.d(TAG, "updateDevice ${device}")
        kotlin.runCatching {
            SdkInit.updateDevice(ApplicationHolder.sApplication, device)
        }.onFailure {
            Log.e(TAG, "updateDevice failed $it")
        }
    }
}
