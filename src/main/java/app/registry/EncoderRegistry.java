/*
 * Holds an ordered list of pairs, each linking a data class to its Encoder; no lookup is defined
 * here.
 */
package app.registry;

import java.util.ArrayList;

import app.load.Encoder;

public final class EncoderRegistry {
    public final ArrayList<Entry2<?>> entries = new ArrayList<>();

    public static final class Entry2<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry2(Class<T> tClass, Encoder<T> encoder) {
            this.dataClass = tClass;
            this.encoder = encoder;
        }
    }
}
