/*
 * Schedules a callback with stored arguments on an Android Handler after a fixed or pseudo-random
 * delay. A FutureTask holds a FutureFunction and its parameters, and run posts a Runnable created
 * once in the constructor, so cancel can remove that same instance. When the post fires, execute
 * calls the function, logs any exception and then clears the parameters and handler. The abstract
 * N-parameter classes adapt the untyped Object array to typed apply methods. The static randomRun
 * helpers create a task and schedule it without returning it.
 */
package com.transsion.kolun.util;

import android.os.Handler;

public class FutureTask {
    public static final String TAG = "FutureTask";
    private Handler mHandler;
    private Object[] mParamArray;
    private final Runnable mRunnable;
    private final FutureFunction mFunction;

    public abstract static class EmptyParameter0Function implements FutureFunction {
        public abstract void apply();

        @Override
        public void invoke(Object... paramArray) {
            apply();
        }
    }

    /**
     * A null array calls apply with five nulls, fewer than five elements throws
     * IllegalArgumentException (which execute catches and logs), and extra elements are ignored.
     * The casts are unchecked, so a wrong element type shows up as a ClassCastException once a
     * typed subclass's apply is reached.
     */
    public abstract static class FiveParameterFunction<T1, T2, T3, T4, T5> implements FutureFunction {
        public abstract void apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);

        @Override
        public void invoke(Object... params) {
            if (params == null) {
                apply(null, null, null, null, null);
                return;
            } else if (params.length >= 5) {
                apply((T1) params[0], (T2) params[1], (T3) params[2], (T4) params[3], (T5) params[4]);
                return;
            } else {
                throw new IllegalArgumentException("need 5 parameters");
            }
        }
    }

    /**
     * Same rules as the five-parameter form, with four elements required.
     */
    public abstract static class FourParameterFunction<T1, T2, T3, T4> implements FutureFunction {
        public abstract void apply(T1 t1, T2 t2, T3 t3, T4 t4);

        @Override
        public void invoke(Object... params) {
            if (params == null) {
                apply(null, null, null, null);
                return;
            } else if (params.length >= 4) {
                apply((T1) params[0], (T2) params[1], (T3) params[2], (T4) params[3]);
                return;
            } else {
                throw new IllegalArgumentException("need 4 parameters");
            }
        }
    }

    public interface FutureFunction {
        void invoke(Object... params);
    }

    public abstract static class OneParameterFunction<T> implements FutureFunction {
        public abstract void apply(T t);

        @Override
        public void invoke(Object... params) {
            // A null array gives apply a null, while an empty array makes params[0] throw
            // ArrayIndexOutOfBoundsException, which execute logs.
            apply((T) (params == null ? null : params[0]));
        }
    }

    /**
     * Same rules as the five-parameter form, with three elements required.
     */
    public abstract static class ThreeParameterFunction<T1, T2, T3> implements FutureFunction {
        public abstract void apply(T1 t1, T2 t2, T3 t3);

        @Override
        public void invoke(Object... params) {
            if (params == null) {
                apply(null, null, null);
                return;
            } else if (params.length >= 3) {
                apply((T1) params[0], (T2) params[1], (T3) params[2]);
                return;
            } else {
                throw new IllegalArgumentException("need 3 parameters");
            }
        }
    }

    /**
     * Same rules as the five-parameter form, with two elements required.
     */
    public abstract static class TwoParameterFunction<T1, T2> implements FutureFunction {
        public abstract void apply(T1 t1, T2 t2);

        @Override
        public void invoke(Object... params) {
            if (params == null) {
                apply(null, null);
                return;
            } else if (params.length >= 2) {
                apply((T1) params[0], (T2) params[1]);
                return;
            } else {
                throw new IllegalArgumentException("need 2 parameters");
            }
        }
    }

    /**
     * The task isn't returned, so the caller can't cancel it.
     */
    public static void randomRun(Handler mHandler, int minDelayMs, int maxDelayMs, FutureFunction futureFunction, Object... params) {
        new FutureTask(futureFunction, params).vRan(mHandler, minDelayMs, maxDelayMs);
    }

    // Picks a delay in [minDelay, maxDelayMs] in steps of randDelay, seeded by the current time
    public void vRan(Handler handler, int minDelay, int maxDelayMs, int randDelay) {
        // Negative bounds clamp to 0 and a step below 1 becomes 1. If min exceeds max, min drops
        // to max; for example, (500, 200) gives a fixed 200 ms delay.
        minDelay = minDelay < 0 ? 0 : minDelay;
        maxDelayMs = maxDelayMs < 0 ? 0 : maxDelayMs;
        randDelay = randDelay < 1 ? 1 : randDelay;
        if (minDelay > maxDelayMs) {
            minDelay = maxDelayMs;
        }
        int diffMs;
        if (minDelay == maxDelayMs) {
            diffMs = minDelay;
        } else {
            diffMs = maxDelayMs;
            // Example: min 100, max 1000 and step 250 give steps = 900 / 250 = 3, and
            // currentTimeMillis % 4 picks k in 0..3, so the delay is 100, 350, 600 or 850 ms. Max
            // itself is reachable only when the range is an exact multiple of the step.
            int steps = ((maxDelayMs - minDelay) / randDelay);
            int curInt = (int) ((System.currentTimeMillis() % ((long) (steps + 1)))) * randDelay + minDelay;
            if (curInt <= maxDelayMs) {
                diffMs = curInt;
            }
        }
        run(handler, diffMs);
    }

    public void vRan(Handler handler, int maxDelayMs) {
        vRan(handler, 0, maxDelayMs, 1);
    }

    public FutureTask(FutureFunction futureFunction, Object... params) {
        // Kept as one object so postDelayed and removeCallbacks refer to the same Runnable.
        mRunnable = this::execute;
        this.mFunction = futureFunction;
        this.mParamArray = params;
    }

    /**
     * Dropping references after execution lets the arguments be collected, and a later cancel
     * finds mHandler null and does nothing.
     */
    private void recycle() {
        mParamArray = null;
        mHandler = null;
    }

    private void execute() {
        try {
            mFunction.invoke(mParamArray);
        } catch (Exception e) {
            KolunLog.w(TAG, "Exception ", e);
        } finally {
            recycle();
        }
    }

    /**
     * Removes only a pending post. Once execute has run, mHandler is cleared and the call has no
     * effect.
     */
    public void cancel() {
        Handler handler = mHandler;
        if (handler != null && handler.hasCallbacks(mRunnable)) {
            KolunLog.d(TAG, "cancel " + mFunction + " in " + mHandler);
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public static void randomRun(Handler mHandler, int minDelayMs, int maxDelayMs, int stepMs, FutureFunction futureFunction, Object... params) {
        new FutureTask(futureFunction, params).vRan(mHandler, minDelayMs, maxDelayMs, stepMs);
    }

    public static void randomRun(Handler mHandler, int maxDelayMs, FutureFunction futureFunction, Object... params) {
        new FutureTask(futureFunction, params).vRan(mHandler, maxDelayMs);
    }

    public void vRan(Handler handler, int minDelay, int maxDelayMs) {
        vRan(handler, minDelay, maxDelayMs, 1);
    }

    public void run(Handler handler, int delayMs) {
        // A null handler means a new Handler on the calling thread's Looper, so that thread must
        // have one. Calling run again replaces mHandler while the earlier post stays queued.
        mHandler = handler == null ? new Handler() : handler;
        KolunLog.d(TAG, "Run " + mFunction + " in " + mHandler + " after " + delayMs + "ms");
        mHandler.postDelayed(mRunnable, delayMs);
    }
}
