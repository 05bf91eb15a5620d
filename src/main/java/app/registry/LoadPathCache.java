/*
 * Holds a map from model keys to load paths, an atomically swapped key, and a shared placeholder
 * load path built once when the class loads.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.bytes.ByteUtils;
import app.collection.ArrayMap;
import app.engine.DecodePath;
import app.engine.LoadPath;
import app.keys.ModelKey;

public final class LoadPathCache {
    public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;
    public final ArrayMap<ModelKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<ModelKey> cachedKey = new AtomicReference<>();

    static {
        // The placeholder uses Object for its data, resource and transcode classes and wraps a
        // single decode path given an empty list.
        ByteUtils inputStreamInputBufferAllocation = new ByteUtils();
        DecodePath decodePath = new DecodePath(Object.class, Object.class, Object.class,
                Collections.emptyList(), inputStreamInputBufferAllocation, null);
        Class<?> dataClass = Object.class;
        Class<?> resourceClass = Object.class;
        Class<?> transcodeClass = Object.class;
        EMPTY_LOAD_PATH = new LoadPath(dataClass, resourceClass, transcodeClass,
                Collections.singletonList(decodePath), null);
    }
}
