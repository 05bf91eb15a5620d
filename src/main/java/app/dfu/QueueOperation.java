/*
 * Base for operations placed on a queue. run wraps the subclass's execute in an ObservableCreate
 * through QueueOperationEmitter, so the work starts only when the observable is subscribed.
 * Subclasses supply execute and a mapping for DeadObjectException.
 */
package app.dfu;

import android.os.DeadObjectException;

import com.polidea.rxandroidble3.exceptions.BleException;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import queue.QueueItem;

import reactive.ResultEmitter;

import scheduling.QueueSlot;

public abstract class QueueOperation<T> implements QueueItem {
    @Override
    public final ObservableCreate run(QueueSlot request) {
        QueueOperationEmitter observableOnSubscribe = new QueueOperationEmitter(this, request);

        return new ObservableCreate<>(observableOnSubscribe);
    }

    /**
     * execute may throw; the emitter turns any throwable into an error on the stream.
     */
    public abstract void execute(ResultEmitter<T> em, QueueSlot request) throws Throwable;

    public abstract BleException mapDeadObjectException(DeadObjectException e);

    // All operations are ranked equally
    @Override
    public final int compareTo(Object o) {
        ((QueueItem) o).checkPriority();
        return 0;
    }

    @Override
    public final void checkPriority() {
    }
}
