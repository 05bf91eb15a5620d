package com.transsion.devices.watchcrp

import android.content.Context
import android.media.AudioManager
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.context.GlobalContext

class CrpWatchConnection(private val device: CrpWatchDevice, val isConnected: Boolean) {

    private var bleConnection: CRPBleConnection? = null
    private var versionInfo: Triple<Int, String, String>? = null


    private var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null
    private var rate = 0.0f
    private val audioManager =
        GlobalContext.get().get<Context>().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val feature = ConcurrentHashMap<Int, Boolean>()
    private var autoReconnect: Boolean = false
    private var connectJob: Job? = null
    private val commandQueue: ArrayList<suspend () -> Unit> = arrayListOf()

    private var deviceAddress: String = ""

    private val logTag = ""
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO).plus(CoroutineName(CrpWatchConnection::class.simpleName + '-' + hashCode()))
    private val mainScope = MainScope()
    private var quickViewEntity: DeviceQuickViewEntity? = null

    /**
     * Takes the address from device at construction, not from deviceAddress.
     */
    private val batteryEntity =
        DeviceBatteryEntity(
            deviceAddress = this@CrpWatchConnection.device.address
        )


    suspend fun queryQuickView(scope: CoroutineScope): Boolean {
        LogUtil.info("$logTag, queryQuickView()")
        // A cached answer for key 2 skips the BLE query entirely.
        if (!feature.containsKey(2)) {
            // The callback gets the holder rather than the Job, because the Job exists only after
            // launch returns and is stored into the holder afterwards.
            val job = Ref.ObjectRef<Job>()
            job.element = scope.launch(Dispatchers.Default) {
                bleConnection?.queryQuickView(ScreenLightAndSymbolCallback(this@CrpWatchConnection, job))
                // keeps the job alive for up to 10 s while the watch answers
                delay(10000)
            }
            // Suspends the caller until the launched job ends, which takes the full 10 s unless
            // the job is cancelled first.
            job.element.join()
        }
        LogUtil.info("$logTag, queryQuickView() quickView: $feature[OperateFeature.FEATURE_LIFTING_BRIGHT]")
        // Missing key, e.g. no answer within the wait, reads as false.
        return feature[2] ?: false
    }

    suspend fun queryQuickViewAsync(scope: CoroutineScope): DeviceQuickViewEntity? {
        // Once an entity is cached, later calls return it without querying the watch.
        quickViewEntity?.let {
            LogUtil.info("$logTag, mQuickViewEntity != null ----mQuickViewEntity: $it")
            return quickViewEntity
        }
        LogUtil.info("$logTag, queryQuickViewAsync()")
        val job = Ref.ObjectRef<Job>()
        job.element = scope.launch(Dispatchers.Default) {
            queryQuickViewAsyncJob(job)
        }
        job.element.join()
        return quickViewEntity
    }

    suspend fun querySedentaryReminder(scope: CoroutineScope): Boolean {
        LogUtil.info("$logTag, querySedentaryReminder()")
        if (!feature.containsKey(32)) {
            val job = Ref.ObjectRef<Job>()
            job.element = scope.launch(Dispatchers.Default) {
                bleConnection?.querySedentaryReminder(CrpWatchStatusCallback(this@CrpWatchConnection, job))
                // keeps the job alive for up to 10 s while the watch answers
                delay(10000)
            }
            job.element.join()
        }
        LogUtil.info("$logTag, querySedentaryReminder() result:${feature[32]}")
        // A missing key compares unequal to true, so no answer yields false.
        return feature[32] == true
    }

    suspend fun queryTempTimingSwitch(): Boolean {
        LogUtil.info("$logTag, queryTempTimingSwitch()")
        // Runs on this connection's IO scope, not the caller's, and join waits at least 500 ms
        // before key 32768 is read.
        coroutineScope.launch {
            bleConnection?.queryTimingMeasureTempState(BatterySavingAndTimingCallback(this@CrpWatchConnection))
            delay(500)
        }.join()
        LogUtil.verbose("queryTempTimingSwitch2, it = ${feature[32768]}")
        return feature[32768] ?: false
    }


}
