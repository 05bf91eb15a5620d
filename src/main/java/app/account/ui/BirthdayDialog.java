package app.account.ui;

import com.transsion.widgetslib.dialog.DateTimeDialog;

import java.util.HashMap;
import java.util.Locale;

/**
 * The birthday picker of the profile screen: the date picked so far, as "yyyy-MM-dd", and the
 * listener that the confirmed date goes to.
 */
public final class BirthdayDialog {

    /** Receives the profile fields to update and the name of the changed field. */
    public interface Callback {
        void onConfirm(HashMap<String, String> params, String key);
    }

    public Callback listener;
    public DateTimeDialog dialog;
    public String birthday;

    /** month is one-based: 1990, 5, 17 gives "1990-05-17". */
    public void setDate(int year, int month, int day) {
        birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
