/*
 * Groups entries into named buckets, where each entry holds a data class, a resource class and a
 * transcoder, and reports which resource classes can be reached from a data class. keys keeps
 * bucket names in first-registration order, and that order drives the search. Both methods
 * synchronize on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.load.Transcoder;

public final class BucketRegistry {
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<Entry2<?, ?>>> entriesByBucket = new HashMap<>();

    public static final class Entry2<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final Transcoder<T, R> transcoder;

        public Entry2(Class<T> dataClass, Class<R> resourceClass,
               Transcoder<T, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

    /**
     * Returns the stored list itself, so entries the caller adds become part of the bucket.
     * Calling again with the same key returns that same list and does not repeat the key.
     */
    public final synchronized List<Entry2<?, ?>> getOrCreateBucket(String bucketKey) {
        if (!this.keys.contains(bucketKey)) {
            this.keys.add(bucketKey);
        }

        List<Entry2<?, ?>> bucketEntries = this.entriesByBucket.get(bucketKey);
        if (bucketEntries == null) {
            bucketEntries = new ArrayList<>();
            this.entriesByBucket.put(bucketKey, bucketEntries);
        }

        return bucketEntries;
    }

    public final synchronized ArrayList<Class<?>> findHandledClasses(Class<?> dataClass, Class<?> resourceClass) {
        ArrayList<Class<?>> results = new ArrayList<>();
        Iterator keyIterator = this.keys.iterator();

        while (true) {
            List<Entry2<?, ?>> entries;
            Iterator entryIterator;
            do {
                if (!keyIterator.hasNext()) {
                    return results;
                }

                String bucketKey = (String) keyIterator.next();
                entries = this.entriesByBucket.get(bucketKey);
            } while (entries == null);

            entryIterator = entries.iterator();

            while (entryIterator.hasNext()) {
                Entry2 entry = (Entry2) entryIterator.next();
                // An entry matches when its data class equals or is a supertype of the given
                // class, and its resource class equals or is a subtype of the requested one. For
                // example, an Object-to-String entry matches a query for Integer and CharSequence
                // and adds String once.
                if (entry.dataClass.isAssignableFrom(dataClass)
                        && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !results.contains(entry.resourceClass)) {
                    results.add(entry.resourceClass);
                }
            }
        }
    }
}
