// Stand-in for Google Analytics' user attribute parcel, as its callers name it.
package com.google.android.gms.measurement.internal;

public final class zzlj {
    // The attribute's name.
    public final String zzb;
    private final Object value;

    public zzlj(String name, Object value) {
        zzb = name;
        this.value = value;
    }

    // The value, null when the attribute is removed.
    public Object zza() {
        return value;
    }
}
