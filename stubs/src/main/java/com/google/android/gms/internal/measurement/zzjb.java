// Stand-in for Google Analytics' event name filter set, as its callers name it.
package com.google.android.gms.internal.measurement;

public final class zzjb {
}
