package monthadapter;

import android.content.Context;

import com.sybenex.widgetlib.timeSelect.base.CalendarGroupAdapter;

import java.text.DateFormatSymbols;

import calendar.CalendarBean;

/**
 * Month picker: one group per year, one cell per month (month is 0-based).
 */
public final class MonthAdapter extends CalendarGroupAdapter {
    public MonthAdapter(Context context) {
        super(context);
    }

    @Override
    protected String cellText(CalendarBean bean) {
        return bean.month == -1 ? "" : new DateFormatSymbols().getShortMonths()[bean.month];
    }
}
