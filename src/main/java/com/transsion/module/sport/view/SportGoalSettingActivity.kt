/*
 * Lets the user pick a numeric goal for a sport session, then starts the running record screen
 * with it. On a fresh start, or when the view model has no motion type yet (-1), the motion type
 * comes from the launching intent and its stored goal is loaded. The view model's goalList and
 * goalValue LiveData drive a three-column grid adapter. Tapping an item writes its clamped value
 * into goalValue, and the goalValue observer moves the highlight. The permission helper's
 * pendingLaunch reads the goal type and value when it runs, then finishes this screen.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.R
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.utils.PermissionProcess
import com.transsion.module.sport.utils.RunnableClickListener
import com.transsion.module.sport.view.adapter.GoalSettingAdapter
import com.transsion.module.sport.view.widget.TitleBarProperty
import com.transsion.module.sport.viewmodel.SportGoalSettingViewModel
import sport.databinding.SportGoalBinding

class SportGoalSettingActivity : BaseActivity<SportGoalBinding>() {

    val viewModel: SportGoalSettingViewModel by viewModels()

    private val titleBar by lazy {
        TitleBarProperty(getString(R.string.sport_set_goals)) {
            finish()
        }
    }

    private lateinit var adapter: GoalSettingAdapter

    lateinit var permissionProcess: PermissionProcess

    override fun createBinding(inflater: LayoutInflater): SportGoalBinding {
        return SportGoalBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives configuration changes, so the intent is reread only with no
        // saved state or an unset motion type; runCatching keeps a failing load from crashing
        // onCreate.
        if (savedInstanceState == null || viewModel.motionType == -1) {
            runCatching {
                viewModel.setMotionType(intent.getIntExtra("MOTION_TYPE", DEFAULT_INDEX))
                viewModel.loadLocalGoal(viewModel.motionType)
            }
        }
        permissionProcess = PermissionProcess.Factory.getOrAddInstance(
            supportFragmentManager,
            "SportGoalSettingActivity"
        ).apply {
            // Goal type and value are read when the launch runs, not now, so the latest choice on
            // this screen is passed on; missing values fall back to 0.
            pendingLaunch = {
                SportRunningRecordActivity.launch(
                    this@SportGoalSettingActivity,
                    viewModel.motionType,
                    GoalSettingEntity(
                        viewModel.goalType.value ?: 0,
                        viewModel.goalValue.value ?: 0F,
                        viewModel.motionType
                    ),
                    SportRunningRecordActivity.Companion.Source.OTHER
                )
                finish()
            }
            sportType = viewModel.motionType
        }

        adapter = GoalSettingAdapter {
            // Items without a value are ignored, and the equality check avoids re-notifying
            // goalValue observers with an unchanged goal.
            val value = it.value ?: return@GoalSettingAdapter
            val goal = viewModel.clampGoal(value)
            if (viewModel.goalValue.value != goal) {
                viewModel.goalValue.value = goal
            }
        }
        mBinding.goalList.adapter = adapter
        mBinding.goalList.layoutManager = GridLayoutManager(this, 3)
        mBinding.goalHeader.setTitleBarProperty(titleBar)
        mBinding.lifecycleOwner = this
        mBinding.setGoalViewModel(viewModel)
        with(SportItemClickListener(this, 1)) {
            mBinding.goalTitle.setOnClickListener(this)
            mBinding.iconView.setOnClickListener(this)
        }

        mBinding.goalCard.setOnClickListener(
            RunnableClickListener(
                lifecycleScope,
                this,
                supportFragmentManager,
                null,
                SportGoalSettingRunnable(this, 0)
            )
        )

        viewModel.goalList.observe(this, {
            adapter.goalItems = it
            adapter.notifyDataSetChanged()
        })
        viewModel.goalValue.observe(this, {
            LogUtil.debug("mGoalValue Change $it")
            // indexOfFirst yields -1 when the goal matches no listed item, such as a clamped
            // value, so selectedPosition becomes -1; both the old and new rows are redrawn before
            // lastPosition follows.
            val selectPosition = adapter.goalItems.indexOfFirst { goal ->
                goal.value == it
            }
            if (adapter.selectedPosition != selectPosition) {
                adapter.selectedPosition = selectPosition
                adapter.notifyItemChanged(adapter.lastPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.lastPosition = adapter.selectedPosition
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Sends a show event tagged with the motion type every time the screen resumes.
        sendAthenaData(
            "run_ride_set_goals_show", "type", (viewModel.motionType).motionTypeTag(), null, null
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
