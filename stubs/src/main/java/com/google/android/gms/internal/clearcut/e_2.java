// Stand-in for Clearcut's Gservices-backed flag source, under the shrunk name its callers use: the
// app context (h) and the flag's key (c).
package com.google.android.gms.internal.clearcut;

import android.content.Context;

public final class e_2 {
    public static Context h;
    public final String c;

    public e_2(String key) {
        c = key;
    }
}
