package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The account SDK's background executor: its token, authorize and profile requests run here, off
 * the caller's thread.
 */
public final class SdkExecutor {

    private static volatile SdkExecutor instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();

    private SdkExecutor() {
    }

    public static SdkExecutor getInstance() {
        if (instance == null) {
            synchronized (SdkExecutor.class) {
                if (instance == null) {
                    instance = new SdkExecutor();
                }
            }
        }
        return instance;
    }
}
