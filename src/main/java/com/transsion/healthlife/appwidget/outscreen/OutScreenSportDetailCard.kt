/*
 * Shows a sport summary card on the outer screen that leaves on its own after a delay. onCreate
 * starts a coroutine that sends a scene update four seconds later, then returns to the default
 * card one second after that. bindData fills calories, minutes and kilometres from the SportData2
 * parsed out of mData. A tap on the container switches to card 1 with an open-app action.
 */
package com.transsion.healthlife.appwidget.outscreen

import android.os.Bundle
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.R
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.secondaryhome.traffic.client.SecondaryHomeLink
import com.transsion.spi.sport.ISportControlSpi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class OutScreenSportDetailCard : BaseSportCard() {

    override val layoutId: Int get() {
        return R.layout.layout_sport_detail
    }

    override fun onCreate() {
        super.onCreate()
        // Leave the sport scene after a while, then fall back to the default card
        mCoroutineScope.launch {
            delay(4000)
            LogUtil.debug("sceneUpdate out")
            SecondaryHomeLink.getInstance()
                .sceneUpdate("feature_healthlife", 1)
            delay(1000)
            navigation.showDefaultCard()
        }
    }

    override fun bindData(remoteViews: IRemoteInterface) {
        remoteViews.rootRemoteView.addOnClickView(R.id.ll_container)
        // A null parse result skips all three text updates. Otherwise duration is divided with
        // integer division, so a duration of 125 is shown as 2.
        Constants.parseData(mData, ISportControlSpi.SportData2::class.java)?.run {
            remoteViews.rootRemoteView.setTextViewText(
                R.id.tv_calories,
                String.format("%d", calories)
            )
            // Duration is shown in minutes, distance in kilometres
            remoteViews.rootRemoteView.setTextViewText(
                R.id.tv_duration,
                String.format("%d", max(duration / 60, 0))
            )
            // Distance is divided by 1000 and printed with two decimals, so 1500 is shown as 1.50.
            remoteViews.rootRemoteView.setTextViewText(
                R.id.tv_distance,
                String.format("%.2f", distance / 1000f)
            )
        }
    }

    override fun onClick(id: Int) {
        navigation.changeToCard(
            1, Bundle().apply {
                putString(
                    "action",
                    "com.transsion.healthlife.widgetClick.OpenApp_sport"
                )
            }
        )
    }

}
