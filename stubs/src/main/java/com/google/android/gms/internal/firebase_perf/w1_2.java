// Stand-in for a supplier interface its callers find under this shrunk name.
package com.google.android.gms.internal.firebase_perf;

public interface w1_2 {
    Object zza();
}
