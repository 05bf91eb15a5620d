/*
 * Public entry point of the NLU feature, kept as a process-wide singleton. init must run first: it
 * creates an NLUDataThread, sets session type 2 and initialises the thread. That same session key
 * 2 is what sendText and sortPairs look up before forwarding a query to the thread. deInit
 * destroys the session and then shuts the thread down.
 */
package com.transsion.transvasdk.nlu;

import android.content.Context;
import android.util.Log;

import com.transsion.transvasdk.TransVAFeature;
import com.transsion.transvasdk.nlu.offline.regex.ExtractedResult;

import java.util.List;

public class TransNLU extends TransVAFeature {
    public final String TAG = "TransNLU";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static TransNLU INSTANCE = null;

    private TransNLU(Context context) {
        super(context, "NLU");
        mContext = context;
    }

    /**
     * Only the first caller's context is used, and contexts passed by later callers are ignored.
     */
    public static TransNLU getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TransNLU.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TransNLU(context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void init() {
        setDataThread(new NLUDataThread(mContext, this));
        setSessionType(2);
        mDataThread.init();
    }

    @Override
    public void deInit() {
        destroySession();
        mDataThread.deInit();
    }

    @Override
    public int startSessionInternal() {
        return 0;
    }

    @Override
    public int stopSessionInternal() {
        return 0;
    }

    @Override
    public int destroySessionInternal() {
        return 0;
    }

    public int sendText(String query) {
        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "sendText, result listener is null.");
            // The listener is checked before the session, so with neither present the caller gets
            // 202, not 207.
            return 202;
        }

        if (mSessionManager.getSession(2) == null) {
            Log.e(TAG, "sendText, session is null.");
            return 207;
        }

        // A return of 0 only means the query was handed to the data thread.
        mDataThread.upLoadData(query);
        return 0;
    }

    public List<ExtractedResult> sortPairs(String query) {
        if (mDataThread.getResultListener() == null) {
            Log.e(TAG, "sortPairs, result listener is null.");
            return null;
        }

        if (mSessionManager.getSession(2) == null) {
            Log.e(TAG, "sortPairs, session is null.");
            return null;
        }

        // Same preconditions as sendText, but failure is signalled with null. The cast relies on
        // init having installed an NLUDataThread.
        return ((NLUDataThread)mDataThread).sortPairs(query);
    }
}
