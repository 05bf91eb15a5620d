/*
 * Maps integer card ids to BaseCard classes and builds cards by reflection. registerCard must fill
 * the map before any create call, because an unknown id throws IllegalAccessError("no card").
 * createCardViewData goes further than createCard: it builds the remote root view and runs the
 * card's creation callbacks.
 */
package com.transsion.healthlife.appwidget

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.transsion.healthlife.appwidget.outscreen.OutScreenGoalRemindCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenSingleCircleCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenSportControlCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenSportDetailCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenSportEndConfirmCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenThreeCircleAnimCard
import com.transsion.healthlife.appwidget.outscreen.OutScreenViewPagerCard

object RemoteCardFactory {
    val map = HashMap<Int, Class<out BaseCard>>()

    /**
     * Uses the no-argument constructor, then attaches the interface, id and bundle before any card
     * callback runs.
     */
    fun createCard(id: Int, iRemoteInterface: IRemoteInterface, data: Bundle? = null):BaseCard {
        Log.d("gsa","createCard $id")
        val cls = map[id] ?: throw IllegalAccessError("no card")
        return cls.newInstance().also {
            it.remoteViews = iRemoteInterface
            it.cardId = id
            it.mData = data
        }
    }

    /**
     * replaceView builds the root view from the card's customView or layoutId first. onCreateView
     * and onViewCreate then run against that same interface.
     */
    fun createCardViewData(id: Int, iRemoteInterface: IRemoteInterface, data: Bundle? = null):BaseCard {
        return createCard(id, iRemoteInterface, data).also {
            iRemoteInterface.replaceView(it)
            it.onCreateView(iRemoteInterface)
            it.onViewCreate(iRemoteInterface)
        }

    }

    /**
     * Keys are plain map entries, so the order in which ids 3 and 4 are set has no effect.
     */
    fun registerCard(context: Context) {
        map[0] = OutScreenViewPagerCard::class.java
        map[1] = OpenAppCard::class.java

        map[2] = OutScreenSportControlCard::class.java
        map[4] = OutScreenSportEndConfirmCard::class.java
        map[3] = OutScreenSportDetailCard::class.java
        map[5] = OutScreenThreeCircleAnimCard::class.java
        map[6] = OutScreenSingleCircleCard::class.java
        map[7] = OutScreenGoalRemindCard::class.java
    }
}
