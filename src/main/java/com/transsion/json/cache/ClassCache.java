/*
 * Keeps a thread-safe map from classes to Resolution entries and finds an entry for an object by
 * walking its class, then its interfaces, then its superclasses, with arrays all sharing the
 * Arrays.class entry. When nothing matches locally, lookup asks the parent cache and stores the
 * answer under the object's concrete class. Setting frozen stops any further writes through cache.
 */
package com.transsion.json.cache;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class ClassCache extends ConcurrentHashMap<Class, ClassCache.Resolution> {
    private ClassCache parent;
    protected boolean frozen;
    public final class Resolution {
        public boolean cacheable;
    }

    public ClassCache(ClassCache parent) {
        this.parent = parent;
    }

    public ClassCache() {
    }

    /**
     * When frozen, the map is left unchanged, but the given resolution is still returned to the
     * caller.
     */
    public Resolution cache(Class clazz, Resolution resolution) {
        if (!frozen) {
            put(clazz, resolution);
        }
        return resolution;
    }

    /**
     * Depth-first search in which each interface subtree is fully searched before the superclass.
     * A match found on any class other than fromClass clears cacheable. A null clazz, reached past
     * Object or an interface's null superclass, ends that branch with null.
     */
    private Resolution resolve(final Class clazz, Class fromClass, Resolution resolution) {
        // start with the type class hierarchy
        if (clazz == null) return null;
        if (containsKey(clazz)) {
            if (clazz != fromClass) resolution.cacheable = false;
            return get(clazz);
        }

        // i'm treating all arrays the same, Arrays.class
        if (clazz.isArray()) {
            // you can't cache this since all arrays can be different things
            resolution.cacheable = false;
            return get(Arrays.class);
        }

        // now resolve interfaces
        Class[] interfaces = clazz.getInterfaces();
        for (Class interfaze : interfaces) {
            Resolution resolve = resolve(interfaze, fromClass, resolution);
            if (resolve != null) return resolve;
        }

        return resolve(clazz.getSuperclass(), fromClass, resolution);

    }

    public Resolution lookup(Object object) {
        Class clazz;
        Resolution resolution = new Resolution();
        // A null object is looked up as Void.TYPE, so an entry stored under Void.TYPE serves null
        // values.
        clazz = object == null ? Void.TYPE : object.getClass();
        Resolution upper = resolve(clazz, clazz, resolution);
        if (upper == null && parent != null) {
            upper = parent.lookup(object);
            if (upper != null) cache(object == null ? Void.TYPE : object.getClass(), upper);
        }
        // Stores the hit under the concrete class, so the next lookup for that class matches
        // directly in the containsKey branch.
        if (!resolution.cacheable && upper != null) cache(clazz, upper);
        return upper;
    }
}
