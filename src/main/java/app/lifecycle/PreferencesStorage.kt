/*
 * Opens one SharedPreferences file in mode 0 (private) at construction and returns that same
 * instance to every PreferencesProvider caller.
 */
package app.lifecycle

import android.app.Application
import android.content.SharedPreferences
import ble.connection.PreferencesProvider

class PreferencesStorage(context: Application) : PreferencesProvider {
    private val preferences = context.getSharedPreferences(
        "fc_internal_storage",
        0
    )
    override fun getSharedPreferences() : SharedPreferences = preferences
}
