// Stand-in for Google Analytics' set-conditional-property task, under the shrunk name its callers
// use.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class c1_2 {
    public final Bundle property;

    public c1_2(c2_2 client, Bundle property, int kind) {
        this.property = property;
    }
}
