package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * AccountPrefs with an editor that is opened by beginEdit and written by applyEdit, so several
 * values go out in one apply().
 */
public final class PrefsEditor {

    public final Context context;
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsEditor(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
    }

    /** Opens the editor; a second call keeps the one already open. */
    public void beginEdit() {
        if (editor == null) {
            editor = preferences.edit();
        }
    }

    /** Writes the values put so far, in the background, and closes the editor. */
    public void applyEdit() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
