/*
 * Runs a background loop that takes queued text one item at a time and hands it to a three-link
 * duty chain (offline, then online, then error). It sends the next item only after the chain calls
 * doneProcessNextRequest. Producers call sendText, which queues and wakes the loop. The flags
 * threadLoop, keepWait, chainReady and statusWaiting coordinate the loop with callers under this
 * thread's monitor. Each notify is issued only when statusWaiting shows the loop is inside wait.
 * init starts the thread, so it can run only once, because Thread.start throws on a second call;
 * deInit ends the loop.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import com.transsion.transvasdk.Dispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TTSFusedDataDispatchThread extends Thread{
    public static final String TAG = "VASports-VAFusedDataDispatchThread";
    protected static final int SESSION_STATUS_STARTED = 0;
    protected static final int SESSION_STATUS_STOPPED = 1;
    protected static final int SESSION_STATUS_DESTROYED = 2;

    /**
     * The loop repeats while this is true; deInit clears it.
     */
    private boolean threadLoop;
    /**
     * True when there is nothing to send or the session is stopped or destroyed, making the loop
     * wait even if the chain is free.
     */
    private boolean keepWait;
    /**
     * True while no request is inside the chain; cleared after text goes to the first link and set
     * again by doneProcessNextRequest.
     */
    private boolean chainReady;
    private Dispatcher mDispatcher;
    private TTSOfflineDuty mTTSOffline = null;
    private TTSOnLineDuty mTTSOnline = null;
    private TTSErrorDuty mTTSError = null;
    private ConcurrentLinkedQueue<String> mInputRequestList; 
    /**
     * True only while run is blocked in wait, so notify calls are skipped when nobody is waiting.
     */
    private boolean statusWaiting = false;
    protected int mSesionStatus;
    public TTSFusedDataDispatchThread(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        // Links are built back to front so each receives its successor; the offline link is the
        // first ring.
        mTTSError = new TTSErrorDuty(null, mDispatcher, this);
        mTTSOnline = new TTSOnLineDuty(mTTSError, mDispatcher, this);
        mTTSOffline = new TTSOfflineDuty(mTTSOnline, mDispatcher, this);
        mInputRequestList = new ConcurrentLinkedQueue<String>();
        threadLoop = true;
        // Starts destroyed, so getDisPatchThreadStatus is false until startSession.
        mSesionStatus = SESSION_STATUS_DESTROYED;
    }
    
    public void init() {
        mTTSOffline.configValidity();
        mTTSOffline.init();
        mTTSOnline.configValidity();
        mTTSOnline.init();
        mTTSError.configValidity();
        mTTSError.init();
        threadLoop = true;
        // Set before start so the first loop pass can send any text already queued.
        chainReady = true;
        start();
    }
    
    public void deInit() {
        mTTSOffline.deinit();
        mTTSOnline.deinit();
        mTTSError.deinit();
        // Flags are cleared before the notify so the woken loop sees threadLoop false and leaves
        // instead of waiting again.
        threadLoop = false;
        keepWait = false;
        synchronized(this) {
            if(statusWaiting) {
                this.notify();
            }
        }
    }
    
    public void sendText(String text) {
        // The queue is concurrent, so adding needs no lock; if the loop is not waiting it finds
        // the item on its next pass.
        mInputRequestList.add(text);
        synchronized(this) {
            if(statusWaiting) {
                this.notify();
            }
        }
    }

    
    public int startSession() {
        keepWait = false;
        mSesionStatus = SESSION_STATUS_STARTED;
        return 0;
    }

    public int stopSession() {
        keepWait = true;
        mSesionStatus = SESSION_STATUS_STOPPED;
        return 0;
    }

    public int destroySession() {
        // Drops texts still queued; a request already in the chain is not touched.
        mInputRequestList.clear();
        keepWait = true;
        synchronized(this) {
            if(statusWaiting) {
                this.notify();
            }
        }
        mSesionStatus = SESSION_STATUS_DESTROYED;
        return 0;
    }
    
    public void doneProcessNextRequest() {
        chainReady = true;
        synchronized(this) {
            if(statusWaiting) {
                this.notify();
            }
        }
    }
    
    public boolean getDisPatchThreadStatus() {
        return mSesionStatus == SESSION_STATUS_STARTED;
    }

    @Override
    public void run() {  
        do {
            try{
                synchronized(this) {
                    // Only one request is in the chain at a time; nothing is polled while
                    // chainReady is false.
                    if(chainReady) {
                    	String input = null;
                        if(mInputRequestList.isEmpty()) {
                            keepWait = true;
                        } else {
                            input = mInputRequestList.poll();
                            keepWait = false;
                        }
                        // Empty strings are polled and dropped: with queue ["", "hi"], the first
                        // pass polls "" with keepWait false and chainReady still true, so it does
                        // not wait and the next pass sends "hi".
                        if(input == null || input.isEmpty()) {
                            Log.d(TAG, "the request list empty now, set to wait.");
                        }else {
                            Log.d(TAG, "sendData to first ring: " + input);
                            mTTSOffline.sendData(input);
                            chainReady = false;
                        }                        
                    }
                    
                    // wait until the chain finishes the current request or new text arrives
                    if(threadLoop) {
                        // Waits while a request is in flight or there is nothing to send.
                        if(!chainReady || keepWait) {
                            statusWaiting = true;
                            this.wait();
                        }
                    }
                    statusWaiting = false;   
                }  
            } catch (Exception e) {
                // Exceptions, including InterruptedException from wait, are printed and the loop
                // goes on while threadLoop holds.
                e.printStackTrace();
            } 
        } while(threadLoop);
    }
}
