// Stand-in for Firebase Performance's ApplicationInfo message, under the shrunk name its callers
// use.
package com.google.android.gms.internal.firebase_perf;

import java.util.HashMap;
import java.util.Map;

public final class x_2 extends r1_2 {
    private zzbt processState = zzbt.APPLICATION_PROCESS_STATE_UNKNOWN;
    private Map<String, String> customAttributes = new HashMap<>();

    public static final class b_2 extends r1_2.a_2 {
        public b_2() {
            super(new x_2());
        }
    }

    // Sets the app's process state.
    public static void q(r1_2 info, zzbt state) {
        ((x_2) info).processState = state;
    }

    // The custom attributes, to be changed in place.
    public static Map<String, String> o(r1_2 info) {
        return ((x_2) info).customAttributes;
    }

    @Override
    protected void mergeFrom(r1_2 other) {
        x_2 o = (x_2) other;
        processState = o.processState;
        customAttributes = new HashMap<>(o.customAttributes);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        x_2 copy = (x_2) super.clone();
        copy.customAttributes = new HashMap<>(customAttributes);
        return copy;
    }
}
