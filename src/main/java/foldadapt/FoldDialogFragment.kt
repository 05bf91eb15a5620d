package foldadapt

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs, for phones and foldables alike.
 */
open class FoldDialogFragment : DialogFragment() {
    // Set when the dialog is shown on behalf of an activity
    var isFromAct = false

    // Set when the dialog window spans the whole screen width
    var isFullScreen = false

    override fun onStart() {
        super.onStart()
        if (isFullScreen) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
