// Stand-in for Google Analytics' consent types.
package com.google.android.gms.measurement.internal;

public enum zzah {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
