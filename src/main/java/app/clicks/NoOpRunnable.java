/*
 * A Runnable that does nothing, for callers needing a task but no work.
 */
package app.clicks;

public final class NoOpRunnable implements Runnable {

    @Override
    public void run() {
        // do nothing
    }
}
