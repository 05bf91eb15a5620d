/*
 * Base for prioritized tasks: subclasses supply subscribe2, and toObservable2 wraps the task with
 * its request in an ObservableCreate via SubscribeTask.
 */
package app.operation.model

import `as`.DeviceBatteryListener
import cj.Emitter
import cj.Request
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import app.callbacks.SubscribeTask

/**
 * 待办事项
 *
 * @param T 返回值
 */
internal abstract class PrioritizedObservable<T> : Observable<T> {

    @Throws(Throwable::class)
    abstract fun subscribe2(originalTask: DeviceBatteryListener<T>?, emitter: Emitter)

    override val priority: Priority
        get() = Priority.MEDIUM

    final override fun toObservable2(request: Request): ObservableCreate<T> {
        return ObservableCreate<T>(SubscribeTask(this, 9, request))
    }

    /**
     * Subtracts this priority's value from the other's, so the task with the larger value sorts
     * first in ascending order.
     */
    final override fun compareTo(other: Observable<*>): Int {
        //规定排序
        return other.priority.value - priority.value
    }
}
