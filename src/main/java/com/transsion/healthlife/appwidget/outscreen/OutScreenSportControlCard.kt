/*
 * Shows the current workout's elapsed time and distance on a remote-view card and lets the user
 * pause, resume or stop it. Sport state and data come in through onSportStateChange, which
 * bindData and onResume also call with values pulled from mISportControlSpi. They are cached in
 * mState and mSportData, and updateUIPartly turns them into one UpdateAction of text, visibility
 * and animator beans. Only bindData writes straight to rootRemoteView, through the forceUpdate
 * path of the two setters. Taps play a local animation, block further clicks for a short window
 * through mInAnimtion, then send a command to the SPI. Stop also switches to card 3 or card 4.
 */
package com.transsion.healthlife.appwidget.outscreen

import app.device7.CommonUtils
import android.os.Bundle
import android.view.View
import com.transsion.common.utils.LogUtil
import com.transsion.healthlife.appwidget.IRemoteInterface
import com.transsion.healthlife.appwidget.R
import com.transsion.healthlife.appwidget.outscreen.customview.AnimatorBean
import com.transsion.healthlife.appwidget.outscreen.customview.Constants
import com.transsion.healthlife.appwidget.outscreen.customview.RingLockView
import com.transsion.healthlife.appwidget.outscreen.customview.TextBean
import com.transsion.healthlife.appwidget.outscreen.customview.UpdateAction
import com.transsion.healthlife.appwidget.outscreen.customview.VisibilityBean
import com.transsion.healthlife.appwidget.utils.Utils
import com.transsion.secondaryhome.TranRemoteView
import com.transsion.spi.sport.ISportControlSpi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OutScreenSportControlCard : BaseSportCard() {

    /**
     * Last sport state received. While it is null, updateUIPartly leaves the buttons untouched.
     */
    var mState: Int? = null
    var mSportData: ISportControlSpi.SportData2? = null
    /**
     * While this is true, onClick ignores every view, including navigation and stop. A coroutine
     * clears it 400 ms after a pause tap and 250 ms after a resume tap.
     */
    var mInAnimtion = false
    var viewLoaded = false

    override val layoutId get() = R.layout.layout_sport_control

    override fun onRemoteViewLoaded() {
        super.onRemoteViewLoaded()
        // Replays the cached state and data, so updates that arrived before the view finished
        // loading still reach the card.
        updateUIPartly()
        viewLoaded = true
    }

    /**
     * Runs in one of two modes. With forceUpdate it sets visibilities directly on rootRemoteView.
     * Otherwise it appends beans to action, and a null action then does nothing. State 3 shows
     * only pause, and any other value, including unexpected ones, shows resume and stop.
     */
    private fun setButtonState(action: UpdateAction? = null, sportState: Int, forceUpdate: Boolean) {
        if (forceUpdate) {
            remoteViews.rootRemoteView.setViewVisibility(R.id.rl_control, View.VISIBLE)
            // state 3 shows only the pause button
            if (sportState == 3) {
                remoteViews.rootRemoteView.setViewVisibility(R.id.ic_resume, View.INVISIBLE)
                remoteViews.rootRemoteView.setViewVisibility(R.id.ic_stop, View.INVISIBLE)
                remoteViews.rootRemoteView.setViewVisibility(R.id.ic_pause, View.VISIBLE)
            } else {
                remoteViews.rootRemoteView.setViewVisibility(R.id.ic_resume, View.VISIBLE)
                remoteViews.rootRemoteView.setViewVisibility(R.id.ic_stop, View.VISIBLE)
                remoteViews.rootRemoteView.setViewVisibility(R.id.ic_pause, View.INVISIBLE)
            }
        } else {
            action ?: return
            // Creates the list only when it is missing, so beans already queued on this action are
            // kept.
            action.visibilityBean ?: run {
                action.visibilityBean = arrayListOf<VisibilityBean>()
            }
            action.visibilityBean?.add(VisibilityBean(R.id.rl_control, View.VISIBLE))
            if (sportState == 3) {
                action.visibilityBean?.add(VisibilityBean(R.id.ic_resume, View.INVISIBLE))
                action.visibilityBean?.add(VisibilityBean(R.id.ic_stop, View.INVISIBLE))
                (action.visibilityBean ?: return).add(VisibilityBean(R.id.ic_pause, View.VISIBLE))
            } else {
                action.visibilityBean?.add(VisibilityBean(R.id.ic_resume, View.VISIBLE))
                action.visibilityBean?.add(VisibilityBean(R.id.ic_stop, View.VISIBLE))
                action.visibilityBean?.add(VisibilityBean(R.id.ic_pause, View.INVISIBLE));
                (action.animatorBean ?: run {
                    action.animatorBean = arrayListOf<AnimatorBean>()
                    action.animatorBean
                })?.add(AnimatorBean().also {
                    it.viewId = R.id.ic_stop
                    it.startAlpha = 0f
                    it.endAlpha = 1f
                    it.duration = 0
                })
            }
        }
    }

    /**
     * Does nothing when newData is null. Distance is divided by 1000 and shown with two decimals,
     * so a filtered 4235 becomes 4.235 and is shown as "4.24". The decimal separator follows the
     * default locale.
     */
    private fun setViewText(action: UpdateAction? = null, newData: ISportControlSpi.SportData2?, forceUpdate: Boolean) {
        LogUtil.debug("setViewText")
        newData ?: return
        if (forceUpdate) {
            remoteViews.rootRemoteView.setViewVisibility(R.id.ll_dist, View.VISIBLE)
            remoteViews.rootRemoteView.setTextViewText(R.id.tv_time, Utils.secToHourFormat(newData.duration))
            remoteViews.rootRemoteView.setTextViewText(
                R.id.tv_distance,
                "%.2f".format(Utils.filterDigits(newData.distance) / 1000f)
            )
        } else {
            action ?: return
            // Unlike visibilityBean, textBean is replaced rather than appended to, so any text
            // beans already on the action are dropped.
            action.textBean = arrayListOf()
            action.textBean?.add(TextBean(Utils.secToHourFormat(newData.duration), R.id.tv_time))
            action.textBean?.add(
                TextBean(
                    "%.2f".format(Utils.filterDigits(newData.distance) / 1000f),
                    R.id.tv_distance
                )
            )
        }
    }

    /**
     * Assumes rootRemoteView is a TranRemoteView, and the casts throw otherwise. The rl_press stub
     * becomes a RingLockView aimed at root_group and ic_stop and is given the long-click intent
     * for ic_stop. bindData does not register ic_stop for taps, so this long-click intent is the
     * stop button's only trigger.
     */
    override fun onCreateView(remoteViews: IRemoteInterface) {
        super.onCreateView(remoteViews)
        (remoteViews.rootRemoteView as TranRemoteView).setViewStubClass(R.id.rl_press, RingLockView::class.java.name)
        (remoteViews.rootRemoteView as TranRemoteView).invokeStubView(
            R.id.rl_press,
            "setTarget",
            R.id.root_group,
            R.id.ic_stop
        )
        (remoteViews.rootRemoteView as TranRemoteView).invokeStubView(
            R.id.rl_press, "addLongClickIntent", Utils.getCommonClickPendingIntent(R.id.ic_stop)
        )
    }

    override fun onResume() {
        super.onResume()
        // Pulls state again on resume, so the card catches up on changes made while it was not
        // shown.
        mISportControlSpi?.run {
            val result = getCurrentSportState()
            onSportStateChange(result.first, result.second)
        }
    }

    /**
     * Registers tap handling for pause, resume, time and distance. ic_stop is left out because it
     * goes through the RingLockView long press.
     */
    override fun bindData(remoteViews: IRemoteInterface) {
        remoteViews.rootRemoteView.addOnClickView(R.id.ic_pause)
        remoteViews.rootRemoteView.addOnClickView(R.id.ll_dist)
        remoteViews.rootRemoteView.addOnClickView(R.id.tv_time)
        remoteViews.rootRemoteView.addOnClickView(R.id.ic_resume)
        mISportControlSpi?.run {
            val result = getCurrentSportState()
            // Caches the state and queues a partial update. The next two calls then also write the
            // same values straight onto the root view.
            onSportStateChange(result.first, result.second)
            setButtonState(null, result.first, true)
            setViewText(null, result.second, true)
        }
    }

    override fun onSportStateChange(newSportState: Int, newData: ISportControlSpi.SportData2?) {
        LogUtil.debug(" onSportStateChange $newSportState ,$mInAnimtion,$mIsVisible,$viewLoaded")
        mState = newSportState
        // A null newData clears the cache, so the following refresh skips the text fields.
        mSportData = newData
        updateUIPartly()
    }

    private fun updateUIPartly() {
        // The action is sent even when both caches are null and it carries no beans.
        val action = UpdateAction()
        mSportData?.let { setViewText(action, it, false) }
        mState?.run { setButtonState(action, this, false) }
        remoteViews.updateAction(action)
    }

    override fun onClick(viewId: Int) {
        if (mInAnimtion) {
            return
        }
        val sportControlSpi = mISportControlSpi ?: return
        when (viewId) {
            // Tapping the time or the distance switches to card 1 and passes an action string in
            // the bundle.
            R.id.tv_time, R.id.ll_dist -> {
                navigation.changeToCard(
                    1,
                    Bundle().also {
                        it.putString("action", "com.transsion.healthlife.widgetClick.OpenApp_sport")
                    }
                )
            }

            R.id.ic_pause -> {
                LogUtil.debug("onClick pause")
                // Hides pause at once, slides resume in from 28 dp to the left over 333 ms, and
                // fades stop in over 333 ms after a 66 ms delay.
                remoteViews.updateAction(UpdateAction().also {
                    it.visibilityBean = arrayListOf(VisibilityBean(R.id.ic_pause, View.INVISIBLE))
                    it.animatorBean = arrayListOf<AnimatorBean>().also {
                        val AnimatorBeanList = it
                        AnimatorBeanList.add(AnimatorBean().also {
                            it.viewId = R.id.ic_resume
                            it.startX = -CommonUtils.dpToPx(28f)
                            it.endX = 0
                            it.duration = 333
                            it.floatArray = floatArrayOf(0.2f, 0f, 0.1f, 1f)
                        })
                        AnimatorBeanList.add(AnimatorBean().also {
                            it.viewId = R.id.ic_stop
                            it.startAlpha = 0f
                            it.endAlpha = 1f
                            it.duration = 333
                            it.delay = 66L
                            it.floatArray = floatArrayOf(0.2f, 0f, 0.1f, 1f)
                        })
                    }
                })
                // The 400 ms lock covers the longest animation, which ends at 66 + 333 = 399 ms.
                mInAnimtion = true
                mCoroutineScope.launch {
                    delay(400L)
                    mInAnimtion = false
                }
                // The command goes out after the local animation has started. The next
                // onSportStateChange rebuilds the button visibilities from whatever state the SPI
                // reports.
                sportControlSpi.sportControl(
                    ISportControlSpi.SportCommand.PAUSE,
                    1
                )
            }

            R.id.ic_resume -> {
                LogUtil.debug("onClick resume")
                // Hides resume at once, slides pause in from 28 dp to the right over 250 ms, and
                // fades stop out over 133 ms.
                remoteViews.updateAction(UpdateAction().also {
                    it.visibilityBean = arrayListOf(VisibilityBean(R.id.ic_resume, View.INVISIBLE))
                    it.animatorBean = arrayListOf<AnimatorBean>().also {
                        val AnimatorBeanList = it
                        AnimatorBeanList.add(AnimatorBean().also {
                            it.viewId = R.id.ic_pause
                            it.startX = CommonUtils.dpToPx(28f)
                            it.endX = 0
                            it.duration = 250
                            it.floatArray = floatArrayOf(0.0f, 0f, 0.58f, 1f)
                        })
                        AnimatorBeanList.add(AnimatorBean().also {
                            it.viewId = R.id.ic_stop
                            it.startAlpha = 1f
                            it.endAlpha = 0f
                            it.duration = 133
                            it.floatArray = floatArrayOf(0.17f, 0f, 0.83f, 1f)
                        })
                    }
                })
                mInAnimtion = true
                mCoroutineScope.launch {
                    // Waits for the longest of these animations, the 250 ms slide, before
                    // unlocking clicks.
                    delay(250L)
                    mInAnimtion = false
                    // hide the stop button once its fade-out has finished
                    remoteViews.updateAction(UpdateAction().also {
                        it.visibilityBean = arrayListOf(VisibilityBean(R.id.ic_stop, View.INVISIBLE))
                    })
                }
                sportControlSpi.sportControl(
                    ISportControlSpi.SportCommand.RESUME,
                    1
                )
            }

            R.id.ic_stop -> {
                LogUtil.debug("onClick stop")
                // Stop is sent before the card switch. The switch then depends on isDataEnough:
                // when true it opens card 3 with the last cached mSportData, which may be null,
                // and otherwise it opens card 4 with no bundle.
                sportControlSpi.sportControl(
                    ISportControlSpi.SportCommand.STOP,
                    1
                )
                if (sportControlSpi.isDataEnough()) {
                    navigation.changeToCard(
                        3,
                        Bundle().also {
                            Constants.putData(it, mSportData)
                        })
                } else {
                    navigation.changeToCard(4)
                }
            }
        }
    }
}
