/*
 * Handles a tap on the Mine screen's user area. A logged-in user is sent to the palm center.
 * Otherwise a login_click analytics event is sent and the privacy dialog is shown, and consent
 * there leads to login.
 */
package com.transsion.module.mine.viewmodel

import android.app.Activity
import android.os.Bundle
import android.view.View
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.text.TextLogHelper

class OnUserClickMain(
    private val viewModel: MineViewModel,
    private val view: View
) {

    suspend fun run() {
        val palm = SeltaLioUtil
        if (SeltaLioUtil.isLogin()) {
            LogUtil.info("palm#openPalmCenter")
            val activity = view.context as Activity
            palm.openPalmCenter(activity)
        } else {
            LogUtil.info("palm#start to login")
            val bundle = Bundle()
            bundle.putString("type", "my")
            BaseLibConfig.logInfo("login_click" + "sendAthenaData:")
            // The event is sent only when an Athena app id is set, and toInt throws if that id is
            // not numeric.
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage(
                    "login_click",
                    it.toInt(),
                    bundle
                )
            }
            //用户同意隐私权限就拉起对应的应用登录
            withContext(Dispatchers.Main) {
                // Runs on Main because showing the dialog uses the activity's fragment manager.
                OnUserClickGdpr(viewModel, view).run()
            }
        }
    }
}
