/*
 * Lazily created process-wide singleton that routes work through its ClientThread holder.
 * mainExecutor passes each command to the holder's executor, and postToMainThread posts to a
 * Handler on the main Looper that is built on first use.
 */
package core;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainDispatcher extends AbstractEngine {

    public final static Executor mainExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            getInstance().holder.executor.execute(command);
        }
    };

    public final ClientThread holder;

    /**
     * Volatile, so the unlocked read in getInstance sees a fully built instance.
     */
    public volatile static MainDispatcher instance = null;

    public MainDispatcher() {
        super(0);
        holder = new ClientThread();
    }

    /**
     * @return {@link MainDispatcher}单例实例
     */
    public final static MainDispatcher getInstance() {

        if(null != instance) {
            return instance;
        }

        synchronized(MainDispatcher.class) {
            if(null == instance) {
                instance = new MainDispatcher();
            }
        }

        return instance;
    }

    /**
     * 通过主线程的{@link android.os.Handler}执行{@code result}, 该Handler在首次调用时创建
     * @param result 要执行的{@link Runnable}
     */
    public final void postToMainThread(Runnable result) {

        // The check is repeated under holder.lock, so only one Handler is created even when
        // several threads post for the first time at once.
        if(null == holder.mainHandler) {
            synchronized(holder.lock) {
                if(null == holder.mainHandler) {
                    holder.mainHandler = ClientThread.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(result);
    }

}
