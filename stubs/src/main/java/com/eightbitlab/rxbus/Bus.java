// Stand-in for RxBus (com.eightbitlab:rxbus): an app-wide event bus on an RxJava subject.
package com.eightbitlab.rxbus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class Bus {
    private static final Subject<Object> bus = PublishSubject.create().toSerialized();

    private Bus() {
    }

    public static void send(Object event) {
        bus.onNext(event);
    }

    // Events of the given type sent after the subscription.
    public static <T> Observable<T> observe(Class<T> type) {
        return bus.ofType(type);
    }
}
