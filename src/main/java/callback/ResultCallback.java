package callback;

import com.transsion.module.device.R;
import com.transsion.widgetslib.view.swipmenu.OSSwipeMenuLayout;

/** Builds a row's swipe menu; the kind picks the menu. */
public final class ResultCallback implements OSSwipeMenuLayout.MenuCreator {
    private final Object target;
    private final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void create(OSSwipeMenuLayout layout) {
        // 23: an alarm row, whose only item deletes the alarm.
        if (kind == 23) {
            ((OSSwipeMenuLayout) target).addMenuItem(R.drawable.os_ic_swipmenu_default_delete);
        }
    }
}
