/*
 * A lifecycle callback that hands itself to the ApiManager as its lifecycle helper when it starts
 * or resumes with entries in pending, and detaches on stop. The constructor registers it with the
 * lifecycle fragment under the tag "ConnectionlessLifecycleHelper".
 */
package app.api;

import collection.CompactArraySet;

public final class ConnectionlessLifecycleHelper extends LifecycleCallback2 {

    public final CompactArraySet pending = new CompactArraySet<>();
    public final ApiManager manager;

    public ConnectionlessLifecycleHelper(LifecycleFragment lifecycleFragment, ApiManager manager) {
        super(lifecycleFragment);


        Object availability = com.google.android.gms.common.c_2.c;
        this.manager = manager;
        lifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void e() {
        if (!this.pending.isEmpty()) {
            // The helper is offered to the manager only while pending holds entries; an empty
            // helper stays detached.
            manager.addLifecycleHelper(this);
        }
    }

    @Override
    public final void g() {
        this.started = true;
        if (!this.pending.isEmpty()) {
            manager.addLifecycleHelper(this);
        }
    }

    @Override
    public final void h() {
        this.started = false;

        // Detach from the manager only if this is still its current helper
        ApiManager manager = this.manager;
        // The check and the clearing happen under ApiManager.lock, so another thread holding that
        // lock cannot install a different helper between them.
        synchronized (ApiManager.lock) {
            if (manager.lifecycleHelper == this) {
                manager.lifecycleHelper = null;
                manager.helperKeys.clear();
            }
        }
    }
}
