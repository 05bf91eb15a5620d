// Stand-in for Google Analytics' app metadata, as its callers name it. No analytics
// service exists here, so it carries nothing.
package com.google.android.gms.measurement.internal;

public final class zzq {
}
