/*
 * Keeps a process-wide snapshot of the current sport record and pushes it to shared flows as the
 * sport service reports record events. Record started and resumed callbacks route through update,
 * which copies the binder's record into the shared SportData2 under a mutex, sets sportState and
 * isActive, and emits the state with the data on stateFlow. The init block watches
 * LoginDetectUtil.foregroundFlow and opens the running record screen while isActive is set and
 * isBackground is not. The other callbacks only log.
 */
package com.transsion.module.sport.global

import android.content.Intent
import android.location.Location
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.LoginDetectUtil
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.service.SportServiceListener
import com.transsion.module.sport.utils.globalApplication
import com.transsion.module.sport.view.SportRunningRecordActivity
import com.transsion.spi.sport.ISportControlSpi.SportData2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object OutputSportState : SportServiceListener{

    /**
     * Starts at 0, takes each state passed to update, and becomes -1 once a state of 1 has been
     * emitted.
     */
    var sportState: Int = 0
    var sportData: SportData2?= null

    var isActive: Boolean = false
    var isBackground: Boolean = false


    val stateFlow = MutableSharedFlow<Pair<Int, SportData2?>>()

    val paceFlow = MutableSharedFlow<Boolean>()

    val locationFlow = MutableSharedFlow<Boolean>()

    /**
     * The one-slot buffer can hold an emitted value for collectors without suspending the emitter;
     * the other flows have no buffer.
     */
    val signalFlow = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    /**
     * Stays -1 until the first update copies the record's start time.
     */
    var startTime = -1L

    private val updateMutex = Mutex()

    init {
        // Reopens the running record screen when the flow reports true while a sport is active
        CoroutineScope(Dispatchers.IO).launch {
            LoginDetectUtil.foregroundFlow.collect{
                if (!isBackground && isActive && it) {
                    SportRunningRecordActivity.launch(globalApplication, -1, null, SportRunningRecordActivity.Companion.Source.OTHER)
                }
            }
        }
    }

    override fun onStateChanged(state: Int) {
        LogUtil.debug("onGpsSignalChange")
    }

    private fun update(serviceBinder: LocalServiceBinder,state: Int){
        // If the binder has no record, update does nothing: no field changes and no emission.
        val recordEntity = serviceBinder.record
        recordEntity?.let {
           // Each update runs in its own IO coroutine; the mutex applies them one at a time in
           // call order.
           CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED){
             updateMutex.withLock {
               startTime = recordEntity.mStartTime
               val data = sportData
               // The same SportData2 instance is changed in place across updates, so a pair
               // emitted earlier shows later values.
               if (data != null) {
                   data.apply {
                       distance = recordEntity.mTotalDistance
                       duration = recordEntity.mDurationInSecond
                       calories = recordEntity.mCalories
                       type = recordEntity.type
                   }
               } else {
                   sportData = SportData2(recordEntity.mDurationInSecond,recordEntity.mTotalDistance,recordEntity.mCalories,recordEntity.type)
               }

               sportState = state
               // For example, state 1 makes isActive false, and any other state, such as 0, makes
               // it true.
               isActive = sportState != 1
               // With no buffer, emit suspends while the mutex is held until every current
               // collector has taken the pair; with no collectors it returns at once.
               stateFlow.emit(Pair(state,sportData))
               // Collectors still receive state 1, but sportState is read as -1 afterwards.
               if (!isActive) {
                   isActive = false
                   sportState = -1
               }
             }
           }
        }
    }

    override fun onStopped() {
        LogUtil.debug("onDataResultUpdate")
    }

    override fun onRecordStarted(binder: LocalServiceBinder, state: Int) {
        // Uses the binder's own state rather than the state argument.
        update(binder,binder.state)
    }

    override fun onRecordResumed(serviceBinder: LocalServiceBinder, state: Int) {
        update(serviceBinder,state)
    }

    override fun onAutoPauseChanged(paused: Boolean) {
        LogUtil.debug("onLocationAvailableChange")
    }

    override fun onProgress(progress: Int) {
        LogUtil.debug("onPaceUpdate")
    }

    override fun onLocationUpdate(location: Location) {
        LogUtil.debug("onLocationUpdate")
    }
}
