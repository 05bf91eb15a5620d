// Stand-in for Firebase Remote Config's fetch response types, under the shrunk names their callers
// use. No fetch reaches a server here, so no response is ever made.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    private a_2() {
    }

    // A fetch response.
    public static final class a_3 {
        private a_3() {
        }
    }
}
