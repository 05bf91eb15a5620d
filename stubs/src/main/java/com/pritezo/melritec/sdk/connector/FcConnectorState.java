// Stand-in for the pritezo (melritec) watch SDK's connection states, in the order a link passes through them.
package com.pritezo.melritec.sdk.connector;

public enum FcConnectorState {
    DISCONNECTED, PRE_CONNECTING, CONNECTING, PRE_CONNECTED, CONNECTED
}
