/*
 * Sends each queued task in order through the protocol queue and emits progress after every send,
 * then releases the semaphore and completes. If a send throws, the loop stops at that task, the
 * semaphore is still released and the error goes to the emitter.
 */
package app.operation

import app.base.AbstractRequestHandler
import app.common.UploadProgress
import app.queue.TaskEntry
import app.sync.ReleaseSemaphore
import ble.protocol.FcProtocolQueue
import io.reactivex.rxjava3.core.ObservableEmitter

class BatchUploadObservable(private val batch: ArrayList<TaskEntry>) :
    AbstractRequestHandler<UploadProgress>() {
    override fun handleRequest(
        listener: ObservableEmitter<UploadProgress>,
        releaseSemaphore: ReleaseSemaphore,
        fcProtocolQueue: FcProtocolQueue
    ) {
        try {
            var completed = 0
            for (entry in batch) {
                val task = entry.task
                fcProtocolQueue.sendPacket(task, releaseSemaphore)
                completed += 1
                // The first value is the zero-based index of the task just sent. The percent
                // divides the sent count by the entry's count: the second send with a count of 4
                // gives 2 / 4 * 100 = 50.
                listener.onNext(
                    UploadProgress(
                        completed - 1,
                        (completed.toFloat() / entry.count * 100).toInt(),
                    )
                )
            }
            releaseSemaphore.release()
            listener.onComplete()
        } catch (e: Exception) {
            releaseSemaphore.release()
            listener.tryOnError(e)
        }
    }
}
