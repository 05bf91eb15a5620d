// Stand-in for Google Analytics' bundle receiver, under the shrunk name its callers use.
package com.google.android.gms.internal.measurement;

public interface v0_2 {
}
