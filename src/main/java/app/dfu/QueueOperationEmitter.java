/*
 * Subscription body for QueueOperation.run: it calls the operation's execute with the emitter and
 * the queue slot, and routes failures into the stream before logging them.
 */
package app.dfu;

import android.os.DeadObjectException;

import reactive.ResultEmitter;
import reactive.SubscribeAction;

import scheduling.QueueSlot;

public final class QueueOperationEmitter implements SubscribeAction<Object> {
    public final QueueOperation queueOperation;
    public final QueueSlot request;

    public QueueOperationEmitter(QueueOperation queueOperation, QueueSlot request) {
        this.queueOperation = queueOperation;
        this.request = request;
    }

    @Override
    public void subscribe(ResultEmitter<Object> k) {
        QueueOperation queueOperation = this.queueOperation;
        try {
            QueueSlot request = this.request;
            queueOperation.execute(k, request);
        } catch (DeadObjectException e) {
            k.tryOnError(queueOperation.mapDeadObjectException(e));

            AppRemindResultUpdater.log(6, e, "QueueOperation terminated with a DeadObjectException");
        }
        catch(Throwable throwable) {
            // Any other failure reaches the subscriber unchanged.
            k.tryOnError(throwable);

            AppRemindResultUpdater.log(6, throwable, "QueueOperation terminated with an unexpected exception");
        }
    }
}
