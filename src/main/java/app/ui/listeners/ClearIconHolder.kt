package app.ui.listeners

import android.view.View
import android.widget.EditText

/**
 * A text field's clear icon: d is the icon that fades and scales, i the field it clears, and q()
 * updates the icon once the text is cleared.
 */
abstract class ClearIconHolder(val d: View) {
    var i: EditText? = null

    abstract fun q()
}
