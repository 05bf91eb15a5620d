/*
 * Follows the app process state reported by an AppStateMonitor and merges a change between known
 * states into FOREGROUND_BACKGROUND. register() seeds the state from the monitor's current value
 * and adds a weak reference to this tracker to the monitor's listener collection while holding
 * that collection's lock. unregister() removes that same reference. The registered flag makes
 * repeat calls of either method do nothing.
 */
package app.perf.gauge;

import com.google.android.gms.internal.firebase_perf.zzbt;

import java.lang.ref.WeakReference;

public class ProcessStateTracker implements AppStateMonitor.AppStateListener {
    private zzbt state;
    private boolean registered;
    private AppStateMonitor monitor;
    private WeakReference<AppStateMonitor.AppStateListener> listenerRef;

    public ProcessStateTracker() {
        this(AppStateMonitor.getInstance());
    }

    public ProcessStateTracker(AppStateMonitor monitor) {
        state = zzbt.APPLICATION_PROCESS_STATE_UNKNOWN;
        registered = false;
        this.monitor = monitor;
        // One reference is kept for the tracker's life, so unregister removes the very object that
        // register added.
        listenerRef = new WeakReference<>(this);
    }

    // The first known state is taken as is; any later different known state marks FOREGROUND_BACKGROUND.
    @Override
    public void onUpdateAppState(zzbt state) {
        if (this.state == zzbt.APPLICATION_PROCESS_STATE_UNKNOWN) {
            this.state = state;
        } else if (this.state != state && state != zzbt.APPLICATION_PROCESS_STATE_UNKNOWN) {
            this.state = zzbt.FOREGROUND_BACKGROUND;
        }
    }

    public final zzbt getState() {
        return state;
    }

    public final void register() {
        if (registered) {
            return;
        }

        state = monitor.appState;

        synchronized (monitor.appStateListeners) {
            monitor.appStateListeners.add(listenerRef);
        }
        registered = true;
    }

    public final void unregister() {
        if (!registered) {
            return;
        }

        synchronized (monitor.appStateListeners) {
            monitor.appStateListeners.remove(listenerRef);
        }
        registered = false;
    }

    public final void incrementCount(int i) {
        monitor.counter.addAndGet(1);
    }
}
