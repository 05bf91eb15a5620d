/*
 * Keeps ResourceEncoder entries in registration order and returns the first one that accepts a
 * given class.
 */
package app.registry;

import java.util.ArrayList;

import app.load.ResourceEncoder;

public final class TypeEncoderRegistry {
    public static final class Entry2<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public Entry2(Class<T> tClass, ResourceEncoder<T> encoder) {
            this.dataClass = tClass;
            this.encoder = encoder;
        }
    }

    public final ArrayList<Entry2<?>> entries = new ArrayList<>();

    public final synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> zClass) {
        int size = this.entries.size();

        for (int i = 0; i < size; ++i) {
            Entry2 entry = (Entry2) this.entries.get(i);
            // The first match wins, so an Object entry placed before a String entry is returned
            // for String. null means no entry matched.
            if (entry.dataClass.isAssignableFrom(zClass)) {
                return entry.encoder;
            }
        }

        return null;
    }
}
