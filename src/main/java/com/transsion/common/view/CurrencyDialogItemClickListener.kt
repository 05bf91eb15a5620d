/*
 * Click listener for one row of a CurrencyDialog that passes the given AlertDialog and the row's
 * fixed position to the dialog bean's item listener.
 */
package com.transsion.common.view

import android.view.View
import androidx.appcompat.app.AlertDialog

class CurrencyDialogItemClickListener(
    val dialog: Any,
    val alertDialog: AlertDialog,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currencyDialog = dialog as CurrencyDialog

        // If mDialogBean or its listener is null, the click is ignored.
        currencyDialog.mDialogBean?.mOnItemClickListener?.onActionIndex(alertDialog, position)
    }
}
