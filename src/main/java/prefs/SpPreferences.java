package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.ApplicationHolder;

/**
 * Preferences of the watch protocol: function lists, firmware version, phone numbers, height.
 */
public final class SpPreferences {
    private static SpPreferences instance;

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private SpPreferences(Context context) {
        preferences = context.getSharedPreferences("SpPreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static synchronized SpPreferences getInstance() {
        if (instance == null) {
            instance = new SpPreferences(ApplicationHolder.sApplication);
        }
        return instance;
    }

    /** The user's height in cm; 170 until one is set. */
    public int getHeight() {
        return preferences.getInt("personage_height", 170);
    }
}
