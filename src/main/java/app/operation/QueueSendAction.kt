/*
 * When run, sends the command for the observable's type with 0 and false in place of the start
 * call's timeout and true. It is attached as the real-time stream's dispose action.
 */
package app.operation

import app.device.parse.DialConfigParser
import app.sync.ReleaseSemaphore
import ble.protocol.FcProtocolQueue
import io.reactivex.rxjava3.functions.Action

class QueueSendAction(
    private val fcProtocolQueue: FcProtocolQueue,
    private val device: RealTimeDataObservable,
    private val releaseSemaphore: ReleaseSemaphore
) : Action {
    override fun run() {
        //stop
        val command = DialConfigParser.buildCommand(device.type, 0, false)
        fcProtocolQueue.sendPacket(command, releaseSemaphore)
    }
}
