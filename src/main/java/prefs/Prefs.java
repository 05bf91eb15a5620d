package prefs;

import android.content.Context;

/** The account SDK's own preferences file, AccountPrefs. */
public final class Prefs {

    public static PrefsEditor get(Context context) {
        return new PrefsEditor(context.getApplicationContext());
    }
}
