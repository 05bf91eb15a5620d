/*
 * Two entry points let other modules switch MainActivity's tabs without depending on it: one
 * launches MainActivity with an "index" extra, the other moves a MainActivity that is already on
 * top straight to item 1.
 */
package com.transsion.healthlife.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.transsion.common.utils.ActivityUtil
import com.transsion.healthlife.view.MainActivity
import com.transsion.spi.app.SwitchTabSpi
import com.transsion.widgetslib.widget.FootOperationBar

class SwitchTabSpiUtil : SwitchTabSpi {

    override fun toHomePage(context: Context, index: Int) {
        val intent = Intent(context, MainActivity::class.java)
        // The context may not be an Activity, and starting an activity from such a context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("index", index)

        context.startActivity(intent)
    }

    override fun toSportTab() {
        val topActivity = ActivityUtil.getTopActivity()
        val isMainActivity = topActivity is MainActivity
        Log.d("SwitchTabSpiUtil", "toSportTab: $isMainActivity")
        // If another activity is on top, the call only logs and changes nothing.
        if (isMainActivity) {
            val mainActivity = topActivity as MainActivity
            (mainActivity.binding.viewTop as FootOperationBar).setItemSelectState(1)
            // The footer bar, mCurrentItemId and the pager are all set to index 1 so they agree;
            // the pager moves without scroll animation.
            mainActivity.mCurrentItemId = 1
            (mainActivity.binding.viewBottom as ViewPager2).setCurrentItem(1, false)
        }
    }
}
