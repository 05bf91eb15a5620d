/*
 * Builds the empty DefaultProvider that LicenseProvider's holder falls back to.
 */
package app.supply;

import java.util.function.Supplier;

public final class ProviderFactory implements Supplier {
    @Override
    public final Object get() {
        return new LicenseProvider.DefaultProvider();
    }
}
