/*
 * Shows today's step, calorie and duration progress against their goals once a goal is reached,
 * using the goal type from the launching intent. onCreate binds AnimationViewModel to the layout,
 * picks which goal rows show from the type, records the show and wires the click handlers. A
 * coroutine then loads today's ring data off the main thread and fills the three progress texts.
 * The type is also kept in subtitle, so launchAthenaReport can send it with the click event before
 * closing the screen. onDestroy clears GoalUtil.fetchingFlag.
 */
package com.transsion.module.health.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.device.AppHelpers
import app.text.TextLogHelper
import app.ui.click.ViewClickHandler
import athena.AthenaConfig
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.flutter.FlutterDataUtil
import com.transsion.common.manager.AnimationPlayManager
import com.transsion.common.utils.GoalUtil
import com.transsion.common.view.activity.ActionClickListener
import com.transsion.common.view.activity.MenuClickListener
import com.transsion.module.health.R
import com.transsion.module.health.viewmodel.AnimationViewModel
import health.databinding.HealthDashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The goal-achieved screen that AnimationPlayManager starts (action
 * com.transsion.healthlife.ACHIEVE_GOAL_ANIMATION, extra achieve_goal_type: steps, calories,
 * durations or all). It shows today's progress against the goals that were reached.
 */
class AnimationActivity : AppCompatActivity() {
    lateinit var mBinding: HealthDashboardBinding
    val mAnimationViewModel: AnimationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = HealthDashboardBinding(layoutInflater.inflate(R.layout.activity_animation, null), null)
        setContentView(mBinding.root)
        // Needed so the layout's LiveData bindings, such as goalType and the three progress texts,
        // update the views.
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(mAnimationViewModel)

        // A missing extra becomes an empty string, which is not in GOAL_TYPES. Example: "calories"
        // has index 1, so goalType becomes 2; "all" gives 4.
        val goalType = intent.getStringExtra("achieve_goal_type") ?: ""
        mAnimationViewModel.subtitle = goalType
        // 0 for an unknown type hides every goal row.
        mAnimationViewModel.goalType.value = GOAL_TYPES.indexOf(goalType) + 1
        AnimationPlayManager.trackAnimationShow(goalType)

        mBinding.root.setOnClickListener(ActionClickListener(this, 6))
        findViewById<View>(R.id.animation_close).setOnClickListener(ViewClickHandler(this, 3))
        mBinding.animationRvPromotion.setOnClickListener(MenuClickListener(this, 4))

        // lifecycleScope runs this block on the main thread, so the LiveData values below are set
        // there; only the query moves to IO. The block is cancelled if the activity is destroyed
        // before the query returns.
        lifecycleScope.launch {
            val entity = withContext(Dispatchers.IO) {
                FlutterDataUtil.queryThreeCircleData(System.currentTimeMillis())
            }
            mAnimationViewModel.threeCircleEntity = entity
            mAnimationViewModel.stepText.value = mAnimationViewModel.buildSpannableString(
                entity.threeCircleSteps.toString(), entity.stepGoal.toString()
            )
            mAnimationViewModel.calorieText.value = mAnimationViewModel.buildSpannableString(
                entity.threeCircleCalories.toString(), entity.caloriesGoal.toString()
            )
            // distanceText receives the active duration and its goal, not a distance.
            mAnimationViewModel.distanceText.value = mAnimationViewModel.buildSpannableString(
                entity.threeCircleDurations.toString(), entity.durationsGoal.toString()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // AnimationPlayManager holds the next animation while this flag is set.
        GoalUtil.fetchingFlag.set(false)
    }

    companion object {
        /** Goal types in the order of the dashboard's goal rows; "all" shows every row. */
        private val GOAL_TYPES = listOf("steps", "calories", "durations", "all")

        /**
         * The promotion card's click: reports it as the rings animation's click event and closes
         * the screen.
         */
        @JvmStatic
        fun launchAthenaReport(activity: AnimationActivity) {
            // subtitle holds the raw extra, so the type is empty when the intent had none.
            val bundle = AppHelpers.createStringBundle("type", activity.mAnimationViewModel.subtitle)
            BaseLibConfig.logInfo("health_vitality_rings_animation_cl" + "sendAthenaData:")
            // Without an app id no event is sent, but the screen still closes.
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage("health_vitality_rings_animation_cl", it.toInt(), bundle)
            }
            activity.finish()
        }
    }
}
