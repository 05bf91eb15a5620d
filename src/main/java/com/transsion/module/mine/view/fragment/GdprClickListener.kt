package com.transsion.module.mine.view.fragment

import android.view.View
import app.text.TextLogHelper

internal class GdprClickListener(private val dialogFragment: GdprDialogFragment) : View.OnClickListener {
    /**
     * Records click result 0, posts a bundle with click = 0 under the dialog's requestKey and
     * closes the dialog.
     */
    override fun onClick(view: View) {
        dialogFragment.clickResult = 0
        val result = TextLogHelper.intBundle("click", 0)
        dialogFragment.parentFragmentManager.setFragmentResult(dialogFragment.requestKey, result)
        dialogFragment.dismiss()
    }
}
