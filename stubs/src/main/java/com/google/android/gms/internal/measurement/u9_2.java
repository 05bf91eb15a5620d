// Stand-in for Google Analytics' measurement flags (a third group), under the shrunk name its
// callers use. Every flag answers false, as one turned off.
package com.google.android.gms.internal.measurement;

public final class u9_2 {
    public boolean b() {
        return false;
    }
}
