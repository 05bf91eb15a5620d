/*
 * Reacts to adapter state changes: each boolean it receives is logged, and when the adapter is
 * off, the owner's cache is cleared.
 */
package app.lifecycle;

import function.Consumer;
import timber.log.Timber;

public final class AdapterStateConsumer<T> implements Consumer {
    public final AppContextHolder owner;

    public AdapterStateConsumer(AppContextHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        // The value is unboxed, so a null or non-Boolean input throws.
        boolean adapterEnabled = (Boolean) obj;
        Timber.Forest logger = Timber.Forest;
        logger.tag("Fc#EnvironmentHelper");
        logger.i("adapterEnabled:%b", adapterEnabled);
        if (!adapterEnabled) {
            owner.cache.clear();
        }
    }
}
