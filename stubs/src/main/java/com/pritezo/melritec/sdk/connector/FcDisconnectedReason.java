// Stand-in for the pritezo (melritec) watch SDK's reasons a link closed.
package com.pritezo.melritec.sdk.connector;

public enum FcDisconnectedReason {
    ACTIVE_CLOSE, DISCONNECT_DFU, ERROR_UNKNOWN
}
