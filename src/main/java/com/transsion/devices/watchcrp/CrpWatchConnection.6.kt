package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrpWatchConnection constructor(
    private val device: CrpWatchDevice,
    private val autoReconnect: Boolean
) {
    private val logTag: String = device.tag
    private var bleConnection: CRPBleConnection? = null
    private val batteryEntity: DeviceBatteryEntity = DeviceBatteryEntity()
    private lateinit var quickViewEntity: DeviceQuickViewEntity

    private var isConnected = false
    private var deviceAddress: String = device.address

    private val commandQueue = ArrayList<Any>()

    private val featureStates = ConcurrentHashMap<Int, Boolean>()
    private lateinit var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo
    private var pendingJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    private var contactType = 0
    private var retryCount = 0

    suspend fun queryTimingMeasureHeartRateState(scope: CoroutineScope): Boolean {
        // Key 4 caches the timing heart-rate state, so once any value is stored the watch is not
        // queried again.
        if (!featureStates.containsKey(4)) {
            LogUtil.info("$logTag, queryTimingMeasureHeartRateState()")
            val interval = Ref.IntRef()
            val job = Ref.ObjectRef<Job>()
            // The query waits at most 10 seconds for the watch to answer
            val timeoutJob = scope.launch(Dispatchers.Default) {
                bleConnection?.queryTimingMeasureHeartRate(
                    TimingMeasureHeartRateCallback(
                        this@CrpWatchConnection,
                        interval,
                        job
                    )
                )
                delay(10000)
            }
            // The job reference is filled only after launch returns, so the callback holds the
            // holder object rather than the job itself.
            job.element = timeoutJob
            // Suspends the caller until the timeout job ends, after 10 seconds at most or earlier
            // if that job is cancelled.
            timeoutJob.join()

        }
        LogUtil.info("$logTag,queryTimingMeasureHeartRateState() result:${featureStates[4]}")
        // Falls back to false when no answer was stored, for example after the 10-second wait runs
        // out.
        return featureStates[4] ?: false
    }


    /**
     * Runs all watch data queries concurrently and logs when all of them are done.
     */
    fun queryWatchData() {
        LogUtil.info("$logTag, queryWatchData start")
        // All queries run as children of one job on the main dispatcher; pendingJob keeps a handle
        // to that job.
        pendingJob = scope.launch {
            val tasks = listOf(
                async { queryWatchDeferred1(this@CrpWatchConnection) },
                async { queryWatchDeferred2(this@CrpWatchConnection) },
                async { queryWatchDeferred3(this@CrpWatchConnection) },
                async { queryWatchDeferred4(this@CrpWatchConnection) },
                async { queryWatchDeferred5(this@CrpWatchConnection) },
                async { queryWatchDeferred6(this@CrpWatchConnection) },
                async { queryWatchDeferred7(this@CrpWatchConnection) },
                async { queryWatchDeferred8(this@CrpWatchConnection) },
                async { queryWatchDeferred9(this@CrpWatchConnection) },
                async { queryWatchDeferred10(this@CrpWatchConnection) },
                async { queryWatchDeferred11(this@CrpWatchConnection) },
                async { queryWatchDeferred12(this@CrpWatchConnection) },
                async { queryWatchDeferred13(this@CrpWatchConnection) },
                async { queryWatchDeferred14(this@CrpWatchConnection) },
                async { queryWatchDeferred15(this@CrpWatchConnection) },
                async { queryWatchDeferred16(this@CrpWatchConnection) },
                async { queryWatchDeferred17(this@CrpWatchConnection) },
                async { queryWatchDeferred18(this@CrpWatchConnection) }
            )
            // Wait all async done
            tasks.awaitAll()
            LogUtil.info("$logTag, queryWatchData end")
        }
    }
}
