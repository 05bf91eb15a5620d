package com.transsion.healthlife.view

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

class LoginReminderDismissListener(
    private val confirmClick: Ref.BooleanRef,
    private val activity: MainActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // A dismissal after a confirm click does nothing; any other dismissal counts as one more
        // rejection of the reminder.
        if (!confirmClick.element) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.updateLoginRejectCount()
            }
        }
    }

}
