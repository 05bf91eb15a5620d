// Stand-in for Firebase's FirebaseCommonRegistrar, as far as its callers use it.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    // The value with spaces and slashes made underscores, for use in a user-agent entry.
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
