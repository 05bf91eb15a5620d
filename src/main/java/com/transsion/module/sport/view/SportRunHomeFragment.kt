/*
 * Runs the sport home screen. requestData sets the sport type during onCreate, before any view
 * exists, so onViewCreated can read the animation file, icon and sport type from the view model.
 * The looping Lottie animation plays on resume and pauses on pause. A tap on the top icon emits
 * refreshEvent, and a collector tied to the view lifecycle opens the record list. A tap on the
 * animation reuses or creates a PermissionProcess child fragment and asks it to process
 * permissions, with a pending launch of the running record activity.
 */
package com.transsion.module.sport.view

import athena.sendAthenaData
import athena.motionTypeTag
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.click.ViewClickHandler
import com.airbnb.lottie.LottieDrawable
import com.transsion.common.utils.AthenaActiveUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.common.view.activity.ActionClickListener
import com.transsion.module.sport.utils.EventBusFlow
import com.transsion.module.sport.utils.PermissionProcess
import com.transsion.module.sport.utils.RunnableClickListener
import com.transsion.module.sport.viewmodel.SportRunHomeViewModel
import sport.databinding.ActivityRunHomeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class SportRunHomeFragment : BaseSensorFragment<ActivityRunHomeBinding>() {
    val viewModel by viewModels<SportRunHomeViewModel>()
    /**
     * Stays null until the animation is first tapped. After that it is cached, so every later tap
     * reuses the same instance.
     */
    private var permissionProcess: PermissionProcess? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so the sport type is already set when the view reads the
        // view model. Subclasses change it by overriding requestData.
        requestData()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.debug("pauseAnimation")
        // This is paired with playAnimation in onResume, so the infinitely repeating animation
        // only runs while the fragment is resumed.
        binding.lottieView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The page-show event is sent on every resume, not only when the fragment is first
        // created.
        sendAthenaData(
            "run_ride_page_show",
            "type",
            (viewModel.sportType).motionTypeTag(),
            null,
            null
        )
        viewModel.refreshTotalDistance()
        LogUtil.debug("playAnimation")
        binding.lottieView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This lets the layout observe the view model's observable fields and stop observing when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.lottieView.setAnimation(viewModel.animationFile)
        binding.lottieView.repeatMode = LottieDrawable.RESTART
        binding.lottieView.repeatCount = LottieDrawable.INFINITE
        binding.iconExtra.setImageResource(viewModel.backgroundResId)
        // Both event observers are bound to the fragment's lifecycleScope rather than the view's.
        EventBusFlow.observeEvent("EVENT_GOAL_SET_CLICK", lifecycleScope) {
            viewModel.goalTipsVisible.value = false
        }
        EventBusFlow.observeEvent("EVENT_ELLA_SET_CLICK", lifecycleScope) {
            viewModel.onEllaTipsClicked()
        }
        binding.iconTop.setOnClickListener {
            // The tap only emits an event; the collector below is what opens the record list.
            viewModel.refreshEvent.tryEmit(true)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest runs in the view lifecycle scope, so collection ends when the view is
            // destroyed.
            viewModel.refreshEvent.collectLatest {
                val activity = requireActivity()
                val intent = Intent(activity, SportMotionRecordListActivity::class.java)
                intent.putExtra("KEY_MOTION", viewModel.sportType)
                activity.startActivity(intent)
            }
        }
        binding.lottieView.setOnClickListener(
            RunnableClickListener(lifecycleScope, requireActivity() as AppCompatActivity, childFragmentManager, {
                viewModel.refreshTotalDistance()
            }, {
                sendAthenaData(
                    "run_ride_click_go",
                    "type",
                    (viewModel.sportType).motionTypeTag(),
                    null,
                    null
                )
                AthenaActiveUtil.markActiveClick()
                if (permissionProcess == null) {
                    val manager = childFragmentManager
                    // The tag includes the sport type, so type 1 gives "SportRunHomeFragment1".
                    val tag = "SportRunHomeFragment${viewModel.sportType}"
                    // Reuse the permission fragment if it is already attached, otherwise add a new one
                    val fragment = manager.findFragmentByTag(tag)
                    val permissionFragment = if (fragment is PermissionProcess) {
                        fragment
                    } else {
                        PermissionProcess().also {
                            // A transaction cannot be committed after the state is saved. In that
                            // case the add is skipped, and the new instance is still cached and
                            // used.
                            if (!manager.isStateSaved) {
                                manager.beginTransaction().add(it, tag).commitNowAllowingStateLoss()
                            } else {
                                LogUtil.debug("createInstance add failed")
                            }
                        }
                    }
                    val sportType = viewModel.sportType
                    permissionFragment.pendingLaunch = {
                        activity?.let {
                            SportRunningRecordActivity.launch(
                                it,
                                viewModel.sportType,
                                null,
                                SportRunningRecordActivity.Companion.Source.OTHER
                            )
                        }
                    }
                    permissionFragment.sportType = sportType
                    permissionProcess = permissionFragment
                }
                // This is called on every tap, including the first tap that created the fragment.
                permissionProcess?.processPermissions()
            })
        )
        binding.startButton.setOnClickListener(GoalSettingClickListener(this))
        binding.stopButton.setOnClickListener {
            // Clears the goal for the current sport type only.
            clearGoalDone(viewModel.sportType)
        }
        binding.iconRight.setOnClickListener {
            SportActionClickListener(this, SportActionClickListener.ACTION_GOAL_SETTING).onClick(it)
        }
        binding.iconBottom.setOnClickListener {
            GoalSettingClickListener(this).onClick(it)
        }
        // The assistant tip opens the assistant, and is then not shown again
        binding.labelStart.setOnClickListener {
            ActionClickListener(this, 10).onClick(it)
            ViewClickHandler(this, 8).onClick(it)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityRunHomeBinding {
        return ActivityRunHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Sets the default sport type for this fragment; the class is open so subclasses can override
     * this.
     */
    open fun requestData() {
        viewModel.setSportType(1)
    }
}
