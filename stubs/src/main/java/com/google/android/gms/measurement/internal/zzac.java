// Stand-in for Google Analytics' conditional user property parcel, as its callers name it: the
// user attribute it sets (zzc).
package com.google.android.gms.measurement.internal;

public final class zzac {
    public final zzlj zzc;

    public zzac(zzlj attribute) {
        zzc = attribute;
    }
}
