package dayadapter;

import android.content.Context;

import com.sybenex.widgetlib.timeSelect.base.CalendarGroupAdapter;

import calendar.CalendarBean;

/**
 * Day picker: one group per month, one cell per day, blanks where the week has no day.
 */
public final class DateGroupAdapter extends CalendarGroupAdapter {
    public DateGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected String cellText(CalendarBean bean) {
        return bean.day == -1 ? "" : String.valueOf(bean.day);
    }
}
