/*
 * Supplies a SharedPreferences instance to callers through one accessor.
 */
package ble.connection;

import android.content.SharedPreferences;

public interface PreferencesProvider {

    SharedPreferences getSharedPreferences();
}
