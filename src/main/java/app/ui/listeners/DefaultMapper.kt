package app.ui.listeners

import android.widget.EditText

/**
 * A password field's visibility toggle: passwordView is the field it masks or shows, and
 * onPasswordToggled() updates the toggle once the field changed.
 */
abstract class DefaultMapper(val passwordView: EditText?) {
    abstract fun onPasswordToggled()
}
