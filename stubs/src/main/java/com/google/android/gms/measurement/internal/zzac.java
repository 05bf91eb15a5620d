// Stand-in for Google Analytics' conditional user property, as its callers name it. No analytics
// service exists here, so it carries nothing.
package com.google.android.gms.measurement.internal;

public final class zzac {
}
