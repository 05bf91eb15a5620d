/*
 * Intercepts key presses on an UpdateActivity dialog so that back asks the activity to confirm
 * exit.
 */
package com.transsion.module.device.view.activity

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.launch

class UpdateBackKeyListener(private val activity: UpdateActivity):  DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // keyCode 4 is the platform back-key code; matching only ACTION_DOWN calls confirmExit
        // once per press rather than again on release.
        if (keyCode == 4 && event.action == KeyEvent.ACTION_DOWN) {
            LogUtil.verbose( "UpdateActivity, back and abort upgrade!!!")
            activity.lifecycleScope.launch{
                activity.confirmExit()
            }
        }
        // Consuming every key stops the dialog from acting on back itself.
        return true
    }

}
