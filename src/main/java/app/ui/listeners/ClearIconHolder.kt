package app.ui.listeners

import android.view.View
import android.widget.EditText

/**
 * A text field's clear icon: clearIcon is the icon that fades and scales, editText the field it
 * clears, and onTextCleared() updates the icon once the text is cleared.
 */
abstract class ClearIconHolder(val clearIcon: View) {
    var editText: EditText? = null

    abstract fun onTextCleared()
}
