/*
 * Runs a countdown that reports each one-second tick and the finish to a listener, and tracks
 * whether it is running. start builds a single CountDownTimer from durationMillis on first use and
 * reuses it on later calls. A new durationMillis therefore takes effect only after cancel has
 * dropped the old timer. cancel stops the timer, drops it and clears running.
 */
package app.account.widget;

import android.os.CountDownTimer;

public final class CountdownController {
    public CountDownTimer timer;
    /**
     * 300000 ms is five minutes; it is read only when start builds a new timer.
     */
    public long durationMillis = 300000;
    public boolean running = false;
    public final CountdownListener listener;

    public interface CountdownListener {
        void onTick(long j);

        void onFinish();
    }

    public CountdownController(CountdownListener iCountDownListener) {
        this.listener = iCountDownListener;
    }

    public final void cancel() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
        this.running = false;
    }

    public final void start() {
        if (this.timer == null) {
            // The interval is 1000 ms, and onTick hands the remaining milliseconds to the listener
            // unchanged.
            this.timer = new CountDownTimer(this.durationMillis, 1000) {
                @Override
                public final void onFinish() {
                    CountdownController countdownController = CountdownController.this;
                    countdownController.running = false;
                    if (countdownController.listener != null) {
                        CountdownController.this.listener.onFinish();
                    }
                }

                @Override
                public final void onTick(long j) {
                    if (CountdownController.this.listener != null) {
                        CountdownController.this.listener.onTick(j);
                    }
                }
            };
        }
        // If a timer already exists, start() on it begins its full duration again rather than
        // resuming.
        this.running = true;
        this.timer.start();
    }
}
