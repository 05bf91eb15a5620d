// Stand-in for Firebase Performance's ApplicationProcessState.
package com.google.android.gms.internal.firebase_perf;

public enum zzbt {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
