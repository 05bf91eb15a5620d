// Stand-in for Google Analytics' measurement flags (one flag group), under the shrunk name its
// callers use. No analytics service exists here: every flag answers 0, as one turned off.
package com.google.android.gms.internal.measurement;

public final class h9_2 {
    public static final h9_2 b = new h9_2();
    private final Flags flags = new Flags();

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        public long a() {
            return 0L;
        }

        public long zza() {
            return 0L;
        }

        public long d() {
            return 0L;
        }

        public long g() {
            return 0L;
        }

        public long h() {
            return 0L;
        }

        public long k() {
            return 0L;
        }

        public long p() {
            return 0L;
        }

        public long q() {
            return 0L;
        }

        public long w() {
            return 0L;
        }

        public long B() {
            return 0L;
        }

        public long C() {
            return 0L;
        }

        public long G() {
            return 0L;
        }
    }
}
