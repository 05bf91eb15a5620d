/*
 * Card whose creation launches an activity through OutScreenUtils, using the action and text from
 * its bundle.
 */
package com.transsion.healthlife.appwidget

import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenUtils as Utils

class OpenAppCard : BaseCard() {
    var action: String? = null
    var text: String? = null

    override fun bindData(remoteViews: IRemoteInterface) {

        LogUtil.debug(" bindData $mData")
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.debug(" onCreate OpenAppCard $mData")
        mData?.let {
            // Missing keys fall back to the OpenApp_sport action and empty text; with no bundle,
            // nothing is launched.
            val action = it.getString("action", "com.transsion.healthlife.widgetClick.OpenApp_sport")
            val text = it.getString("text", "")
            Utils.startActivity(globalContext, action, text)
        }
    }
}
