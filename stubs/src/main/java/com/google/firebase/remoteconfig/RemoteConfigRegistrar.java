// Stand-in for Firebase Remote Config's component registrar: the component it makes is the one
// Remote Config stand-in.
package com.google.firebase.remoteconfig;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static Object a(Object container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
