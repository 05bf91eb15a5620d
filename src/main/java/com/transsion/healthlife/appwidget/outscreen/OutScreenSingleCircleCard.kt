/*
 * Shows one goal ring on the outer screen from a CircleReachState JSON carried in the card's
 * bundle. bindData parses that JSON, converts its embedded three-ring JSON into ThreeCircleData,
 * and sends the stub view a click intent plus an animation bundle built by toBundle. If either
 * value can't be obtained, the card finishes. onClick either removes the goal widget or, unless
 * the card came from a recommendation, opens the default card with real-time data.
 * onRemoteViewLoaded marks the animation as played.
 */
package com.transsion.healthlife.appwidget.outscreen

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.google.gson.Gson
import com.transsion.common.manager.AnimationPlayManager
import com.transsion.common.oxygenbus.OxygenBusChannel
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.BaseCard
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.R
import com.transsion.healthlife.appwidget.RecommendViewManager
import com.transsion.healthlife.appwidget.ThreeCircleData
import com.transsion.healthlife.appwidget.ThreeCircleSpi.CircleReachState
import com.transsion.healthlife.appwidget.globalContext
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenSingleCircleView
import com.transsion.healthlife.appwidget.utils.DataRepo
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.secondaryhome.TranRemoteView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OutScreenSingleCircleCard : BaseCard() {
    private var mCircleData: CircleReachState? = null
    private var mCircleReachStateJson: String? = null

    private var threeCircleData: ThreeCircleData? = null

    //是否来自推荐
    private var isFromRecommend = false

    /**
     * Each stub call targets stub index 1 with a method name and argument. The one_circle click
     * intent is set even when mData is null.
     */
    override fun bindData(remoteViews: IRemoteInterface) {
        mData?.let { bundle ->
            mCircleReachStateJson = bundle.getString("data", "")
            isFromRecommend = bundle.getBoolean("isFromRecommend", false)
            // Inside run, `type` is the parsed state's type and also selects the ring style.
            // finish() runs when the state is null or when no three-ring data is returned, because
            // ?.let then yields null.
            getMCircleData()?.run {
                getThreeCircleData()?.let {
                    (remoteViews.rootRemoteView as TranRemoteView).invokeStubView(
                        1,
                        "addIntent", Utils.getCommonClickPendingIntent(R.id.three_circle)
                    )
                    (remoteViews.rootRemoteView as TranRemoteView).invokeStubView(
                        1,
                        "startAnim",
                        toBundle(it, type)
                    )
                }
            } ?: finish()
        }
        // hashCode() as request code keeps each card instance's broadcast separate.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
        remoteViews.rootRemoteView.setOnClickPendingIntent(
            R.id.one_circle,
            PendingIntent.getBroadcast(
                globalContext,
                hashCode(),
                Intent(RecommendViewManager.mClickAction).also { it.putExtra("id", R.id.one_circle) },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    override val customView: Class<*> get() {
        return OutScreenSingleCircleView::class.java
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        when (id) {
            R.id.one_circle -> {
                Utils.sendCardClickAthena()
                // Passes 1002 and 1 unchanged to deleteGoalWidget, then tears this card down via
                // onDestory.
                OxygenBusChannel.deleteGoalWidget(1002, 1)
                onDestory()
            }
            R.id.three_circle -> {
                if (isFromRecommend)
                    return
                // On the Default dispatcher, it waits 200 ms. It then fetches real-time three-ring
                // data, stores it with Constants.putData, and hands the bundle to
                // navigation.showDefaultCard.
                mCoroutineScope.launch(Dispatchers.Default) {
                    delay(200)
                    navigation.showDefaultCard(Bundle().let {
                        val realTimeThreeCircleData = DataRepo.getRealTimeThreeCircleData()
                        Constants.putData(it, realTimeThreeCircleData)
                        it
                    })
                }
            }
        }
    }

    override fun onRemoteViewLoaded() {
        super.onRemoteViewLoaded()
        // Recommended cards skip the screen-on and animation bookkeeping below.
        if (isFromRecommend)
            return
        Utils.keepScreenOn(5000)
        LogUtil.debug("onRemoteViewLoaded ${cardId},markAnimPlay")
        mCoroutineScope.launch(Dispatchers.Default) {
            // If the JSON is missing or empty, the coroutine ends without marking or tracking
            // anything.
            val data = getMCircleData() ?: return@launch
            ThreeCircleImpl.markAnimPlay(data.type)
            val goalType = ThreeCircleImpl.getGoalType(data.type)
            AnimationPlayManager.trackAnimationShow(goalType)
        }
    }

    /**
     * Returns mCircleData when set. Otherwise it parses mCircleReachStateJson with Gson. Null or
     * empty JSON gives null instead of a parse attempt.
     */
    private fun getMCircleData(): CircleReachState? = (mCircleData
        ?: if (mCircleReachStateJson.isNullOrEmpty()) null else Gson().fromJson(
            mCircleReachStateJson,
            CircleReachState::class.java
        ))

    /**
     * For example, with threeCircleData unset and a parsed state present, the result is
     * DataRepo.convert(state.threeDataJson). With no state, the result is null.
     */
    private fun getThreeCircleData(): ThreeCircleData? {
        val data = threeCircleData ?: if (getMCircleData() == null) {
            null
        } else DataRepo.convert(getMCircleData()!!.threeDataJson)
        return data
    }

    /**
     * Index values 0, 1 and 2 each choose their own ring color and icon. Other values reuse index
     * 2's color. For example, type 1 gives the second color and ic_calories, with key_index 1.
     */
    private fun toBundle(data: ThreeCircleData, index: Int): Bundle {
        val bundle = Bundle()
        val ringColor = when (index) {
            0 -> Color.parseColor("#FF7108")
            1 -> Color.parseColor("#ABE60B")
            2 -> Color.parseColor("#12D3EF")
            else -> Color.parseColor("#12D3EF")
        }
        val iconRes = when (index) {
            0 -> R.drawable.ic_step
            1 -> R.drawable.ic_calories
            2 -> R.drawable.ic_time
            else -> Color.parseColor("#12D3EF")
        }
        Constants.putData(bundle, data.covertToViewPagerData())
        bundle.putInt(OutScreenSingleCircleView.key_color, ringColor)
        bundle.putInt(OutScreenSingleCircleView.key_icon, iconRes)
        bundle.putInt(OutScreenSingleCircleView.key_index, index)
        // The localized "complete" string is sent as the view's text key for every index.
        val text = globalContext.getString(R.string.complete)
        LogUtil.debug("send text $text")
        bundle.putString(OutScreenSingleCircleView.key_text, text)
        return bundle
    }
}
