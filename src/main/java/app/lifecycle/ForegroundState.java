/*
 * Tracks whether the app is in the foreground. setForeground stores the flag, publishes it to
 * subscribers and, on going to the background, records the time that isForegroundOrRecent uses for
 * its grace window.
 */
package app.lifecycle;

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.subjects.PublishSubject;
import timber.log.Timber;
import visibility.VisibilityTracker;

public final class ForegroundState implements VisibilityTracker {
    /**
     * Zero until the first move to the background, so before that only the foreground flag counts.
     */
    public volatile long lastBackgroundTime;

    /**
     * A PublishSubject replays nothing, so subscribers see only changes made after they subscribe.
     */
    public final PublishSubject<Boolean> subject = PublishSubject.create();
    public volatile boolean foreground;

    // Still counts as visible for three minutes after moving to the background.
    @Override
    public final boolean isForegroundOrRecent() {
        return foreground || System.currentTimeMillis() - lastBackgroundTime < 180000L;
    }

    @Override
    public final ObservableHide<Boolean> observeForeground() {
        // Wrapping hides the subject, so callers can observe it but cannot emit into it.
        return new ObservableHide<>(subject);
    }

    @Override
    public final void setForeground(boolean isForeground) {
        foreground = isForeground;
        Timber.Forest logger = Timber.Forest;
        logger.tag("Fc#VisibilityImpl");
        logger.i("isForeground:%b", isForeground);
        subject.onNext(isForeground);
        if (!isForeground) {
            lastBackgroundTime = System.currentTimeMillis();
        }
    }
}
