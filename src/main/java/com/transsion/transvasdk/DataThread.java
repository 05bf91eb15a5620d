/*
 * Runs a consumer thread that takes CallBackResult items from its Dispatcher's result queue and
 * hands each one to the subclass through handleCallBackResult. The Dispatcher queues a result and
 * calls wakeup, which notifies the waiting run loop on this object's monitor. The call order is
 * setDispatcher, then setSession, then init, then startSession, stopSession and destroySession.
 * Each of these session calls moves mThreadSessionState and delegates to the Dispatcher and a
 * subclass hook. deInit or exitThread ends the loop.
 */
package com.transsion.transvasdk;

import android.util.Log;

import com.transsion.transvasdk.session.Session;
import com.transsion.transvasdk.utils.DebugMode;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 该类为数据通道的抽象类，负责从分发器的结果队列取出回调结果并交给子类处理
 */
public abstract class DataThread<E> extends Thread {

    private static final int THREAD_STATE_CREATE = 0;
    private static final int THREAD_STATE_START = 1;
    private static final int THREAD_STATE_WAIT = 2;
    private static final int THREAD_STATE_RUN = 3;
    private static final int THREAD_STATE_EXIT = 4;

    /**
     * A new thread starts in DESTROYED, which is also the only state in which setSession is
     * accepted.
     */
    public static final int THREAD_SESSION_STATE_STARTING = 0;
    public static final int THREAD_SESSION_STATE_STARTED = 1;
    public static final int THREAD_SESSION_STATE_STOPPING = 2;
    public static final int THREAD_SESSION_STATE_STOPPED = 3;
    public static final int THREAD_SESSION_STATE_DESTROYING = 4;
    public static final int THREAD_SESSION_STATE_DESTROYED = 5;


    protected Object syncLock = new Object();

    public String TAG = "VASDK-DT-";

    private int mThreadState = THREAD_STATE_CREATE;

    public int mThreadSessionState = THREAD_SESSION_STATE_DESTROYED;

    protected int lastThreadSessionState;

    protected Session mSession;

    protected Dispatcher mDispatcher;

    /**
     * threadLoop keeps run() looping until exitThread clears it; mThreadKeepRun makes run() skip
     * wait() for one more pass over the queue.
     */
    private boolean threadLoop;
    private boolean mThreadKeepRun = false;


    public ResultListener mListener;

    protected TransVAFeature mVASDKFeature;

    public DataThread(String TAG) {

        this.TAG += TAG;

    }

	/**
	 * Clears mThreadKeepRun before starting the thread so the first pass of run() waits; the
	 * thread is named after the concrete subclass.
	 */
	public void init() {
        //设置线程名
        setName(getClass().getName());
        mThreadSessionState = THREAD_SESSION_STATE_DESTROYED;

        mThreadKeepRun = false;
        threadLoop = true;

        //启动线程
        startThread();
    }

    /**
     * Calls start() only from CREATE, so later calls return 0 instead of hitting the
     * IllegalThreadStateException of a second Thread.start().
     */
    public int startThread() {
       
        if (mThreadState == THREAD_STATE_CREATE) {
            mThreadState = THREAD_STATE_START;
            start();
        }    
        return 0;
    }

    public void setDataListener(ResultListener listener) {
        this.mListener = listener;
    }
    public ResultListener getResultListener() {
        return mListener;
    }

    //外部调用start API走到这里
    public synchronized int startSession () {
        // Returns 14 when already STARTED. Otherwise it starts the dispatcher before the subclass
        // hook, so the old results are cleared and the strategy is picked first. On a nonzero code
        // from either step, the state stays STARTING and that code is returned.
        if (mThreadSessionState == THREAD_SESSION_STATE_STARTED) {
            Log.d(TAG, "DataThread has already started session");
            return 14;
        }

        if (DebugMode.DEBUG) {
            Log.d(TAG, "startSession func");
        }
        lastThreadSessionState = mThreadSessionState = THREAD_SESSION_STATE_STARTING;

        int ret = mDispatcher.startSession();

        if (ret != 0) {
            Log.d(TAG, "Dispatcher failed to start session");
            return ret;
        }
        ret = startSessionInternal();

        if (ret != 0) {
            Log.d(TAG, "startSessionInternal failed to start session");
            return ret;
        }

        mThreadSessionState = THREAD_SESSION_STATE_STARTED;
        return 0;
    }

    public abstract int startSessionInternal();



    //外部触发stop
    public synchronized int stopSession() {
        // Returns 15 from DESTROYED or STOPPED; a session left in STARTING by a failed start can
        // still be stopped.
        if (mThreadSessionState == THREAD_SESSION_STATE_DESTROYED) {
            Log.d(TAG, "DataThread has already destroyed session");

            return 15;
        }
        if (mThreadSessionState == THREAD_SESSION_STATE_STOPPED) {
            Log.d(TAG, "DataThread has already stopped session");
            return 15;
        }


        lastThreadSessionState = mThreadSessionState = THREAD_SESSION_STATE_STOPPING;

        int ret = mDispatcher.stopSession();

        if (ret != 0) {
            Log.d(TAG, "Dispatcher failed to stop session");
            return ret;
        }

        ret = stopSessionInternal();

        if (ret != 0) {
            Log.d(TAG, "stopSessionInternal failed to stop session");
            return ret;
        }

        mThreadSessionState = THREAD_SESSION_STATE_STOPPED;
        return 0;
    }

    public abstract int stopSessionInternal();

    public abstract int destroySessionInternal();

    /**
     * Tears down in reverse order to start: the subclass hook runs first, then the dispatcher, and
     * then mSession is dropped. Returns 16 if already DESTROYED. On failure the state stays
     * DESTROYING and mSession is kept.
     */
    public synchronized int destroySession() {

        if (mThreadSessionState == THREAD_SESSION_STATE_DESTROYED) {
            Log.d(TAG, "DataThread has already stopped session");
            return 16;
        }

        lastThreadSessionState = mThreadSessionState = THREAD_SESSION_STATE_DESTROYING;

        int ret = destroySessionInternal();

        if (ret != 0) {
            Log.d(TAG, "destroySessionInternal failed to destroy session");
            return ret;
        }

        ret = mDispatcher.destroySession();
        if (ret != 0) {
            Log.d(TAG, "Dispatcher failed to destroy session");
            return ret;
        }

        mSession = null;
        mThreadSessionState = THREAD_SESSION_STATE_DESTROYED;

        return 0;
    }

    /**
     * Same teardown as destroySession, but mSession is kept, so a reused session can start again.
     */
    public synchronized int resetSession() {
        // Saves the reference before destroySession nulls it; the state still ends in DESTROYED.
        Session session = mSession;
        int ret = destroySession();
        mSession = session;
        return ret;
    }

    //pass data to the dispatcher while the session is started
    public int sendData(String data) {
        // Refreshes activity time before the state check, so data sent outside STARTED still
        // counts as activity. mSession must be set, or this throws a NullPointerException. Returns
        // 12 when not STARTED and 11 when the dispatcher rejects the data.
        mSession.updateActivityTime();
        if (mThreadSessionState == THREAD_SESSION_STATE_STARTED) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "add element");
            }
            if(!mDispatcher.sendData(data)){
                return 11;
            }
        }
        else {
            Log.d(TAG, "ERR_FEATURE_DATA_IN_QUEUE_IGNORE, session state: " + mThreadSessionState);
            return 12;
        }
        return 0;
    }

    public int sendData(byte[] data) {
        // Same order and return codes as the String overload.
        mSession.updateActivityTime();
        if (mThreadSessionState == THREAD_SESSION_STATE_STARTED) {
            if (DebugMode.DEBUG) {
                Log.d(TAG, "add element");
            }
            if(!mDispatcher.sendData(data)){
                return 11;
            }
        }
        else {
            Log.d(TAG, "ERR_FEATURE_DATA_IN_QUEUE_IGNORE, session state: " + mThreadSessionState);
            return 12;
        }
        return 0;
    }



    //资源销毁
    public void deInit() {
        // Marks DESTROYED before ending the loop, so a wakeup arriving meanwhile no longer
        // notifies; the listener is dropped last.
        mThreadSessionState = THREAD_SESSION_STATE_DESTROYED;
        exitThread();

        mListener = null;
    }

    public void exitThread() {

        // Clears the flags, then notifies a waiting loop, which sees threadLoop false and breaks;
        // a loop that is mid-pass exits at its next check.
        mThreadKeepRun = false;
        threadLoop = false;

        synchronized (this) {
            if (mThreadState == THREAD_STATE_WAIT) {
                this.notify();
            }
        }
    }

    public void wakeup() {
        synchronized (this) {
            // run() holds this monitor except inside wait(), so wakeup blocks while a pass is
            // running, then finds WAIT and notifies. A result queued just before the loop waits is
            // still followed by a notify. In START, before run() first waits, the flag makes its
            // first pass read the queue instead.
            if (mThreadState == THREAD_STATE_WAIT && mThreadSessionState != THREAD_SESSION_STATE_DESTROYED) {

                this.notify();
            } else if (mThreadState == THREAD_STATE_START && mThreadSessionState != THREAD_SESSION_STATE_DESTROYED) {
                // run() has not reached its first wait yet; make it check the queue instead.
                mThreadKeepRun = true;
            }
        }
    }

    public abstract void handleCallBackResult(CallBackResult callbackResult);
    public abstract int upLoadData(E uploadData);

    @Override
    public void run() {

        // All passes run under this monitor, so the synchronized session methods and wakeup only
        // get in while run() is inside wait().
        synchronized (this) {
        do {
                try {
                    if (!threadLoop) {
                        if (DebugMode.DEBUG) {
                            Log.d(TAG, "DataThread exit before wait");
                        }
                        break;
                    }

                    if (!mThreadKeepRun) {
                        if (DebugMode.DEBUG) {
                            Log.d(TAG, "DataThread wait for next run");
                        }

                        mThreadState = THREAD_STATE_WAIT;
                        this.wait();
                    }

                    if (!threadLoop) {
                        if (DebugMode.DEBUG) {
                            Log.d(TAG, "DataThread exit after wait");
                        }
                        break;
                    }
                    mThreadState = THREAD_STATE_RUN;
                    CallBackResult callbackResult = null;

                    ConcurrentLinkedQueue<CallBackResult> resultQueue = mDispatcher.getResultQueue();

                    // Handles one result per pass; if more remain, mThreadKeepRun skips the next
                    // wait, so three queued results take three passes with no sleep.
                    if (resultQueue.size() != 0) {

                        callbackResult = resultQueue.poll();
                        if (callbackResult != null) {
                            handleCallBackResult(callbackResult);
                        }

                        if (resultQueue.size() != 0) {
                            mThreadKeepRun = true;
                            continue; //Exit the current loop, and enter the loop to obtain data
                        }
                        else {
                            mThreadKeepRun = false;
                            continue;
                        }
                    }
                    mThreadKeepRun = false;

                } catch (Exception e) {
                    // An exception from a handler is printed and the loop goes on to its next pass
                    // instead of ending the thread.
                    e.printStackTrace();
                }
            } while (threadLoop);
        }
        //退出线程时，将状态设置
        mThreadState = THREAD_STATE_EXIT;
        Log.d(TAG, "DataThread loop exit.");
    }

    /**
     * Must be set before setSession, startSession or any wakeup, since each of them reads
     * mDispatcher.
     */
    public void setDispatcher(Dispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }

    public void setSession(Session session) {
        // Refused unless DESTROYED, so a session cannot be swapped while one is started or
        // stopped. The session is also passed to the dispatcher, which reads session and request
        // IDs from it.
        if (mThreadSessionState != DataThread.THREAD_SESSION_STATE_DESTROYED) {
            Log.e(TAG, "can't set session, session state: " + mThreadSessionState);
            return;
        }

        this.mSession = session;
        mDispatcher.setSession(session);
    }

    public Dispatcher getDispatcher() {
        return mDispatcher;
    }

    public void setVASDKFeatureInstance (TransVAFeature vasdkFeatureInstance) {
        this.mVASDKFeature = vasdkFeatureInstance;
    }
}
