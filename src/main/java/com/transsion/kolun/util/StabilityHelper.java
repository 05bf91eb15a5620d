/*
 * Starts HandlerThreads and keeps a shared list of thread names whose uncaught exceptions are only
 * logged. The first name added tries, by reflection on Thread's hidden pre-handler accessors, to
 * wrap the current uncaught-exception pre-handler in UncaughtExceptionPreHandler. That wrapper
 * checks the list before passing an exception on. Threads started here also get the caller's
 * handler or, in non-debuggable builds, a handler that only logs.
 */
package com.transsion.kolun.util;

import android.os.HandlerThread;

import com.transsion.kolun.KolunBuild;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StabilityHelper {
    private static final String TAG = "StabilityHelper";
    /**
     * Set only after the wrapper is installed; a failed or skipped attempt leaves it false, so the
     * next newly added name tries again.
     */
    private static boolean sHasHookUncaughtExceptionPreHandler;
    private static final Thread.UncaughtExceptionHandler sDefaultExceptionHandler = (thread, ex) -> logUncaughtException(thread, ex);
    /**
     * Guarded by its own lock, and read by the pre-handler on whichever thread fails.
     */
    private static List<String> sIgnoreThreadList = new ArrayList<>();
    private Object sOriginUncaughtExceptionPreHandler = null;

    public static HandlerThread startNewHandleThread(String name) {
        return startNewHandleThread(name, 5, null);
    }

    public static HandlerThread startNewHandleThread(String name, int priority) {
        return startNewHandleThread(name, priority, null);
    }

    public static HandlerThread startNewHandleThread(String name, int priority, Thread.UncaughtExceptionHandler handler) {
        final HandlerThread t = new HandlerThread(name, priority);
        // The name is listed before start, so an exception thrown as soon as the thread runs is
        // already covered.
        addIgnoreThread(name);
        if (handler != null) {
            t.setUncaughtExceptionHandler(handler);
        } else {
            // When no handler is given, debuggable builds keep the thread's default handling.
            if (!KolunBuild.IS_DEBUGGABLE) {
                t.setUncaughtExceptionHandler(sDefaultExceptionHandler);
            }
        }
        t.start();
        return t;
    }

    public static void addIgnoreThread(String threadName) {
        synchronized (sIgnoreThreadList) {
            if (!sIgnoreThreadList.contains(threadName)) {
                sIgnoreThreadList.add(threadName);
                // Runs only when the name is new. Names are matched by string equality, so threads
                // that share a name get the same treatment.
                hookThreadUncaughtExceptionPreHandler();
            }
        }
    }

    private static void hookThreadUncaughtExceptionPreHandler() {
        if (sHasHookUncaughtExceptionPreHandler) {
            return;
        }
        try {
            final Method getHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            getHandlerMethod.setAccessible(true);
            final Object preHandlerObject = getHandlerMethod.invoke(null);
            // Wraps only a real handler that is not already a wrapper, so repeated hooks never
            // nest wrappers.
            if (preHandlerObject != null
                    && !(preHandlerObject instanceof UncaughtExceptionPreHandler)
                    && preHandlerObject instanceof Thread.UncaughtExceptionHandler) {
                final Method setHandlerMethod = Thread.class.getDeclaredMethod("setUncaughtExceptionPreHandler",
                        Thread.UncaughtExceptionHandler.class);
                setHandlerMethod.setAccessible(true);
                setHandlerMethod.invoke(null,
                        new UncaughtExceptionPreHandler((Thread.UncaughtExceptionHandler) preHandlerObject));
                sHasHookUncaughtExceptionPreHandler = true;
            }
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            KolunLog.w(TAG, "Failed to hookThreadUncaughtExceptionPreHandler", e);
        }
    }

    public static class UncaughtExceptionPreHandler
            implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mUncaughtExceptionPreHandler;

        public UncaughtExceptionPreHandler(Thread.UncaughtExceptionHandler uncaughtExceptionPreHandler) {
            mUncaughtExceptionPreHandler = uncaughtExceptionPreHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if (thread != null) {
                synchronized (sIgnoreThreadList) {
                    // A listed thread's exception is logged, and the original pre-handler is
                    // skipped entirely.
                    if (sIgnoreThreadList.contains(thread.getName())) {
                        KolunLog.w(TAG, "uncaughtException in " + thread, e);
                        return;
                    }
                }
            }
            try {
                // Anything the original pre-handler throws is swallowed, so it cannot escape from
                // exception dispatch.
                mUncaughtExceptionPreHandler.uncaughtException(thread, e);
            } catch (RuntimeException ignored) {
            } catch (Error ignored) {
            }
        }
    }

    private static void logUncaughtException(Thread thread, Throwable ex) {
        KolunLog.e(TAG, "catch exception from " + thread);
    }

    public static void removeIgnoreThread(String tag) {
        synchronized (sIgnoreThreadList) {
            // Removing a name leaves the wrapper in place; that thread's exceptions just reach the
            // original pre-handler again.
            if (sIgnoreThreadList.contains(tag)) {
                sIgnoreThreadList.remove(tag);
            }
        }
    }
}
