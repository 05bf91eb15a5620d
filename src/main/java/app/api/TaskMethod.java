/*
 * Base for methods that run as tasks, holding the required features, whether they are required,
 * and a request code. The nested Builder collects the same values plus the RemoteCall to run, with
 * allowUnsupported true and requestCode 0 by default.
 */
package app.api;

import com.google.android.gms.common.Feature;

public abstract class TaskMethod<A, ResultT> {
    public final Feature[] features;
    public final boolean featuresRequired;
    public final int requestCode;

    public TaskMethod(Feature[] features, boolean featuresRequired, int requestCode) {
        this.features = features;
        this.featuresRequired = features != null && featuresRequired; // only possible when features are given
        this.requestCode = requestCode;
    }

    public static final class Builder<A, ResultT> {
        public boolean allowUnsupported = true;
        public Feature[] features;
        public RemoteCall runner;
        public int requestCode = 0;

    }
}
