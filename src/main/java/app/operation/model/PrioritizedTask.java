/*
 * Task contract: it exposes a Priority, builds an ObservableCreate from a Request, and is
 * comparable with any PrioritizedTask.
 */
package app.operation.model;

import app.request.Request;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public interface PrioritizedTask<T> extends Comparable<PrioritizedTask<?>> {
    ObservableCreate toObservable2(Request request);

    Priority getPriority();
}
