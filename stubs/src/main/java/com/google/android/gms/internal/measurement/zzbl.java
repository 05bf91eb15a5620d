// Stand-in for Google Analytics' expression operation type, as its callers name it.
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
