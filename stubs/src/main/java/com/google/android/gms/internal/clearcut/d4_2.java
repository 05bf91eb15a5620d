// Stand-in for Clearcut's Gservices reader, under the shrunk name its callers use. Play services'
// Gservices store does not exist here, so no key has a value.
package com.google.android.gms.internal.clearcut;

import android.content.ContentResolver;

public final class d4_2 {
    private d4_2() {
    }

    public static String a(ContentResolver resolver, String key) {
        return null;
    }
}
