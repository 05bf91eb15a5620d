/*
 * A two-mode RxJava Action whose mode is fixed by the private type code. Mode 0 reports an
 * averaged blood-oxygen reading, or an error, to the device's listener. Mode 1 enqueues a command
 * built from a request's command id. Each public constructor packs its arguments into the three
 * untyped fields in a set order, and run() casts them back, so the argument order in each
 * constructor must match the casts.
 */
package app.device8

import ble.protocol.FcProtocolQueue
import ble.protocol.ProtocolQueue
import com.transsion.wearablelinksdk.bean.WatchBloodOxygenBean
import com.transsion.wearablelinksdk.listener.MeasureState
import command.CommandFactory
import request.ProtocolRequest
import io.reactivex.rxjava3.functions.Action
import sync.ReleaseSemaphore
import kotlin.jvm.internal.Ref

class BloodOxygenMeasureTask private constructor(
    private val type: Int,
    private val count: Any,
    private val sum: Any,
    private val device: Any
) : Action {

    constructor(
        fcProtocolQueue: FcProtocolQueue,
        request: ProtocolRequest,
        releaseSemaphore: ReleaseSemaphore
    ) : this(1, fcProtocolQueue, request, releaseSemaphore)

    constructor(
        device: WatchDeviceImpl,
        count: Ref.IntRef,
        sum: Ref.IntRef
    ) : this(0, count, sum, device)

    override fun run() {
        when (type) {
            0 -> {
                // In mode 0, count and sum are shared mutable counters that are filled before run.
                // The average uses integer division: a sum of 290 over a count of 3 gives 96.
                val count = count as Ref.IntRef
                val average = sum as Ref.IntRef
                val device = device as WatchDeviceImpl
                // A count of zero means there were no samples, so an unknown-state error is
                // reported instead of dividing by zero.
                if (count.element > 0) {
                    device.bloodOxygenListener?.onMeasureComplete(
                        WatchBloodOxygenBean(
                            System.currentTimeMillis(),
                            average.element / count.element
                        )
                    )
                } else {
                    device.bloodOxygenListener?.onMeasureError(MeasureState.UNKNOWN)
                }
            }
            else -> {
                val protocol = count as ProtocolQueue
                val cmd = sum as ProtocolRequest
                val promise = device as ReleaseSemaphore
                // The release semaphore is handed to the queue together with the command.
                protocol.enqueue(
                    CommandFactory.create(
                        cmd.commandId,
                        0,
                        false
                    ), promise
                )
            }
        }
    }
}
