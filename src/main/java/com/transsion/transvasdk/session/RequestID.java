/*
 * Builds a request ID from the current wall-clock milliseconds, an underscore and the given
 * session ID parsed as a UUID, so a session ID that is not in UUID form makes UUID.fromString
 * throw IllegalArgumentException.
 */
package com.transsion.transvasdk.session;

import java.util.UUID;

public class RequestID {
    private String mRequestID;

    public RequestID(String sessionID) {
        generateRequestID(sessionID);
    }
    private void  generateRequestID(String sessionID) {
        long timeStamp = System.currentTimeMillis();
        UUID uuid = UUID.fromString(sessionID);
        mRequestID = timeStamp + "_" + uuid.toString();
    }

    public String getRequestID() {
        return mRequestID;
    }
}
