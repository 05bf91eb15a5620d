/*
 * Forwards a date picked in the date dialog to the birthday dialog, turning the month one-based.
 */
package app.account.listeners;

import com.transsion.widgetslib.dialog.DateTimeDialog;

import app.account.ui.BirthdayDialog;

import java.util.Calendar;

public final class DatePickerListener implements DateTimeDialog.OnDateTimeSetListener {
    public final BirthdayDialog dialog;

    public DatePickerListener(BirthdayDialog birthdayDialog) {
        this.dialog = birthdayDialog;
    }

    /**
     * Example: a picked March arrives with the month argument as 2 and reaches setDate as 3.
     */
    @Override
    public final void onDateTimeSet(Calendar calendar, int i7, int i8, int i9) {
        // month is passed zero-based
        this.dialog.setDate(i7, i8 + 1, i9);
    }
}
