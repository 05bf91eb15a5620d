// Stand-in for the Fc watch SDK's hold on its protocol queue: a request keeps the queue until it
// is released, and a second release does nothing.
package sync;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReleaseSemaphore {
    private final AtomicBoolean released = new AtomicBoolean();
    private final Runnable onRelease;

    public ReleaseSemaphore(Runnable onRelease) {
        this.onRelease = onRelease;
    }

    public void release() {
        if (released.compareAndSet(false, true)) {
            onRelease.run();
        }
    }
}
