// Stand-in for the supplier of Google Analytics' u9_2 flags, under the shrunk name its callers use.
package com.google.android.gms.internal.measurement;

public final class t9_2 {
    public static final t9_2 b = new t9_2();
    public final Supplier a = new Supplier();

    public static final class Supplier {
        private final u9_2 flags = new u9_2();

        public Object zza() {
            return flags;
        }
    }
}
