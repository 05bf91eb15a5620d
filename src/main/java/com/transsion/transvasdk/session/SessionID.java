/*
 * Creates a session identifier once, at construction: the device's ANDROID_ID secure setting,
 * TransVASDK.DEVICE_ID, the wall-clock time in milliseconds and a random UUID, joined by '@'. It
 * also holds the last request ID, which Session.generateRequestID writes after each new request.
 * getLastRequestID returns null until the first request is made.
 */
package com.transsion.transvasdk.session;

import android.content.Context;
import android.provider.Settings;

import com.transsion.transvasdk.TransVASDK;

import java.util.UUID;

public class SessionID {
    private String mSessionID;
    private String mLastRequestID;
    public SessionID(Context context) {
        generateSessionID(context);
    }
    private void  generateSessionID(Context context) {
        StringBuilder sessionIDStringBuilder = new StringBuilder();
        String deviceInfo = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        long timeStamp = System.currentTimeMillis();
        String sessionUUID = UUID.randomUUID().toString();
        mSessionID = sessionIDStringBuilder
                .append(deviceInfo)
                .append("@").append(TransVASDK.DEVICE_ID)
                .append("@").append(timeStamp)
                .append("@").append(sessionUUID)
                .toString();
    }

    public String getSessionID() {
        return mSessionID;
    }

    public String getLastRequestID() {
        return mLastRequestID;
    }

    public void setLastRequestID(String requestID) {
        mLastRequestID = requestID;
    }
}
