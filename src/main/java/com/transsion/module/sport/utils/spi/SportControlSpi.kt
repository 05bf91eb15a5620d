/*
 * Lets other modules read and control the running workout through the shared OutputSportState
 * object. Queries read its fields and flows directly, resetState writes to it, and control
 * commands are sent as intents on its signalFlow. The start and finish flows are backed by the
 * fields locationFlow and paceFlow.
 */
package com.transsion.module.sport.utils.spi

import android.content.Context
import android.content.Intent
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.global.OutputSportState
import com.transsion.module.sport.view.SportRunningDetailActivity
import com.transsion.spi.sport.ISportControlSpi
import kotlinx.coroutines.flow.SharedFlow

class SportControlSpi : ISportControlSpi {

    override fun getCurrentSportState(): Pair<Int, ISportControlSpi.SportData2?> {
        return Pair(OutputSportState.sportState, OutputSportState.sportData)
    }

    override fun getSportStartFlow(): SharedFlow<Boolean> {
        return OutputSportState.locationFlow
    }

    override fun getSportFinishFlow(): SharedFlow<Boolean> {
        return OutputSportState.paceFlow
    }

    override fun getSportStateFlow(): SharedFlow<Pair<Int, ISportControlSpi.SportData2?>> {
        return OutputSportState.stateFlow
    }

    /**
     * Only the activity flag and sportState are cleared; sportData and startTime are left
     * unchanged.
     */
    override fun resetState() {
        OutputSportState.isActive = false
        OutputSportState.sportState = -1
    }

    override fun isDataEnough(): Boolean {
        LogUtil.debug("isDistlessThan ${OutputSportState.sportData?.distance}")
        val data = OutputSportState.sportData
        // distance is rounded to the nearest 10 before it is compared with the minimum for its type
        val isDistLessThan = if (data != null) {
            val distance = data.distance
            // Example: a distance of 795 has remainder 5 and rounds up to 800, which meets the
            // type-2 minimum. A distance of 794 rounds down to 790 and falls short.
            val remainder = distance % 10
            val rounded = distance + if (remainder >= 5) 10 - remainder else -remainder
            rounded < if (data.type == 2) 800 else 200
        } else {
            // With no sport data the check passes, so the data counts as enough.
            false
        }
        return !isDistLessThan
    }

    override fun isInMotion(): Boolean {
        return OutputSportState.isActive
    }

    override fun isPause(): Boolean {
        return OutputSportState.sportState == 2
    }

    override fun sportControl(commond: ISportControlSpi.SportCommand, from: Int) {
        // tryEmit does not suspend. It returns false when the flow cannot take the intent, and
        // that result is ignored here.
        OutputSportState.signalFlow.tryEmit(Intent("com.transsion.healthlife.motion_notify_action").apply {
            putExtra(
                "com.transsion.healthlife.extra_key_state_change", when (commond) {
                    ISportControlSpi.SportCommand.PAUSE -> 2
                    ISportControlSpi.SportCommand.RESUME -> 3
                    ISportControlSpi.SportCommand.STOP -> 4
                    ISportControlSpi.SportCommand.FINISH -> 5
                }
            )
            putExtra(
                "com.transsion.healthlife.extra_key_from",
                from
            )
        })
    }

    override fun goToDetail(startTime: Long, context: Context) {
        // A startTime of -1 selects the workout currently held in OutputSportState.
        val start_time = if (startTime == -1L) {
            OutputSportState.startTime
        } else {
            startTime
        }
        SportRunningDetailActivity.start(context, start_time, false, 1)
    }
}
