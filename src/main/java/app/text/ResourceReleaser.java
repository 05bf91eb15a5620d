/*
 * Shuts down two executor services and a scheduler together when disposed, in the order executor,
 * scheduler, callback executor. ExecutorService.shutdown() refuses new tasks without waiting for
 * queued ones, and if one call throws, the later ones do not run.
 */
package app.text;

import rx.SubscribeScheduler;

import java.util.concurrent.ExecutorService;

public final class ResourceReleaser implements BaseAuthActivity {

    public final ExecutorService executor;
    public final SubscribeScheduler scheduler;
    public final ExecutorService callbackExecutor;

    public ResourceReleaser(ExecutorService executor, SubscribeScheduler scheduler, ExecutorService callbackExecutor) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public void dispose() {
        executor.shutdown();
        scheduler.shutdown();
        callbackExecutor.shutdown();
    }
}
