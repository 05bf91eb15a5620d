/*
 * Base lifecycle for a voice-assistant session. start, stop and destroy change a state code and,
 * only on a real transition, forward to the attached SessionRecord before calling a subclass hook,
 * so setSessionRecord must come first. start and stop also re-arm a ten-minute inactivity Timer.
 * If it fires, SessionTimeoutTask marks the session invalid, drops the timer and asks the
 * TransVAFeature to destroy the session. The timer and the current task are guarded by this
 * session's monitor.
 */
package com.transsion.transvasdk.session;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.TransVASDK;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public abstract class Session {
    public static final int  SESSION_STATE_INIT = 0;
    public static final int SESSION_STATE_STARTED = 1;
    public static final int SESSION_STATE_STOPPED = 2;
    public static final int SESSION_STATE_DESTROY = 3;
    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
     */
    public static final int SESSION_TIMEOUT = 1000 * 60 * 10;

    protected TransVAFeature mVAFeature;
    protected SessionID mSessionID;
    protected Context mContext;
    protected String mRequestID;
    protected int mSessionType;
    protected int mSessionState;
    protected SessionRecord mSessionRecord;

    protected long mLastActivityTime;
    protected Timer timer;
    private SessionTimeoutTask mTimeoutTask;

    protected String TAG = "VASports-SS-";
    protected  String sessionName;
    /**
     * Read by isSessionValid; it is true from construction and after each activity update, and
     * only the timeout task clears it.
     */
    protected boolean mSessionStatus;

    public Session(Context context, TransVAFeature vaFeature, int sessionType, String sessionName) {
        mContext = context;
        mVAFeature = vaFeature;
        mSessionID = new SessionID(context);
        mSessionType = sessionType;
        mLastActivityTime = SystemClock.elapsedRealtime();
        mSessionState = SESSION_STATE_INIT;
        this.sessionName = sessionName;
        TAG += sessionName;
        mSessionStatus = true;
    }
    /**
     * Joins DEVICE_ID, milliseconds since boot and a random UUID with '@', and replaces the last
     * request ID both here and on mSessionID.
     */
    public String generateRequestID() {
        StringBuilder requstIDStringBuilder = new StringBuilder(TransVASDK.DEVICE_ID);

        long clockTime = SystemClock.elapsedRealtime();

        String requestUUID = UUID.randomUUID().toString();

        mRequestID = requstIDStringBuilder
                .append("@").append(clockTime)
                .append("@").append(requestUUID)
                .toString();
        mSessionID.setLastRequestID(mRequestID);

        return mRequestID;
    }

    public String getLastRequestID() {
        return mRequestID;
    }

    public SessionID getSessionID() {
        return mSessionID;
    }

    public int getSessionType() {
        return mSessionType;
    }

    public boolean isSessionValid()    {
        return mSessionStatus;
    }
    public abstract void updateConfig();
    public void setSessionRecord(SessionRecord record) {
        mSessionRecord = record;
    }
    /**
     * updateConfig and the record start run only when entering STARTED; repeated calls still reset
     * the inactivity timer and call startInternal.
     */
    public int start() {
        if(mSessionState != SESSION_STATE_STARTED) {
            updateConfig();
            mSessionRecord.start();
            mSessionState = SESSION_STATE_STARTED;
        }
        updateActivityTime();
        return startInternal();
    }
    public abstract int startInternal();
    /**
     * Because the timer is re-armed here too, a stopped session still expires ten minutes after
     * its last stop.
     */
    public int stop() {
        if(mSessionState != SESSION_STATE_STOPPED) {
            mSessionRecord.stop();
            mSessionState = SESSION_STATE_STOPPED;
        }
        updateActivityTime();
        return stopInternal();
    }
    public abstract  int stopInternal();

    /**
     * The timer is cancelled without a replacement, so no timeout fires after destroy.
     */
    public int destroy() {
        if(mSessionState != SESSION_STATE_DESTROY) {
            mSessionRecord.destroy();
            mSessionState = SESSION_STATE_DESTROY;
        }
        synchronized (this)    {
            if(timer != null)    {
                try {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "session destroy, id: "+ getSessionID().getSessionID() + ", type:" + this.mSessionType);
        return destroyInternal();
    }
    public abstract  int  destroyInternal();

    /**
     * A cancelled java.util.Timer cannot schedule again, so a new Timer is built each time. The
     * new task replaces mTimeoutTask, which makes any older task stale.
     */
    public void updateActivityTime() {
        mLastActivityTime = SystemClock.elapsedRealtime();
        synchronized (this)    {
            mSessionStatus = true;

            try {
                if(timer != null)    {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer(sessionName + "-timer");
                mTimeoutTask = new SessionTimeoutTask(this);
                timer.schedule(mTimeoutTask, SESSION_TIMEOUT);
            }catch (Exception e)    {
                e.printStackTrace();
            }
        }

    }

    /**
     * Non-static inner class: the fields it reads and writes belong to the enclosing Session, and
     * mSession serves as the lock.
     */
    public  class  SessionTimeoutTask  extends TimerTask {
        public Session mSession;
        public SessionTimeoutTask(Session session)    {
            mSession = session;
        }
        public  void  run() {
            synchronized (mSession)    {
                // A task that began just before updateActivityTime swapped in a newer task exits
                // here without expiring the session.
                if(mTimeoutTask != this)    {
                    return;
                }
                mSessionStatus = false;
                Log.d(TAG, "session timeout, id: "+ getSessionID().getSessionID() + ", type:" + mSessionType + ", destroy");
                if(timer != null)    {
                    try {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            mSession = null;
            // Runs after the monitor is released, so the feature's destroySession is not called
            // while this session's lock is held.
            mVAFeature.destroySession();
        }
    }
}
