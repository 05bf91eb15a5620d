/*
 * Shows three-ring activity data on an outer-screen card through a custom view pager, driven over
 * a remote view interface. bindData pushes the click intent and any initial ring data into stub
 * view 1. It then collects two flows: data changes resend the bundle through sendMessage code 2,
 * and ring-reach events switch the card manager to an animation card. Realtime step tracking with
 * id 1 starts in onRemoteViewLoaded and onResume and stops in onStop and onDestory.
 * checkNeedPlayAnim runs on the loaded and resume paths.
 */
package com.transsion.healthlife.appwidget.outscreen

import android.Manifest
import android.os.Bundle
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.step.StepUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermission
import com.transsion.healthlife.appwidget.BaseCard
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.globalContext
import com.transsion.healthlife.appwidget.outscreen.customview.ClickJumpAction
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.healthlife.appwidget.outscreen.customview.OutScreenViewPager
import com.transsion.healthlife.appwidget.ThreeCircleData
import com.transsion.healthlife.appwidget.utils.DataRepo
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.secondaryhome.TranRemoteView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.transsion.healthlife.appwidget.R

class OutScreenViewPagerCard : BaseCard() {

    /**
     * Runs on an IO coroutine only while StepUtil is not initialized. It stops without the
     * activity recognition permission, and StepUtil.init runs only when the stored first_use value
     * reads false.
     */
    init {
        val context = ApplicationHolder.sApplication
        if (!StepUtil.mHasInit) {
            CoroutineScope(Dispatchers.IO).launch {
                if (!StepUtil.checkActivityRecognitionPermission(context)) {
                    return@launch
                }
                val firstUse = DataStoreUtil.output(context, "first_use", true)
                if (!firstUse) {
                    StepUtil.init(context)
                }
            }
        }
    }

    private var mThreeCircleData: ThreeCircleData? = null

    /**
     * Returns the cached value if set, otherwise parses mData through Constants.parseData. Returns
     * null when there is no mData.
     */
    private fun getThreeCircleData(): ThreeCircleData? {
        mThreeCircleData?.let {
            return it
        }
        val data = mData ?: return null
        return Constants.parseData(data, ThreeCircleData::class.java)
    }

    /**
     * Leaves without switching cards unless ThreeCircleImpl wants an animation, the card is still
     * showing, a reach state is stored and the real-time data meets that goal.
     */
    private fun checkNeedPlayAnim() {
        mCoroutineScope.launch(Dispatchers.IO) {
            if (!ThreeCircleImpl.shouldPlayAnim()) {
                return@launch
            }
            delay(500)
            // The showing check runs after the 500 ms wait, so a card hidden during the wait plays
            // nothing.
            if (!Utils.isCurrentCardShowing()) {
                return@launch
            }
            val reachTimeType = ThreeCircleImpl.mCircleReachState ?: return@launch
            val state = ThreeCircleImpl.typeConvert(reachTimeType)
            val data = DataRepo.getRealTimeThreeCircleData()
            val canBeShow = Utils.checkThreeCircleGoal(state, data)
            LogUtil.debug("checkThreeCircleGoal $canBeShow")
            if (!canBeShow) {
                return@launch
            }
            navigation.cardManager?.changeToAnimCard(ThreeCircleImpl.achieveGoalMapToState(reachTimeType))
        }
    }

    /**
     * Without the activity recognition permission the click opens the sport page with a permission
     * hint text; with it, the click opens home. The anim flag is stored under
     * key_three_circle_anim, which getAnimData reads back from mData.
     */
    private fun dataToBundle(threeCircleData: ThreeCircleData, anim: Boolean): Bundle {
        val viewPagerData = threeCircleData.covertToViewPagerData()
        val clickAction = if (!globalContext.hasPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
            ClickJumpAction(
                "com.transsion.healthlife.widgetClick.OpenApp_sport",
                globalContext.resources.getString(R.string.unfold_get_permissions)
            )
        } else {
            ClickJumpAction("com.transsion.healthlife.widgetClick.OpenApp_home")
        }
        viewPagerData.clickJumpAction = clickAction
        val bundle = Bundle()
        Constants.putData(bundle, viewPagerData)
        bundle.putBoolean("key_three_circle_anim", anim)
        return bundle
    }


    /**
     * Called from IO coroutines and the data-change collector; message code 2 carries the full
     * bundle each time.
     */
    private fun updateView(threeCircleData: ThreeCircleData, anim: Boolean) {
        remoteViews.sendMessage(
            2,
            dataToBundle(threeCircleData, anim)
        )
    }

    override fun onRemoteViewLoaded() {
        super.onRemoteViewLoaded()
        //remoteView加载完成后，若还没有数据，则获取实时三环数据并刷新
        if (mData == null) {
            mCoroutineScope.launch(Dispatchers.IO) {
                val data = DataRepo.getRealTimeThreeCircleData()
                updateView(data, true)
            }
        }
        //如果三环达标，则播放对应动画
        checkNeedPlayAnim()
        StepUtil.startRealtimeStep(1)
    }

    override fun onDestory() {
        super.onDestory()
        StepUtil.stopRealtimeStep(1)
    }

    override val customView: Class<*> get() {
        return OutScreenViewPager::class.java
    }


    /**
     * Returns false when mData is absent or the key is missing, since Bundle.getBoolean defaults
     * to false.
     */
    private fun getAnimData(): Boolean {
        val data = mData ?: return false
        return data.getBoolean("key_three_circle_anim")
    }

    override fun bindData(remoteViews: IRemoteInterface) {
        //设置卡片点击事件
        val tranRemoteView = remoteViews.rootRemoteView as TranRemoteView
        tranRemoteView.invokeStubView(
            1,
            "addIntent",
            Utils.getCommonClickPendingIntent(2)
        )

        // Initial data is set only when cached or parsed data exists; otherwise onRemoteViewLoaded
        // fills the view.
        getThreeCircleData()?.let { threeCircleData ->
            tranRemoteView.invokeStubView(
                1,
                "setData",
                dataToBundle(threeCircleData, getAnimData())
            )
        }
        //更新实时三环数据
        mCoroutineScope.launch {
            // collect handles every change in order; each change is converted and sent with anim
            // true.
            ThreeCircleImpl.getRealDataChangeFlow().collect {
                //有数据变化,收到通知后，通知native组件刷新数据
                LogUtil.debug("getRealDataChangeFlow")
                updateView(DataRepo.convert(it), true)
            }
        }
        mCoroutineScope.launch {
            // collectLatest drops an unfinished handler when a newer reach event arrives. Unlike
            // checkNeedPlayAnim, there is no delay or goal check, and the event value goes
            // straight to changeToAnimCard.
            ThreeCircleImpl.getCircleReachFlow().collectLatest {
                LogUtil.debug("getCircleReachFlow")
                if (!ThreeCircleImpl.shouldPlayAnim()) {
                    return@collectLatest
                }
                if (!Utils.isCurrentCardShowing()) {
                    return@collectLatest
                }
                LogUtil.debug("getCircleReachFlow start play")
                //如果管理器回调通知播放动画，则直接切换卡片数据
                navigation.cardManager?.changeToAnimCard(it)
            }
        }
    }

    override fun onClick(clickId: Int) {
        super.onClick(clickId)
        // Click 2 switches to card 1 with the action string. The hint text is added only when the
        // permission is missing, mirroring dataToBundle.
        if (clickId == 2) {
            navigation.changeToCard(1, Bundle().apply {
                val action = if (!globalContext.hasPermission(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    putString("text", globalContext.resources.getString(R.string.unfold_get_permissions))
                    "com.transsion.healthlife.widgetClick.OpenApp_sport"
                } else {
                    "com.transsion.healthlife.widgetClick.OpenApp_home"
                }
                putString("action", action)
            })
        }
    }

    /**
     * Restarts step tracking stopped in onStop and checks again whether a reach animation is due.
     */
    override fun onResume() {
        super.onResume()
        StepUtil.startRealtimeStep(1)
        checkNeedPlayAnim()
    }

    override fun onStop() {
        super.onStop()
        StepUtil.stopRealtimeStep(1)
    }
}
