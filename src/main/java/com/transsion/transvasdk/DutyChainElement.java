/*
 * An abstract ring in a chain of rings: each ring keeps the next ring, or none when it is the
 * last, plus a dispatcher and a dispatch thread for subclasses. Every public method sets this
 * class's flags and then calls an abstract *Internal hook that a subclass implements.
 * mSessionStatus, guarded by the instance lock, makes start, stop and destroy run their hooks only
 * when the state really changes. mActivated records whether a ring has been given data. Forwarding
 * asks the subclass whether the dispatcher session is still started, and calls
 * doneProcessNextRequestInternal when the chain has to stop there.
 */
package com.transsion.transvasdk;

import android.util.Log;

public abstract class DutyChainElement {
    /**
     * Per-instance and not final, so a subclass can change it; every log call in this class uses
     * it.
     */
    public String TAG = "VASports-DutyChain-";
    protected boolean mEnd;
    /**
     * Cleared by configValidity just before configValidityInternal runs; this class never sets it
     * to true.
     */
    protected boolean mValid;
    /**
     * Set to true when this ring is handed data through sendData; cleared by init, deinit and
     * destroySession. getRingStatus reports it.
     */
    protected boolean mActivated = false;
    /**
     * Whether startSession has run since the last stop or destroy; read and written only inside
     * synchronized(this).
     */
    protected boolean mSessionStatus = false;
    protected Thread mDispatchThread;
    protected DutyChainElement mNextChainRing;
    protected Dispatcher mDispatcher;

    public DutyChainElement(DutyChainElement _nextChainRing, Dispatcher _dispatcher, Thread _dispatchThread) {
        mDispatcher = _dispatcher;
        // A null next ring marks this ring as the end of the chain, which the send methods check
        // before touching mNextChainRing.
        if (_nextChainRing == null) {
            mEnd = true;
        } else {
            mEnd = false;
        }
        mNextChainRing = _nextChainRing;
        mDispatchThread = _dispatchThread;
    }

    public abstract void configValidityInternal();
    public abstract boolean deInitInternal();
    public abstract void startSessionInternal();
    public abstract void stopSessionInternal();
    public abstract void destroySessionInternal();
    public abstract void sendDataInternal(byte[] data, int id);
    public abstract void sendDataInternal(String data, int id);
    public abstract boolean initInternal();
    public abstract void doneProcessNextRequestInternal();
    public abstract void cleanUpInternal();
    public abstract boolean dispatcherSessionStartedInternal();

    public void configValidity() {
        mValid = false;
        configValidityInternal();
    }

    public boolean deinit() {
        mActivated = false;
        return deInitInternal();
    }

    public boolean getRingStatus() {
        return mActivated;
    }

    /**
     * The order matters: validity is checked again, the activation flag is cleared, and only then
     * does the subclass initialise; initInternal's result is returned.
     */
    public boolean init() {
        configValidity();
        mActivated = false;
        return initInternal();
    }

   /**
    * Passes the data down to the last ring of the chain, destroying the
    * session of every ring it passes.
    */
    public void sendToEnd(String data, int id) {
        // The session check is repeated at each ring. For a chain A to B to C: A and B destroy
        // their sessions, and C receives sendData. If the session is found stopped at any ring,
        // that ring calls doneProcessNextRequestInternal and nothing further is sent.
        if (dispatcherSessionStartedInternal() && !mEnd) {
            destroySession();
            mNextChainRing.sendToEnd(data, id);
        } else if (dispatcherSessionStartedInternal() && mEnd) {
            sendData(data, id);
        } else {
            doneProcessNextRequestInternal();
        }
    }

    public void sendToNext(String data, int id) {
        // Only the next ring's sendData is called, not sendToNext, so data moves one ring per
        // call. The end ring also takes the else branch, even while the session is running, so
        // calling this there finishes the request.
        if (dispatcherSessionStartedInternal() && !mEnd) {
            mNextChainRing.sendData(data, id);
        } else {
            Log.d(TAG, "session stopped or destroyed, duty-chain stop here.");
            doneProcessNextRequestInternal();
        }
    }

    public void sendData(String data, int id) {
        Log.d(TAG, "duty ring send str data");
        mActivated = true;
        sendDataInternal(data, id);
    }

    /**
     * Same as the two-argument form with id 0.
     */
    public void sendData(String data) {
        Log.d(TAG, "duty ring send str data");
        mActivated = true;
        sendDataInternal(data, 0);
    }

   /**
    * Passes the data down to the last ring of the chain, destroying the
    * session of every ring it passes.
    */
    public void sendToEnd(byte[] data, int id) {
        if (dispatcherSessionStartedInternal() && !mEnd) {
            destroySession();
            mNextChainRing.sendToEnd(data, id);
        } else if (dispatcherSessionStartedInternal() && mEnd) {
            sendData(data, id);
        } else {
            doneProcessNextRequestInternal();
        }
    }

    public void sendToNext(byte[] data, int id) {
        if (dispatcherSessionStartedInternal() && !mEnd) {
            mNextChainRing.sendData(data, id);
        } else {
            Log.d(TAG, "session stopped or destroyed, duty-chain stop here.");
            doneProcessNextRequestInternal();
        }
    }

    public void sendData(byte[] data) {
        Log.d(TAG, "duty ring send byte data");
        mActivated = true;
        sendDataInternal(data, 0);
    }

    public void sendData(byte[] data, int id) {
        Log.d(TAG, "duty ring send byte data");
        mActivated = true;
        sendDataInternal(data, id);
    }

    public void startSession() {
        // Locking on the ring lets a start race with a stop or destroy without the hooks
        // interleaving. The hook runs before the flag is set, so if it throws, the ring stays not
        // started.
        synchronized(this) {
            if (!mSessionStatus) {
                Log.d(TAG, "duty ring start session");
                startSessionInternal();
                mSessionStatus = true;
            }
        }
    }

    public void stopSession() {
        synchronized(this) {
            if (mSessionStatus) {
                Log.d(TAG, "duty ring stop session");
                stopSessionInternal();
                mSessionStatus = false;
            }
        }
    }

    public void destroySession() {
        // Unlike stopSession, this also clears mActivated before the hook runs.
        synchronized(this) {
            if (mSessionStatus) {
                Log.d(TAG, "duty ring destory session");
                mActivated = false;
                destroySessionInternal();
                mSessionStatus = false;
            }
        }
    }
}
