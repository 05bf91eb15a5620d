// Stand-in for Google Analytics' argument checks, under the shrunk name its callers use.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class i4_2 {
    /** Fails unless the operation got exactly count arguments. */
    public static void h(String operation, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    operation, count, args.size()));
        }
    }
}
