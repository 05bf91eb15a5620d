/*
 * Builds a PromptDialog that hosts an OSDateTimePicker and shows the chosen moment as its title.
 * The constructors seed the calendar with either date fields or time fields. createDialog inflates
 * the picker layout, applies the optional min/max range, initialises the picker with the calendar
 * and format, and registers dateChangeListener. It then builds the dialog, makes sure a title
 * layout exists, and sets the title through updateTitle. When the picker changes, the stored
 * calendar is replaced and the change is forwarded to the optional OnDateTimeSetListener. Set
 * format and the range before calling createDialog, because both are read only there.
 */
package com.transsion.widgetslib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.widget.timepicker.OSDateTimePicker;

import java.util.Calendar;

import core.DialogController;
import dialog.DialogParams;

public final class DateTimeDialog {

    public final PromptDialog.Builder builder;
    public final Context context;
    public Calendar calendar;
    public OSDateTimePicker datePicker;
    public PromptDialog dialog;
    /**
     * Read by createDialog when the picker is initialised and by updateTitle to choose the
     * DateUtils flags; change it through setFormat before createDialog.
     */
    public String format = "yyyy-MM-dd HH:mm";
    public OnDateTimeSetListener listener;
    /**
     * When minValue and maxValue are both zero, no range is given to the picker.
     */
    public int minValue;
    public int maxValue;

    /**
     * Sets only year, month and day on the current instant, so the time of day stays at the moment
     * of construction; month uses Calendar's zero-based numbering, so 0 is January.
     */
    public DateTimeDialog(Context context, int year, int month, int dayOfMonth) {
        this.context = context;
        builder = new PromptDialog.Builder(context);
        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);
    }

    /**
     * The (int, int, Context) argument order tells this constructor apart from the date one; only
     * hour and minute are set, so the date stays today and seconds keep their current value.
     */
    public DateTimeDialog(int hourOfDay, int minute, Context context) {
        this.context = context;
        builder = new PromptDialog.Builder(context);
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }

    /**
     * Replaces the dialog's calendar with the picker's instance before notifying the listener, so
     * later updateTitle calls use the picked value; with no listener set, the change is only
     * stored.
     */
    public final OSDateTimePicker.OnDateChangeListener dateChangeListener = new OSDateTimePicker.OnDateChangeListener() {
        @Override
        public void onDateChanged(Calendar calendar, int minDisplayValue, int maxDisplayValue, int y) {
            DateTimeDialog.this.calendar = calendar;
            if (listener != null) {
                listener.onDateTimeSet(calendar, minDisplayValue, maxDisplayValue, y);
            }
        }
    };

    public final PromptDialog createDialog() {
        // Guards against the public calendar field having been set to null after construction.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        View contentView = View.inflate(context, R.layout.os_picker_date_time_layout, null);
        datePicker = contentView.findViewById(R.id.datePicker);
        if (minValue != 0 || maxValue != 0) {
            // An inverted range is ignored
            if (maxValue >= minValue) {
                // Copied only for a non-inverted range: min 5 with max 3 is dropped, while min 0
                // with max 3 is applied.
                datePicker.minValue = minValue;
                datePicker.maxValue = maxValue;
            }
        }
        // Runs after the range fields are assigned, so they are already in place when the picker
        // is initialised.
        datePicker.init(calendar, format);
        datePicker.setOnDateChangeListener(dateChangeListener);
        DialogParams params = builder.params;
        params.view = contentView;
        params.viewSpacing = 0;

        dialog = builder.create();
        DialogController controller = dialog.controller;
        LinearLayout titleLayout = controller.titleLayout;
        // When the controller has no title layout yet, one is inflated into its parent view and
        // stored on the controller, so the title text view below can be found.
        if (titleLayout == null) {
            titleLayout = (LinearLayout) controller.inflater.inflate(R.layout.os_prompt_dialog_title, controller.parentView, false);
            controller.titleLayout = titleLayout;
        }
        TextView titleView = titleLayout.findViewById(R.id.text_title);
        // Long localised titles wrap to two lines and then end with an ellipsis.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        updateTitle();
        return dialog;
    }

    public final void updateTitle() {
        // Does nothing until createDialog has assigned dialog.
        if (dialog != null) {
            int flags;
            // Matches the exact string: "yyyy-MM-dd" shows date, year and weekday; "HH:mm" shows
            // the time only; any other format, including the default, shows time, date, year and
            // weekday.
            if ("yyyy-MM-dd".equals(format)) {
                flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY;
            } else if ("HH:mm".equals(format)) {
                flags = DateUtils.FORMAT_SHOW_TIME;
            } else {
                flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY;
            }
            // Formats the calendar's current instant, so a picker change must come before this
            // call to appear in the title.
            String title = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), flags);
            dialog.setTitle(title);
        }
    }


    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Returns null until createDialog has run.
     */
    public OSDateTimePicker getDateTimePicker() {
        return datePicker;
    }

    public interface OnDateTimeSetListener {
        /**
         * Receives the picker's Calendar plus its min and max display values and y, passed through
         * unchanged.
         */
        void onDateTimeSet(Calendar calendar, int minDisplayValue, int maxDisplayValue, int y);
    }
}
