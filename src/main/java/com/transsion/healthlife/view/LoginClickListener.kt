/*
 * Handles the confirm click of the login reminder by marking the shared flag, sending a
 * login_click analytics event and then showing the reminder in the activity's lifecycle scope.
 */
package com.transsion.healthlife.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.device.AppHelpers
import app.text.TextLogHelper
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.view.CurrencyDialog
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class LoginClickListener(
    private val confirmClick: Ref.BooleanRef,
    private val activity: MainActivity,
    private val dialog : CurrencyDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // This is set first so that the dismiss listener sharing this flag does not count the
        // dismissal as a rejection.
        confirmClick.element = true
        AppHelpers.createStringBundle("type", "pop-up1").apply {
            BaseLibConfig.logInfo("login_clicksendAthenaData:")
            // The event is sent only when appId is set, and a non-numeric appId makes toInt throw.
            AthenaConfig.appId?.toInt()?.let {
                TextLogHelper.sendBundleMessage("login_click", it, this)
            }
        }
        activity.lifecycleScope.launch {
            activity.showLoginReminder(dialog)
        }
    }

}
