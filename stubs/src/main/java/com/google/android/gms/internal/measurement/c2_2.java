// Stand-in for Google Analytics' measurement client, under the shrunk name its callers use. No
// analytics service exists here: tasks are taken and dropped, and nothing is stored.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class c2_2 {
    // Runs a client task; there is no service to send it to.
    public void c(Object task) {
    }

    // The conditional user properties of an app; none are stored.
    public List<Bundle> f(String appId, String prefix) {
        return Collections.emptyList();
    }

    // The user properties; none are stored.
    public Map<String, Object> g(String name, String origin, boolean includeInternal) {
        return Collections.emptyMap();
    }

    // The most user properties an app may set.
    public int d(String appId) {
        return 25;
    }
}
