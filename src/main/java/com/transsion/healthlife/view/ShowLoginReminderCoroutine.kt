/*
 * Shows the GDPR prompt; its first callback closes the reminder dialog and starts login, and its
 * second callback does nothing.
 */
package com.transsion.healthlife.view

import androidx.lifecycle.lifecycleScope
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.mine.utils.GdprHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

suspend fun MainActivity.showLoginReminder(dialog: CurrencyDialog) {
    GdprHelper.showGdpr(this@showLoginReminder, this@showLoginReminder.getSupportFragmentManager(),
        {
            // Runs in the activity's lifecycleScope, so this work is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                dialog.dismiss()
                // The login key depends on whether the user is already logged in.
                val keyId: String = if (!SeltaLioUtil.isLogin()) {
                    "pop-up11"
                } else
                    "pop-up12"
                SeltaLioUtil.login(keyId, application)
            }
        }, {}
    )
}
