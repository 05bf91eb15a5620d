/*
 * Opens ScanQrCodeQuestionActivity from ScanQrCodeActivity when the toolbar's action_question item
 * is clicked.
 */
package com.transsion.module.device.view.activity

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.transsion.module.device.R

class ScanQrMenuClickListener(private val activity: ScanQrCodeActivity): Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_question) {
            activity.startActivity(Intent(activity, ScanQrCodeQuestionActivity::class.java))
        }
        // Every item, whether it matched or not, is reported as handled.
        return true
    }
}
