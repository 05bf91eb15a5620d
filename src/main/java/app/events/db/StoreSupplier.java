/*
 * Provider with one lazily created shared instance; get returns the current
 * HugeDataModel.defaultValue.
 */
package app.events.db;

import app.provider.ValueProvider;

public final class StoreSupplier implements ValueProvider
{
    public static final class InstanceHolder
    {
        /**
         * The holder class defers creation until its first use, and class initialisation makes
         * that creation happen only once.
         */
        public static final StoreSupplier instance = new StoreSupplier();
    }

    @Override
    public final Object get()
    {
        return HugeDataModel.defaultValue;
    }
}
