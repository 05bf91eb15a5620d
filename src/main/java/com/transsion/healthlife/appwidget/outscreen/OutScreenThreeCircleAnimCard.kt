/*
 * Plays a three-ring goal animation on the outer screen and closes itself after five seconds.
 * onCreateView attaches a VapPlayView stub and starts playback with a click intent keyed on this
 * card's hashCode. onRemoteViewLoaded keeps the screen on for those same five seconds. On a
 * background coroutine, it also marks the animation as played and reports its show event. A click
 * carrying that hashCode returns to the default card with real-time ring data and
 * key_three_circle_anim set to false.
 */
package com.transsion.healthlife.appwidget.outscreen

import android.os.Bundle
import app.text.TextLogHelper
import athena.AthenaConfig
import logging.LogHelper
import com.transsion.common.manager.AnimationPlayManager
import com.transsion.healthlife.appwidget.BaseCard
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.R
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.healthlife.appwidget.outscreen.customview.VapPlayView
import com.transsion.healthlife.appwidget.utils.DataRepo
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.secondaryhome.TranRemoteView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OutScreenThreeCircleAnimCard : BaseCard() {

    var playSound = false

    override val layoutId: Int get() {
        return R.layout.three_circle_anim
    }

    override fun bindData(remoteViews: IRemoteInterface) {
        // The animation card closes itself after five seconds
        mCoroutineScope.launch {
            delay(5000)
            finish()
        }
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        // Only the id built from hashCode() in onCreateView counts here; any other id only reaches
        // the base handler.
        if (id == hashCode()) CoroutineScope(Dispatchers.Default)
            .launch {
                navigation.showDefaultCard(Bundle().also { bundle ->
                    bundle.let {
                        Constants.putData(
                            it, DataRepo.getRealTimeThreeCircleData()
                        )
                        it.putBoolean("key_three_circle_anim", false)
                    }
                })
            }
    }

    override fun onRemoteViewLoaded() {
        super.onRemoteViewLoaded()
        // 5 * 1000 matches the 5000 ms delay in bindData, so the screen stays on until the card
        // finishes.
        Utils.keepScreenOn(5 * 1000)
        CoroutineScope(Dispatchers.Default).launch {
            // The same argument 3 goes to markAnimPlay and to both getGoalType calls, so changing
            // it in one place means changing it in all three.
            ThreeCircleImpl.markAnimPlay(3)
            val goalType = ThreeCircleImpl.getGoalType(3)
            AnimationPlayManager.trackAnimationShow(goalType)
            // Report the animation show event
            val bundle = Bundle()
            bundle.putString("type", ThreeCircleImpl.getGoalType(3))
            LogHelper.log("sendAthenaData:" + "health_vitality_rings_animation_show")
            // If appId is null, the event is logged but not sent. The id string must parse as an
            // Int, or toInt throws.
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage("health_vitality_rings_animation_show", it.toInt(), bundle)
            }
        }

    }

    override fun onCreateView(remoteViews: IRemoteInterface) {
        super.onCreateView(remoteViews)
        val view = remoteViews.rootRemoteView as TranRemoteView
        view.setViewStubClass(
            R.id.vap_player, VapPlayView::class.java.name
        )
        view.invokeStubView(
            R.id.vap_player,
            "startVapPlay", Utils.getCommonClickPendingIntent(hashCode())
        )
    }

}
