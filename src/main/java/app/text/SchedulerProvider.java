/*
 * Each get() call builds a fresh RxBleThreadFactory and returns a new object constructed from it;
 * nothing is cached here. BleComponent uses the shared INSTANCE for its timeoutSchedulerProvider.
 */
package app.text;

import com.polidea.rxandroidble3.internal.serialization.RxBleThreadFactory;

public final class SchedulerProvider implements x3.c_2 {

    @Override
    public Object get() {
        RxBleThreadFactory threadFactory = new RxBleThreadFactory();
        return new io.reactivex.rxjava3.internal.schedulers.h_2(threadFactory);
    }

    public static final class InstanceHolder {
        public static final SchedulerProvider INSTANCE = new SchedulerProvider();
    }
}
