/*
 * Watches the circle-reach flow and, when a goal is reached while no card is showing and its
 * animation has not yet played, builds two recommend cards, copies their root RemoteViews and
 * pushes them through OxygenBusChannel. A non-exported receiver for a package-scoped click action
 * forwards the clicked view id to every card in mPushCards. Cards leave the set through
 * mDestroyListener. init must run before any click broadcast can be received.
 */
package com.transsion.healthlife.appwidget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.transsion.common.oxygenbus.OxygenBusChannel
import com.transsion.common.step.LocalGoalDetector
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.outscreen.ThreeCircleImpl
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.healthlife.appwidget.utils.Utils
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex

object RecommendViewManager {

    /**
     * Copy-on-write, so the receiver can iterate it while the collector clears it and adds to it
     * on another thread.
     */
    val mPushCards = CopyOnWriteArraySet<BaseCard>()

    /**
     * Registered as the receiver's action in init and also put into the first card's bundle under
     * the widget-click key, so that card's clicks come back to this receiver.
     */
    val mClickAction = "${globalContext.packageName}.remote.RecommendViewManager"

    val mutex = Mutex()

    /**
     * Set under the lock so the receiver and collector are set up once per process.
     */
    var mInit = false

    /**
     * Each card decides for itself whether the id belongs to it.
     */
    private fun onViewClick(id:Int){
        LogUtil.debug("onViewClick ${mPushCards.size}")
        for (card in mPushCards) {
            card.onClick(id)
        }
    }

    /**
     * Collection runs in a scope built from the caller's coroutine context, so it lasts as long as
     * the caller's job does.
     */
    suspend fun init() {
        if (mInit) {
            return
        }
        mutex.lock()
        mInit = true
        val filter = IntentFilter().also {
            it.addAction(mClickAction)
        }
        globalContext.registerReceiver(mViewReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        CoroutineScope(currentCoroutineContext()).launch {
            ThreeCircleImpl.getCircleReachFlow().collectLatest {
                // Copying RemoteViews needs API 28
                if (Build.VERSION.SDK_INT >= 28) {
                    // The work runs in a separate Default scope, so collectLatest cancelling its
                    // block on a newer emission does not cancel a push already launched here.
                    CoroutineScope(Dispatchers.Default).launch {
                        val visible = Utils.isCurrentCardShowing()
                        val type = ThreeCircleImpl.getGoalType(it.type)
                        val hasPlayed = LocalGoalDetector.hasPlayedGoalAnimation(type)
                        LogUtil.debug("getCircleReachFlow hasPlayedGoalAnimation= ${hasPlayed},visible = $visible")
                        // Nothing is pushed while a card is visible or once the goal animation for
                        // this type has played.
                        if (visible || hasPlayed) return@launch
                        // Clearing first means only the cards from this push receive later clicks.
                        mPushCards.clear()
                        // For type 3 the last achieved goal type across "all" is looked up and
                        // converted. Any other type is used as emitted.
                        val dataType =
                            if (it.type == 3) {
                                ThreeCircleImpl.typeConvert(
                                    LocalGoalDetector.getLastAchieveGoalType(
                                        "all"
                                    )
                                )

                            } else {
                                it.type
                            }
                        LogUtil.debug("type is ${dataType}")
                        // Id 7 is registered to OutScreenGoalRemindCard. Its bundle carries the
                        // resolved type and the click action.
                        val card1 = RemoteCardFactory.createCardViewData(
                            7, IRemoteInterface.COMPANION.remote,
                            Bundle().also {
                                it.putInt("data", dataType)
                                it.putString("com.transsion.healthlife.widgetClick", mClickAction)
                            }
                        )
                        // Lets the card remove itself from mPushCards when it is destroyed.
                        card1.mDestroyListener = mDestroyListener
                        mPushCards.add(card1)
                        // Id 6 is registered to OutScreenSingleCircleCard. The flow item is
                        // written in through Constants.putData, and the card is flagged as coming
                        // from the recommend path.
                        val card2 = RemoteCardFactory.createCardViewData(
                            6, IRemoteInterface.COMPANION.remote,
                            Bundle().also { bundle ->
                                bundle.putBoolean("isFromRecommend", true)
                                Constants.putData(bundle, it)
                            }
                        )
                        // Each root view is copied with the RemoteViews copy constructor, which is
                        // why the API 28 check guards this block.
                        val remoteViews = listOf(
                            RemoteViews(card1.remoteViews.getRootRemoteView()),
                            RemoteViews(card2.remoteViews.getRootRemoteView())
                        )
                        OxygenBusChannel.pushGoalWidget(
                            1002,
                            1,
                            ThreeCircleImpl.getGoalType(dataType),
                            13,
                            remoteViews
                        )
                        // The second card joins the set only after the push has been sent.
                        mPushCards.add(card2)
                    }
                }
            }
        }
        mutex.unlock()
    }

    private val mViewReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            LogUtil.debug("RecommendViewManager onReceive ${intent.action}")
            if (intent.action == mClickAction) {
                val id = intent.getIntExtra("id", -1)
                LogUtil.debug("RecommendViewManager id $id")
                // A missing "id" extra yields the default -1, which this check drops along with 0.
                if (id > 0) {
                    onViewClick(id)
                }
            }
        }
    }

    /**
     * Clears the listener after removal, so the card no longer refers back to this object.
     */
    private val mDestroyListener: (info: BaseCard) -> Unit = {
        mPushCards.remove(it)
        it.mDestroyListener = null
    }
}
