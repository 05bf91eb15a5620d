package adapter;

import android.content.Context;

import com.sybenex.widgetlib.R;
import com.sybenex.widgetlib.timeSelect.base.CalendarGroupAdapter;

import calendar.CalendarBean;

/**
 * Week picker: one group per month, one cell per week, shown as its first and last day.
 */
public final class WeekAdapter extends CalendarGroupAdapter {
    public boolean ready;

    public WeekAdapter(Context context) {
        super(context);
    }

    @Override
    protected String cellText(CalendarBean bean) {
        return bean.startText + "-" + bean.endText;
    }

    @Override
    protected int markDrawable(boolean selected) {
        return selected ? R.drawable.widgetlib_bg_week_blue : R.drawable.widgetlib_bg_week_gray;
    }
}
