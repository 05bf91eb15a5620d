// Stand-in for Google Analytics' user attribute parcel, as its callers name it.
package com.google.android.gms.measurement.internal;

public final class zzlj {
    // The attribute's name.
    public final String zzb;

    public zzlj(String name) {
        zzb = name;
    }
}
