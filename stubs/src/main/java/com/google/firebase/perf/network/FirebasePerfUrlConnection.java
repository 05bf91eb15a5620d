// Stand-in for Firebase Performance's FirebasePerfUrlConnection: hands the connection back as it
// is and records nothing.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
