/*
 * Limits clicks to one accepted click per second. onClick runs onThrottledClick only when more
 * than 1000 ms have passed since the last accepted click, measured on the elapsedRealtime clock.
 */
package app.account.widget;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public final Long interval = 1000L;
    public Long lastClickTime = 0L;

    public abstract void onThrottledClick(View view);

    public void onRapidClick(View view) {
        Log.d("CustomClickListener", "onFastClick");
    }

    @Override
    public final void onClick(View view) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime. After one at 5000 ms, a click at 5800 is
        // dropped and one at 6001 runs.
        if (elapsedRealtime - this.lastClickTime.longValue() > this.interval.longValue()) {
            onThrottledClick(view);
            this.lastClickTime = Long.valueOf(elapsedRealtime);
        }
        // Runs on every click, accepted or not; by default it only logs.
        onRapidClick(view);
    }
}
