package app.api;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable(); // shared instance that does nothing when run

    @Override
    public final void run() {}
}
