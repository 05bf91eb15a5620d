package com.transsion.module.mine.view.fragment

import android.view.View
import util.bundleWithInt

internal class GdprClickListener(private val dialogFragment: GdprDialogFragment) : View.OnClickListener {
    /**
     * Records button result 0 and posts a bundle with click = 0 under the dialog's resultKey.
     */
    override fun onClick(view: View) {
        dialogFragment.buttonResult = 0
        val result = bundleWithInt("click", 0)
        dialogFragment.t().b0(result, dialogFragment.resultKey)
    }
}
