// Stand-in for Firebase Remote Config's ConfigFetchHandler, as far as its callers reach it: the
// fetch metadata kept in preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class ConfigFetchHandler {
    public final Metadata g;

    public ConfigFetchHandler(SharedPreferences preferences) {
        g = new Metadata(preferences);
    }

    // The preferences (a) and the lock their writers hold (b).
    public static final class Metadata {
        public final SharedPreferences a;
        public final Object b = new Object();

        Metadata(SharedPreferences preferences) {
            a = preferences;
        }
    }
}
