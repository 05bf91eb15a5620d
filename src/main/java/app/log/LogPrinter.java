/*
 * Chooses one printer when the class loads and shares it through INSTANCE: on Android it writes
 * messages with Log.e and the warning with Log.w, both under the tag "XLog", and elsewhere it
 * writes both to stdout. Only the Android printer returns a non-empty serializer map, which holds
 * fixed entries keyed by Bundle and Intent; the base printer returns an empty map.
 */
package app.log;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ble.util.BleUtils;
import util.ByteUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LogPrinter {
    public static final LogPrinter INSTANCE;

    static {
        LogPrinter INSTANCE0;
        // Use the Android logger when running on Android, plain stdout otherwise
        try {
            // Throws ClassNotFoundException when the Android framework classes are absent, which
            // sends control to the stdout fallback.
            Class.forName("android.os.Build");
            INSTANCE0 = new AndroidLogPrinter();
        } catch (ClassNotFoundException ignore) {
            INSTANCE0 = new LogPrinter();
        }
        // Assigning through a local lets the final static field get exactly one definite
        // assignment after the try/catch.
        INSTANCE = INSTANCE0;
    }

    public Map<Class<?>, Object> getSerializers() {
        return Collections.emptyMap();
    }

    public void print(String message) {
        System.out.println(message);
    }

    public String getLineSeparator() {
        return System.lineSeparator();
    }

    public void warnAlreadyInitialized() {
        System.out.println("XLog is already initialized, do not initialize again");
    }

    public static final class AndroidLogPrinter extends LogPrinter {
        public static final Map<Class<?>, Object> serializers;

        static {
            HashMap<Class<?>, Object> map = new HashMap<>();
            map.put(Bundle.class, new BleUtils());
            map.put(Intent.class, new ByteUtils());
            // Wrapped so callers cannot alter the shared map.
            serializers = Collections.unmodifiableMap(map);
        }

        @Override
        public final Map<Class<?>, Object> getSerializers() {
            return serializers;
        }

        @Override
        public final void print(final String message) {
            Log.e("XLog", message);
        }

        @Override
        public final String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public final void warnAlreadyInitialized() {
            Log.w("XLog", "XLog is already initialized, do not initialize again");
        }
    }
}
