package dayadapter;

import com.sybenex.widgetlib.timeSelect.day.DayActivity;

/**
 * Scrolls the day grid to the given position once the list has its data.
 */
public final class ScrollToPositionTask implements Runnable {
    public final int position;
    public final DayActivity activity;

    public ScrollToPositionTask(int position, DayActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mBinding.rvDate.scrollToPosition(position);
    }
}
