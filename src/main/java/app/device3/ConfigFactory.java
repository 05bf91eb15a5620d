/*
 * Keeps one untyped source object and offers two ways to turn it into a value. queryAsMap reads
 * key and value columns from a cursor into a map, and get builds a scheduler configuration from a
 * clock that a provider supplies. The constructor you choose fixes the source's runtime type, and
 * each method casts the source to the type it needs, so calling a method that does not match the
 * source fails with ClassCastException.
 */
package app.device3;

import android.database.Cursor;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.gms.internal.measurement.n4_2;

import app.collection.ArrayMap;
import app.factory.Factory;
import app.provider.Provider;
import app.time.Clock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConfigFactory implements Factory {
    public final Object source;

    /**
     * Only 4 selects the list; every other number, negatives included, gives a HashMap.
     */
    public ConfigFactory(int type) {
        switch (type) {
            case 4:
                ArrayList list = new ArrayList();
                this.source = list;
                return;
            default:
                HashMap<String, String> map = new HashMap<String, String>();
                this.source = map;
        }
    }

    public ConfigFactory(ViewGroup group) {
        ViewGroupOverlay overlay = group.getOverlay();
        this.source = overlay;
    }

    public ConfigFactory(Object source) {
        this.source = source;
    }

    /**
     * Runs the query through fields of the n4_2 source and uses column 0 of each row as the key
     * and column 1 as the value. A null cursor or zero rows returns an immutable empty map.
     */
    public final Object queryAsMap() {
        n4_2 loader = (n4_2) this.source;
        Cursor cursor = loader.a.query(loader.b, n4_2.i, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        // The finally block closes the cursor on every exit, including the zero-row return and any
        // exception thrown while reading.
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // small result sets use the compact map
            Map map;
            if (count <= 256) {
                map = new ArrayMap<>(count);
            } else {
                // A capacity of count with load factor 1.0 lets all entries fit without a rehash;
                // for example, 300 rows get a table of 512 slots.
                map = new HashMap(count, 1.0F);
            }

            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                String value = cursor.getString(1);
                // A repeated key keeps the value from its last row, so the map can end up with
                // fewer entries than count.
                map.put(key, value);
            }
            return map;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object get() {
        // The source must be a Provider whose get returns a Clock. A null clock is reported only
        // after all three entries are built.
        Clock clock = (Clock) ((Provider) this.source).get();
        HashMap<Priority, SchedulerConfig.a_2> configValues =
                new HashMap<>();
        // Each of the three entries gets a fresh builder: DEFAULT uses 30000 and 86400000, HIGHEST
        // uses 1000 and 86400000, and VERY_LOW uses 86400000 for both.
        Priority priority = Priority.DEFAULT;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2 builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
        Set flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        } else {
            builder.c = flags;
            builder.a = 30000L;
            builder.b = 86400000L;
            SchedulerConfig.a_2 configValue = builder.a();
            configValues.put(priority, configValue);

            priority = Priority.HIGHEST;
            builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
            flags = Collections.emptySet();
            if (flags == null) {
                throw new NullPointerException("Null flags");
            } else {
                builder.c = flags;
                builder.a = 1000L;
                builder.b = 86400000L;
                configValue = builder.a();
                configValues.put(priority, configValue);

                priority = Priority.VERY_LOW;
                builder = new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.a_2();
                flags = Collections.emptySet();
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                } else {
                    builder.c = flags;
                    builder.a = 86400000L;
                    builder.b = 86400000L;
                    // The VERY_LOW builder first receives an empty set. That set is replaced below
                    // by an unmodifiable set holding only DEVICE_IDLE before the entry is built.
                    SchedulerConfig.Flag idleFlag = SchedulerConfig.Flag.DEVICE_IDLE;
                    SchedulerConfig.Flag[] idleFlags = new SchedulerConfig.Flag[]{idleFlag};
                    flags = new HashSet(Arrays.asList(idleFlags));
                    flags = Collections.unmodifiableSet(flags);
                    if (flags == null) {
                        throw new NullPointerException("Null flags");
                    } else {
                        builder.c = flags;
                        configValue = builder.a();
                        configValues.put(priority, configValue);
                        if (clock == null) {
                            throw new NullPointerException("missing required property: clock");
                        } else if (configValues.keySet().size() < Priority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        } else {
                            new HashMap<>();
                            return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, configValues);
                        }
                    }
                }
            }
        }
    }
}
