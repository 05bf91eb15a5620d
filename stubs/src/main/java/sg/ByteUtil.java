// Stand-in for the Realtek core SDK's start-up (shrunk sg.ByteUtil): keeps the settings it is given.
package sg;

import android.content.Context;

public final class ByteUtil {
    public static CoreConfig config;

    private ByteUtil() {
    }

    public static void init(Context context, CoreConfig coreConfig) {
        config = coreConfig;
    }
}
