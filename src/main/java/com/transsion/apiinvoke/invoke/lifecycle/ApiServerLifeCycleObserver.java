/*
 * Passes service connection events to a list of listeners. Each on method calls the callback of
 * the same name on every listener, in the order the listeners were added.
 */
package com.transsion.apiinvoke.invoke.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners how a service connection goes.
 */
public class ApiServerLifeCycleObserver {
    public interface Listener {
        void onServiceConnected();

        void onServiceDisconnected();

        void onConnectTimeout();
    }

    /**
     * Dispatch walks a snapshot, so a listener can add or remove listeners while being called
     * without a ConcurrentModificationException; a listener added during dispatch is first called
     * on the next event.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Adding the same listener twice makes it get each event twice; removeListener takes out only
     * one copy.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void onServiceConnected() {
        for (Listener listener : listeners) {
            listener.onServiceConnected();
        }
    }

    public void onServiceDisconnected() {
        for (Listener listener : listeners) {
            listener.onServiceDisconnected();
        }
    }

    public void onConnectTimeout() {
        for (Listener listener : listeners) {
            listener.onConnectTimeout();
        }
    }
}
