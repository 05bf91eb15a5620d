// Stand-in for Google Analytics' clear-conditional-property task, under the shrunk name its callers
// use.
package com.google.android.gms.internal.measurement;

public final class d1_2 {
    public final String name;

    public d1_2(c2_2 client, String name, Object origin, Object params) {
        this.name = name;
    }
}
