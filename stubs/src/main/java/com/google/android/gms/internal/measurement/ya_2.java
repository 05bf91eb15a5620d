// Stand-in for Google Analytics' measurement flags (another flag group), under the shrunk name its
// callers use. Every flag answers 0, as one turned off.
package com.google.android.gms.internal.measurement;

public final class ya_2 {
    public static final ya_2 b = new ya_2();
    private final Flags flags = new Flags();

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        public long b() {
            return 0L;
        }

        public long d() {
            return 0L;
        }

        public long e() {
            return 0L;
        }

        public long zzc() {
            return 0L;
        }
    }
}
