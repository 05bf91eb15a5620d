/*
 * Gives app code a plain listener to subclass: each instance creates an IKolunEventListener stub
 * that posts incoming Binder calls onto a Handler, so the on* methods run on the Looper chosen at
 * construction. The stub keeps only a weak reference to the listener, so a call arriving after the
 * listener is collected is dropped.
 */
package com.transsion.kolun.content;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class KolunEventListener {
    private static final String TAG = "EventListener";
    /**
     * The flag values are distinct bits that can be ORed, e.g. LISTEN_USERCONTEXT |
     * LISTEN_SCENE_STATE = 5.
     */
    public static final int LISTEN_NONE = 0;
    public static final int LISTEN_USERCONTEXT = 1;
    public static final int LISTEN_PERSONA = 2;
    public static final int LISTEN_SCENE_STATE = 4;
    private final Handler mHandler;
    public final IKolunEventListener callback;
    
    public KolunEventListener() {
        // Uses the calling thread's Looper, which is null on a thread that never prepared one.
        this(Looper.myLooper());
    }

    public KolunEventListener(Looper looper) {
        this.mHandler = new Handler(looper);
        this.callback = new IKolunEventListenerStub(this);
    }

    public void onUserContextChanged() {
    }

    public void onPersonaChanged() {
    }

    public void onSceneStateChanged(int state, boolean active) {
    }
    
    public static class IKolunEventListenerStub extends IKolunEventListener.Stub {
        private final WeakReference<KolunEventListener> mListenerWeakRef;

        public IKolunEventListenerStub(KolunEventListener listener) {
            this.mListenerWeakRef = new WeakReference<>(listener);
        }

        // Posts the callback on the listener's handler, if the listener is still alive.
        private void invoke(Runnable runnable) {
            KolunEventListener listener = this.mListenerWeakRef.get();
            if (listener != null) {
                listener.mHandler.post(runnable);
            }
        }

        public void onUserContextChanged() {
            KolunEventListener listener = this.mListenerWeakRef.get();
            // The listener is read here for the lambda and again inside invoke; if the second read
            // finds it collected, nothing is posted, so the lambda never runs with a null
            // listener.
            invoke(() -> listener.onUserContextChanged());
        }

        public void onPersonaChanged() {
            KolunEventListener listener = this.mListenerWeakRef.get();
            invoke(() -> listener.onPersonaChanged());

        }

        public void onSceneStateChanged(int state, boolean active) {
            KolunEventListener listener = this.mListenerWeakRef.get();
            invoke(() -> listener.onSceneStateChanged(state, active));

        }
    }
}
