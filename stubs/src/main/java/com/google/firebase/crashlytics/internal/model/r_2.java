// Stand-in for Crashlytics' Thread report part, under the shrunk name its callers use.
package com.google.firebase.crashlytics.internal.model;

public final class r_2 {
    public final String name;
    public final int importance;
    // The thread's frames, as the caller's list.
    public final Object frames;

    public r_2(String name, int importance, Object frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
