/*
 * One factory class whose type code selects which of three holders it builds around the value from
 * the source provider.
 */
package app.dfu;

import android.bluetooth.BluetoothAdapter;

import bluetooth.AdapterHolder;

import factory.InstanceFactory;

import ops.SchedulerHolder;

import provider.InstanceProvider;

import queue.TimeoutSettings;

import reactive.SubscribeScheduler;

import java.util.concurrent.TimeUnit;

public final class SchedulerFactory implements InstanceFactory {
    public final int type;
    public final InstanceProvider source;

    public SchedulerFactory(InstanceFactory source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public Object get() {
        int type;
        InstanceProvider source;

        type = this.type;
        source = this.source;

        // Type 0 gives TimeoutSettings with a fixed 10-second timeout on the scheduler, 1 gives a
        // SchedulerHolder, and any other value gives an AdapterHolder; the source must yield the
        // matching type or the cast throws ClassCastException.
        switch (type) {
            case 0:
                return new TimeoutSettings(10L, TimeUnit.SECONDS, (SubscribeScheduler) source.get());
            case 1:
                return new SchedulerHolder((SubscribeScheduler) source.get());
            default:
                return new AdapterHolder((BluetoothAdapter) source.get());
        }
    }
}
