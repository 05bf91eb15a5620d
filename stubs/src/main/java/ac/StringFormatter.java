// Stand-in for the Realtek DFU SDK's entry point (shrunk ac.StringFormatter): nothing to set up without the SDK.
package ac;

import android.content.Context;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static void init(Context context, boolean debug) {
    }
}
