package util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen sizes and display texts shared by the account screens.
 */
public final class LogConfig {

    private LogConfig() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    // Remaining time of a lock or cool-down as m:ss, or h:mm:ss from one hour
    public static String formatDuration(long millis) {
        long seconds = (millis + 999) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds % 60);
    }

    // Keeps the first three and the last four characters, for example 138****5678
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        int end = phone.length() - 4;
        StringBuilder builder = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < end; i++) {
            builder.append('*');
        }
        return builder.append(phone.substring(end)).toString();
    }

    // Keeps the first character of the name and the domain, for example j***@mail.com
    public static String maskEmail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        if (at < 1) {
            return email;
        }
        return email.charAt(0) + "***" + email.substring(at);
    }

    /**
     * Returns the index of the first format rule that the ID breaks, or -1 for a valid ID: 0 its
     * length is 6 to 50, 1 it starts with a letter, 2 it holds only letters, digits and underscores.
     */
    public static int validateAccountId(String accountId) {
        if (accountId == null || accountId.length() < 6 || accountId.length() > 50) {
            return 0;
        }
        if (!Character.isLetter(accountId.charAt(0))) {
            return 1;
        }
        for (int i = 0; i < accountId.length(); i++) {
            char c = accountId.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return 2;
            }
        }
        return -1;
    }
}
