/*
 * Serves text-to-speech requests through a pair of web sockets as one ring of the duty chain. It
 * runs a watchdog that passes the text to the next ring when no stream callback arrives within the
 * network timeout. The constructor builds one OkHttpClient, and initInternal creates the
 * downstream socket, with this object as handler, and the upstream socket that posts requests.
 * sendDataInternal posts the text and arms the watchdog, each start or data callback re-arms it,
 * and stream end or an error removes it. Stream events are posted as results 104, 105 and 106, the
 * same codes the offline ring uses.
 */
package com.transsion.transvasdk.tts;

import android.util.Log;

import okhttp3.ConnectionPool;

import com.transsion.transvasdk.Dispatcher;
import com.transsion.transvasdk.DutyChainElement;
import com.transsion.transvasdk.TTSModelResultHandler;
import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.utils.Utils;
import com.transsion.transvasdk.utils.VAHandler;
import com.transsion.transvasdk.utils.VaSdkMode;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TTSOnLineDuty extends DutyChainElement implements TTSModelResultHandler {

    private TTSUpstreamWebSocket mTTSUpstreamWebSocket;
    private TTSDownstreamWebSocket mTTSDownstreamWebSocket;
    private OkHttpClient mOkHttpClient;
    /**
     * Pending watchdog posted on the shared VAHandler; null when none is posted.
     */
    private Runnable mNetworkTimeoutRunnable;
    /**
     * Text of the current request, kept so a re-armed watchdog forwards the same text.
     */
    private String mCurrentRequest;

    public TTSOnLineDuty(DutyChainElement nextChainElement, Dispatcher dispatcher, Thread dispatchThread) {
        super(nextChainElement, dispatcher, dispatchThread);
        TAG += "TTSOnline";
        // Timeout in seconds; it sets the HTTP timeouts and the watchdog delay, so 10 gives a 10 s
        // read timeout and a 10000 ms watchdog.
        int timeout = TransVASDK.getVAConfig().getNetworkTimeout();

        // The pool keeps at most 2 idle connections and evicts each after 10 seconds idle.
        ConnectionPool connectionPool = new ConnectionPool(2, 10 * 1000L, TimeUnit.MILLISECONDS);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectionPool(connectionPool);
        long timeoutSeconds = timeout;
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    @Override
    public void cleanUpInternal() {
        TTSCallBackResult result = new TTSCallBackResult(110, 0);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void configValidityInternal() {
        int priority = Utils.getTTSDispatchPriority(mDispatcher.getContext());
        // bit 1 enables the online ring
        if ((priority & 2) == 2) {
            mValid = true;
        } else {
            mValid = false;
        }
    }

    @Override
    public boolean deInitInternal() {
        // The sockets are dropped but the client is kept, so a later initInternal reuses it.
        mTTSUpstreamWebSocket = null;
        mTTSDownstreamWebSocket = null;
        return true;
    }

    @Override
    public void destroySessionInternal() {
        // Throws if initInternal has not run, since both sockets are created there.
        mTTSUpstreamWebSocket.destroySession();
        mTTSDownstreamWebSocket.destroySession();
    }

    @Override
    public boolean dispatcherSessionStartedInternal() {
        return ((TTSFusedDataDispatchThread)mDispatchThread).getDisPatchThreadStatus();
    }

    @Override
    public void doneProcessNextRequestInternal() {
        destroySession();
        ((TTSFusedDataDispatchThread)mDispatchThread).doneProcessNextRequest();
    }

    @Override
    public boolean initInternal() {
        // The downstream socket is built first because the upstream constructor takes it.
        mTTSDownstreamWebSocket = new TTSDownstreamWebSocket(mDispatcher, this);
        mTTSUpstreamWebSocket = new TTSUpstreamWebSocket(mDispatcher, mTTSDownstreamWebSocket, mOkHttpClient);
        return true;
    }

    @Override
    public void onDone() {
        doneProcessNextRequestInternal();
        mActivated = false;
    }

    @Override
    public void onError(String text, int errorCode) {
        // The watchdog is removed first, even when the ring is inactive, so a pending timeout does
        // not also fire.
        removeTTSNetworkTimeoutRunnable();
        // Errors that arrive after the ring was deactivated are ignored, for example after a
        // timeout has already forwarded the text.
        if (mActivated) {
            cleanUpInternal();
            mActivated = false;
            destroySession();
            if (mEnd) {
                Log.e(TAG, "end of chain.");
            } else {
                sendToNext(text, errorCode);
            }
        }

    }

    @Override
    public void onErrorMidway(String text, int errorCode) {
        if (mActivated) {
            mActivated = false;
            sendToEnd(text, errorCode);
        }
    }

    @Override
    public void onStreamData(TTSStreamData streamData) {
        // Each chunk restarts the full timeout, so the limit applies to gaps between callbacks and
        // not to the whole synthesis.
        resetTTSNetworkTimeoutRunnable();
        TTSCallBackResult result = new TTSCallBackResult(105, streamData);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamEnd() {
        removeTTSNetworkTimeoutRunnable();
        TTSStreamData streamData = new TTSStreamData(2, null);
        TTSCallBackResult result = new TTSCallBackResult(106, streamData);
        mDispatcher.addCallbackResult(result);
    }

    @Override
    public void onStreamStart() {
        resetTTSNetworkTimeoutRunnable();
        TTSStreamData streamData = new TTSStreamData(0, null);
        TTSCallBackResult result = new TTSCallBackResult(104, streamData);
        mDispatcher.addCallbackResult(result);
    }

    /**
     * Cancels and forgets the pending watchdog; does nothing when none is posted.
     */
    public void removeTTSNetworkTimeoutRunnable() {
        if (mNetworkTimeoutRunnable != null) {
            VAHandler.getInstance().getHandler().removeCallbacks(mNetworkTimeoutRunnable);
            mNetworkTimeoutRunnable = null;
        }
    }

    public void resetTTSNetworkTimeoutRunnable() {
        // Re-arms with the stored request text and replaces any pending watchdog.
        sendTTSNetworkTimeoutRunnable(mCurrentRequest);
    }

    /**
     * Keeps at most one watchdog: any existing one is removed before the new one is posted.
     */
    public void sendTTSNetworkTimeoutRunnable(String data) {
        mCurrentRequest = data;
        if (mNetworkTimeoutRunnable != null) {
            Log.d(TAG, "remove exist timeout runnable");
            removeTTSNetworkTimeoutRunnable();
        }

        mNetworkTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "network timeout, next ring");
                // On firing, the ring reports cleanup, deactivates, tears down the sockets and
                // forwards the text with reason 20.
                cleanUpInternal();
                mActivated = false;
                destroySession();
                sendToNext(data, 20);
                mNetworkTimeoutRunnable = null;
            }
        };
        // The delay is seconds times 1000 in int arithmetic; for example, 15 becomes 15000 ms.
        VAHandler.getInstance().getHandler().postDelayed(mNetworkTimeoutRunnable, TransVASDK.getVAConfig().getNetworkTimeout()*1000);
    }

    @Override
    public void sendDataInternal(String text, int reason) {
        Log.d(TAG, "TTS offline failed, reason: " + reason);
        // Online runs when the ring is valid and either the dispatch strategy is 1 or the mode is
        // not SDK_ONLINE. Any other strategy in SDK_ONLINE mode forwards the text with the
        // incoming reason unchanged.
        if (mValid && (mDispatcher.getDispatchStrategy() == 1 || TransVASDK.getVaSdkMode() != VaSdkMode.SDK_ONLINE)) {
            startSession();
            mTTSUpstreamWebSocket.postRequest(text);
            // The watchdog is armed after posting, so the timeout counts from when the request is
            // sent.
            sendTTSNetworkTimeoutRunnable(text);
        } else {
            mActivated = false;
            if (!mValid) {
                Log.d(TAG, "Current language: " + Utils.getLanguageAbbr() + ", do not support online, goto next duty ring.");
                // An invalid ring replaces the reason with 34, the code the offline ring uses when
                // it cannot serve.
                reason = 34;
            } else {
                Log.d(TAG, "offline don't support, and have no newtork connection now, goto next duty ring.");
            }

            sendToNext(text, reason);
        }
    }

    @Override
    public void sendDataInternal(byte[] data, int reason) {
        Log.d(TAG, "TTS do not send data buffer, will send to end error process");
        mActivated = false;
        sendToNext(data, 34);
    }

    @Override
    public void startSessionInternal() {
        // Upstream starts before downstream, and stopSessionInternal uses the same order.
        mTTSUpstreamWebSocket.startSession();
        mTTSDownstreamWebSocket.startSession();
    }

    @Override
    public void stopSessionInternal() {
        mTTSUpstreamWebSocket.stopSession();
        mTTSDownstreamWebSocket.stopSession();
    }
}
