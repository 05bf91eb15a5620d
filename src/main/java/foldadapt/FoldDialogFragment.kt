package foldadapt

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs, for phones and foldables alike.
 */
open class FoldDialogFragment : DialogFragment() {
    // Set when the dialog is shown on behalf of an activity
    var isFromAct = false
}
