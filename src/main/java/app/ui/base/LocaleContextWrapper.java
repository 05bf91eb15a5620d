/*
 * A theme wrapper that discards whatever override configuration it receives and applies its own
 * stored configuration instead, so the locale chosen at attach time survives overrides.
 */
package app.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

public final class LocaleContextWrapper extends ContextThemeWrapper {
    private final Configuration baseConfiguration;

    public LocaleContextWrapper(Context base, int themeResId, Configuration baseConfiguration) {
        super(base, themeResId);
        this.baseConfiguration = baseConfiguration;
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The passed object is overwritten in place with the stored values before it is forwarded.
        overrideConfiguration.setTo(baseConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
