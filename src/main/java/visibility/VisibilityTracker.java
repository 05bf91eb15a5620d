package visibility;

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;

/**
 * Whether the app is in the foreground, as the watch SDK core sees it.
 */
public interface VisibilityTracker {
    boolean isForegroundOrRecent();

    ObservableHide<Boolean> observeForeground();

    void setForeground(boolean isForeground);
}
