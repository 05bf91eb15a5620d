// Stand-in for Firebase Performance's GaugeManager. No gauge is read here, so there is nothing to
// log for a session.
package com.google.firebase.perf.internal;

import com.google.android.gms.internal.firebase_perf.zzbt;

public final class GaugeManager {
    // Logs the gauge metadata of the session in the given app state.
    public void zzd(String sessionId, zzbt appState) {
    }
}
