/*
 * Shows a short-lived goal-completed card. bindData reads the goal type and click action from
 * mData, then sets the text, an icon chosen by goal type and a broadcast PendingIntent tagged with
 * the card's hashCode. A click carrying that id reports the click, deletes the goal widget and
 * destroys the card. Otherwise the card destroys itself five seconds after its remote view loads.
 */
package com.transsion.healthlife.appwidget.outscreen

import android.app.PendingIntent
import android.content.Intent
import com.transsion.common.oxygenbus.OxygenBusChannel
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.BaseCard
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.R
import com.transsion.healthlife.appwidget.globalContext
import com.transsion.healthlife.appwidget.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OutScreenGoalRemindCard : BaseCard() {
    /**
     * Stays -1 until bindData reads it; any value other than 0 or 1, including -1, shows the time
     * icon.
     */
    var goalType = -1
    var mClickAction: String? = null
    override val layoutId: Int get() {
        return R.layout.single_circle_complete_remind
    }

    override fun bindData(remoteViews: IRemoteInterface) {
        mData?.run {
            goalType = getInt("data")
            mClickAction = getString("com.transsion.healthlife.widgetClick")
            LogUtil.debug("bindData $goalType,${mClickAction}")
        }
        remoteViews.getRootRemoteView().setTextViewText(
            R.id.tv_text,
            globalContext.getString(R.string.complete)
        )
        remoteViews.getRootRemoteView().setImageViewResource(
            R.id.iv_icon, when (goalType) {
                0 -> R.drawable.ic_step
                1 -> R.drawable.ic_calories
                else -> R.drawable.ic_time
            }
        )

        remoteViews.getRootRemoteView().setOnClickPendingIntent(
            R.id.rl_root,
            Intent(mClickAction).let {
                // hashCode is both the extra and the request code, so onClick can match the click
                // to this instance and separate cards get separate PendingIntents.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same code.
                it.putExtra("id", hashCode());
                PendingIntent.getBroadcast(
                    globalContext,
                    hashCode(),
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        )
    }

    override fun onClick(id: Int) {
        if (id == hashCode()) {
            Utils.sendCardClickAthena()
            OxygenBusChannel.deleteGoalWidget(1002, 1);
            onDestory();
        } else {
            LogUtil.debug("SingleCompleteCard none response onClick")
        }
    }


    override fun onRemoteViewLoaded() {
        super.onRemoteViewLoaded()
        mCoroutineScope.launch {
            delay(5000)
            onDestory()
        }
    }
}
