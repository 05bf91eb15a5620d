/*
 * Performs the login after consent. It picks the entry key my2 or my1 from useSecondEntry, calls
 * SeltaLioUtil.login with the application, and refreshes the user info only when the call returns
 * 0.
 */
package com.transsion.module.mine.viewmodel

import android.app.Activity
import android.view.View
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.LogUtil

class OnUserClickPalmStatus(
    private val viewModel: MineViewModel,
    private val view: View
) {

    suspend fun run() {
        // The view's context must be an Activity, or this cast throws.
        val application = (view.context as Activity).application
        val clickKey = if (SeltaLioUtil.useSecondEntry()) "my2" else "my1"
        val loginStatus =
            SeltaLioUtil.login(clickKey, application)
        LogUtil.info("palm#onUserClick status:$loginStatus")
        // status 0: login succeeded, refresh the user info
        if (loginStatus == 0) {
            viewModel.showUserInfo()
        }
    }
}
