/*
 * Base class for a voice-assistant feature that takes a shared Session through start, stop, reset
 * and destroy, while a subclass supplies the engine-specific work through the abstract *Internal
 * hooks. Each public lifecycle method first rejects a repeat of the state it would reach. It then
 * sets a transitional vaState and requires a result listener on the DataThread. After that it acts
 * on the Session fetched from the SessionManager by mSessionType, then on the DataThread, and
 * finally on the subclass hook. setDataThread must be called before isAvailable or any lifecycle
 * method, because they call mDataThread without a null check.
 */
package com.transsion.transvasdk;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.session.SessionManager;
import com.transsion.transvasdk.utils.DebugMode;
import com.transsion.transvasdk.utils.NetworkStateObserver;
import com.transsion.transvasdk.utils.Utils;
import com.transsion.transvasdk.voicebot.model.ModelInterceptor;

import androidx.core.content.ContextCompat;
public abstract class TransVAFeature {
    /**
     * Instance prefix; the constructor appends the feature name, so a name of "X" gives the tag
     * "VASports-Ft-X".
     */
    public String TAG = "VASports-Ft-";
    public Context mContext;
    public SessionManager mSessionManager;
    /**
     * Null until setDataThread succeeds.
     */
    public DataThread mDataThread;
    /**
     * Key used with the SessionManager for every get, create and delete; it starts at 0.
     */
    public int mSessionType;
    /**
     * Changed only through setFeatureRunningState; read by isAvailable and registerListener.
     */
    public boolean mFeatureRunning;

    /**
     * Values for vaState. Only STARTED, STOPPED, DESTROYED and RESET are checked, to reject a
     * repeated call with 18. A failed start falls back to INIT, while a failed stop, reset or
     * destroy leaves the transitional value in place.
     */
    public static final int VA_FEATURE_STATE_INIT = 0;
    public static final int VA_FEATURE_STATE_STARTING = 1;
    public static final int VA_FEATURE_STATE_STARTED = 2;
    public static final int VA_FEATURE_STATE_STOPPING = 3;
    public static final int VA_FEATURE_STATE_STOPPED = 4;
    public static final int VA_FEATURE_STATE_DESTROYING = 5;
    public static final int VA_FEATURE_STATE_DESTROYED = 6;
    public static final int VA_FEATURE_STATE_RESETTING = 7;
    public static final int VA_FEATURE_STATE_RESET = 8;
    public int vaState;
    /**
     * Static, so it is shared by every feature instance; destroySession and resetSession write it
     * and nothing here reads it.
     */
    public static int vaDestroyState;


    public TransVAFeature(Context context, String name) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        mSessionType = 0;
        mFeatureRunning = false;
        vaState = VA_FEATURE_STATE_INIT;
        TAG += name;
    }

    /**
     * A null argument returns 17 and keeps whatever thread was set before.
     */
    public int setDataThread(DataThread dataThread) {
        if (dataThread == null) {
            Log.e(TAG, "setDataThread dataThread is null");
            return 17;
        }
        mDataThread = dataThread;
        return 0;
    }

    public void setSessionType(int sessionType) {
        mSessionType = sessionType;
    }

    public boolean isFeatureRunning() {
        return mFeatureRunning;
    }

    public void setFeatureRunningState(boolean running) {
        mFeatureRunning = running;
    }

    /**
     * True only when a listener is registered and the running flag is clear.
     */
    public boolean isAvailable() {
        return mDataThread.getResultListener() != null && !mFeatureRunning;
    }


    /**
     * Checks run in order: SDK not initialized returns 33, a null listener returns 5, and an
     * existing session while the feature is running returns 6. Otherwise the listener goes to the
     * DataThread, where every lifecycle method later requires getResultListener() to be non-null.
     */
    public int registerListener(ResultListener listener) {
        if (!TransVASDK.initialized) {
            Log.e(TAG, "VASportsSDK hasn't init yet.");
            return 33;
        }

        if (DebugMode.DEBUG) {
            Log.d(TAG, "registerListener func");
        }
        if (listener == null) {
            return 5;
        }
        Session session = mSessionManager.getSession(mSessionType);
        // A listener can still be replaced when no session exists or the feature is not running.
        if (session != null && mFeatureRunning) {
            return 6;
        }
        mDataThread.setDataListener(listener);
        return 0;
    }


    /**
     * The interceptor is destroyed before the duplicate check, so even a rejected second call
     * (return 18) reaches it. The Session is destroyed and removed from the manager, so the next
     * startSession takes the createSession path.
     */
    public int destroySession() {
        ModelInterceptor.getInstance().destroySession(true);
        if (DebugMode.DEBUG) {
           String appendDebug = "destroySession func, va state: " + vaState;
            Log.d(TAG, appendDebug);
        }
        if (vaState == VA_FEATURE_STATE_DESTROYED) {
            String appendError = "can't change va feature state, duplicated state:" + vaState;
            Log.e(TAG, appendError);
            return 18;
        }
        vaState = VA_FEATURE_STATE_DESTROYING;
        vaDestroyState =VA_FEATURE_STATE_DESTROYING;
        // Returning here leaves vaState at DESTROYING, so a later destroy is not treated as a
        // duplicate.
        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "destroySession, result listener is null.");
            return 5;
        }
        mDataThread.destroySession();
        Session session = mSessionManager.getSession(mSessionType);
        if (session != null) {
            session.destroy();
            mSessionManager.deleteSession(mSessionType);
        }
        int errorCode = destroySessionInternal();
        if (errorCode != 0) {
            String append = "destroySessionInternal failed： " + errorCode;
            Log.e(TAG, append);
            return errorCode;
        }
        vaState = VA_FEATURE_STATE_DESTROYED;
        return 0;
    }

    /**
     * An offline call returns 19 either way, but for languages 2, 3 and 4 it does so before the
     * duplicate check. For example, when already STARTED and offline with language 3, the result
     * is 19, not 18.
     */
    public int startSession() {
        int language = Utils.getLanguage();

        if (DebugMode.DEBUG) {
            String debugStr = "startSession func, va state: " + vaState + ", lang:" + TransVASDK.getLanguage();
            Log.d(TAG, debugStr);
        }
        // these languages have no offline support
        if (!NetworkStateObserver.getInstance().getNetworkState()
                &&(language == 3
                ||language == 2
                ||language == 4)) {
            Log.e(TAG, TransVASDK.getLanguage() + " do not support offline");
            return 19;
        }

        if (vaState == VA_FEATURE_STATE_STARTED) {
            String appendError = "can't change va feature state, " +
                    "duplicated state:" + vaState;
            Log.e(TAG, appendError);
            return 18;
        }
        if (!NetworkStateObserver.getInstance().getNetworkState()) {
            Log.e(TAG, "The phone is not connected to the network.");
            return 19;
        }
        // From this point every failure restores INIT, so startSession can be retried.
        vaState = VA_FEATURE_STATE_STARTING;
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED (0) when granted; any
        // other value returns 9.
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.INTERNET") != 0) {
            Log.e(TAG, "startSession, has no internet permission");
            vaState = VA_FEATURE_STATE_INIT;
            return 9;
        }
        // This runs before the listener check, so a return of 5 below comes after the interceptor
        // was already started.
        ModelInterceptor.getInstance().startSession();
        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "startSession, result listener is null.");
            vaState = VA_FEATURE_STATE_INIT;
            return 5;
        }
        // An existing session is reused only while isSessionValid() holds (otherwise 27). Only a
        // newly created session is passed to mDataThread.setSession.
        Session session = mSessionManager.getSession(mSessionType);
        if (session == null) {
            session = mSessionManager.createSession(this, mSessionType);
            if (session == null) {
                Log.e(TAG, "session is null, failed to create session, fatal error.");
                vaState = VA_FEATURE_STATE_INIT;
                return 8;
            }
            mDataThread.setSession(session);
        } else {
            if (!session.isSessionValid()) {
                Log.e(TAG, "session is invalid");
                vaState = VA_FEATURE_STATE_INIT;
                return 27;
            }
        }
        // The session starts before the DataThread; if the DataThread or the subclass hook then
        // fails, session.stop() undoes the start before the error code is returned.
        session.start();
        int errorCode = mDataThread.startSession();
        if (errorCode != 0) {
            String append = "DataThread startSession failed： " + errorCode;
            Log.e(TAG, append);
            vaState = VA_FEATURE_STATE_INIT;
            session.stop();
            return errorCode;
        }
        errorCode = startSessionInternal();
        if (errorCode != 0) {
            String append = "startSessionInternal failed： " + errorCode;
            Log.e(TAG, append);
            vaState = VA_FEATURE_STATE_INIT;
            session.stop();
            return errorCode;
        }
        vaState = VA_FEATURE_STATE_STARTED;
        return 0;
    }

    /**
     * Like destroySession, but it only stops the Session and leaves it in the manager, so the next
     * startSession reuses it if it is still valid. It still calls destroySessionInternal, and it
     * does not touch the interceptor.
     */
    public int resetSession() {
        if (DebugMode.DEBUG) {
            String appendDebug = "resetSession func, va state: " + vaState;
            Log.d(TAG, appendDebug);
        }
        if (vaState == VA_FEATURE_STATE_RESET) {
            String appendError = "can't change va feature state, duplicated state:" + vaState;
            Log.e(TAG, appendError);
            return 18;
        }
        vaState = VA_FEATURE_STATE_RESETTING;
        vaDestroyState =VA_FEATURE_STATE_RESETTING;
        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "destroySession, result listener is null.");
            return 5;
        }
        mDataThread.resetSession();
        // A missing session is skipped silently here, unlike stopSession, which returns 8.
        Session session = mSessionManager.getSession(mSessionType);
        if (session != null) {
            session.stop();
        }
        int errorCode = destroySessionInternal();
        if (errorCode != 0) {
            String append = "destroySessionInternal failed： " + errorCode;
            Log.e(TAG, append);
            return errorCode;
        }
        vaState = VA_FEATURE_STATE_RESET;
        return 0;
    }

    /**
     * The Session is stopped before the DataThread, then the subclass hook runs. A missing
     * listener (5), a missing session (8) or a hook error leaves vaState at STOPPING.
     */
    public int stopSession() {
        if (DebugMode.DEBUG) {
            Log.d(TAG, "stopSession func, va state: " + vaState
                    + ", SDK version:" + TransVASDK.getSDKVersion());
        }
        if (vaState == VA_FEATURE_STATE_STOPPED) {
            String appendError = "can't change va feature state, " +
                    "duplicated state:" + vaState;
            Log.e(TAG, appendError);
            return 18;
        }
        vaState = VA_FEATURE_STATE_STOPPING;

        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "stopSession, result listener is null.");
            return 5;
        }

        Session session = mSessionManager.getSession(mSessionType);
        if (session == null) {
            Log.e(TAG, "stopSession, session is null.");
            return 8;
        }
        session.stop();
        mDataThread.stopSession();
        int errorCode = stopSessionInternal();
        if (errorCode != 0) {
            String append = "startSessionInternal failed： " + errorCode;
            Log.e(TAG, append);
            return errorCode;
        }
        vaState = VA_FEATURE_STATE_STOPPED;
        return 0;
    }

    public abstract void init();

    public abstract void deInit();

    /**
     * Called last in startSession; a nonzero result aborts the start and stops the session.
     */
    public abstract int startSessionInternal();

    public abstract int stopSessionInternal();

    /**
     * Shared by destroySession and resetSession; a nonzero result is returned as is, and the final
     * state is not set.
     */
    public abstract int destroySessionInternal();
}
