/*
 * Process-wide singleton that owns one background HandlerThread and a Handler bound to its Looper,
 * so callers can post work through getHandler(). HOLDER creates the instance on the first
 * getInstance() call. init() must run before getHandler() returns a handler, and deInit() quits
 * the thread and clears the handler.
 */
package com.transsion.transvasdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * Handler
 */
public class VAHandler {
    public static final String TAG = "VASports-Handler";

    private HandlerThread mHandlerThread = null;
    private Handler mHandler;


    public static class HOLDER {
        private static VAHandler INSTANCE = new VAHandler();

        private HOLDER() {
        }
    }

    private VAHandler() {
    }


    public static VAHandler getInstance() {
        return HOLDER.INSTANCE;
    }

    public class InnerHandler extends Handler {
        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    public void init() {
        synchronized (VAHandler.class){

            // Calling init again quits the previous thread first, so at most one worker thread is
            // alive.
            if(this.mHandlerThread != null) {
                this.mHandlerThread.quit();
                this.mHandlerThread = null;
            }

            this.mHandlerThread = new HandlerThread("VAHandler");
            this.mHandlerThread.start();
            this.mHandler = new InnerHandler(this.mHandlerThread.getLooper());
        }
    }

    public void deInit() {
        synchronized (VAHandler.class){
            mHandlerThread.quit();
            mHandler = null;
        }
    }

    public Handler getHandler() {
        return mHandler;
    }
}
