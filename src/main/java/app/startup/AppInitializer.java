package app.startup;

import app.core.ByteUtil;
import app.device.SeltaLioBrand;

/**
 * Set-up the first account screen runs once the application context is known.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    // The brand helper reads the configured brand id through this context.
    public static void init() {
        SeltaLioBrand.appContext = ByteUtil.appContext;
    }
}
