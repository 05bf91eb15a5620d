package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the calling thread, on one shared pool.
 */
public final class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        INSTANCE.executor.execute(task);
    }
}
