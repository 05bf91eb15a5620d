/*
 * Copies each map entry into the wrapped Bundle according to its runtime type; only String, Int
 * and Boolean values are stored, and every other value is skipped.
 */
package app.analytics

import android.os.Bundle

import java.util.function.BiConsumer

class BundleEntryConsumer(private val bundle: Bundle) : BiConsumer<String, Any> {
    override fun accept(key: String, value: Any) {
        if (value is String) {
            bundle.putString(key, value)
        } else if (value is Int) {
            bundle.putInt(key, value)
        } else if (value is Boolean) {
            bundle.putBoolean(key, value)
        }
    }
}
