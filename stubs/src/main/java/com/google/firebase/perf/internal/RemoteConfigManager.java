// Stand-in for Firebase Performance's RemoteConfigManager. No config server exists here: a
// refresh finds nothing, and a failure is only logged.
package com.google.firebase.perf.internal;

import android.util.Log;

public final class RemoteConfigManager {
    // Refreshes the config; there is none to fetch.
    public void zzbs() {
    }

    // A failed fetch.
    public void zza(Exception exception) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + exception);
    }
}
