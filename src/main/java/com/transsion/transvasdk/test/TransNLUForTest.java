/*
 * Exposes NLU and bot text tests as a TransVAFeature. The session lifecycle calls act on the
 * session of type 2 kept by SessionManager, and the send calls go through NLUDispatcherForTest.
 * startSession reuses a registered session or creates one, then starts it; stop and destroy need
 * that session to exist already.
 */
package com.transsion.transvasdk.test;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.session.SessionManager;

public class TransNLUForTest extends TransVAFeature {
    private NLUDispatcherForTest mNLUDispatcherForTest;
    public final String TAG = "VASports-TransNLUTest";

    public int mSessionType;
    public SessionManager mSessionManager;

    public TransNLUForTest(Context context) {
        super(context, "NLUTest");
        // Key used with SessionManager by start, stop and destroy, so all three act on the same
        // session.
        mSessionType = 2;
        mNLUDispatcherForTest = new NLUDispatcherForTest(context);
        mSessionManager = SessionManager.getInstance(context);
    }

    @Override
    public int startSession() {
        Session session = mSessionManager.getSession(mSessionType);
        if (session == null) {
            session = mSessionManager.createSession(this, mSessionType);
            if (session == null) {
                Log.e(TAG, "startSession, failed to create Session.");
                // Returns 7 only when a new session cannot be created; success returns 0.
                return 7;
            }
            // Only a newly created session is given to the dispatcher; a session already
            // registered under type 2 is started without being set here.
            mNLUDispatcherForTest.setSession(session);
        }

        if (session != null) {
            session.start();
        }
        return 0;
    }

    @Override
    public int startSessionInternal() {
        return 0;
    }

    @Override
    public int stopSession() {
        Session session = mSessionManager.getSession(mSessionType);
        if (session == null) {
            Log.e(TAG, "stopSession, session is null.");
            // Returns 8 when no session is registered; stopping does not remove the session from
            // the manager.
            return 8;
        }
        session.stop();
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

    @Override
    public int destroySession() {
        Session session = mSessionManager.getSession(mSessionType);
        if (session == null) {
            Log.e(TAG, "destroySession, session is null.");
            return 8;
        }
        session.destroy();
        // Removing the session from the manager makes the next startSession create a new one and
        // hand it to the dispatcher.
        mSessionManager.deleteSession(mSessionType);
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        return 0;
    }

    @Override
    public void init() {
    }
    @Override
    public void deInit() {
    }


    public JsonObject sendTextForNLUTest(String query,String time_zone){
        return mNLUDispatcherForTest.sendTextForNLUTest(query,time_zone);
    }

    public JsonObject sendTextForBotTest(String query){
        return mNLUDispatcherForTest.sendTextForBotTest(query);
    }
}
