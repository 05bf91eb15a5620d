/*
 * Runs the health tab. It binds HealthViewModel to the layout and gives each card a small action
 * object that is created and invoked on every click. It then observes the view model's LiveData
 * and starts the goal, sport and menstrual collectors, each in its own coroutine tied to the
 * view's lifecycle. After the view is created, it reads the persisted guide state, passes it to
 * guideCloseCallback and only then calls refreshData. The lifecycle flag isStarted and the
 * permission launcher registered in onCreate let checkBatteryAndPermission ask for missing runtime
 * permissions only while the fragment is started.
 */
package com.transsion.module.health.view.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.entity.ThreeCircleEntity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.step.StepUtil
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.health.R
import com.transsion.module.health.view.activity.BloodOxygenAboutActivity
import com.transsion.module.health.view.activity.BloodOxygenDataActivity
import com.transsion.module.health.view.activity.HeartRateAboutActivity
import com.transsion.module.health.viewmodel.HealthViewModel
import com.transsion.module.health.viewmodel.onSyncFinished
import com.transsion.spi.common.MainFragmentSpi
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import dateutil.StringFormatter
import health.databinding.HealthMainBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import unnamed.MultiplexedCallback

/**
 * The health tab: activity rings and the cards of today's heart rate, sleep, weight, blood
 * oxygen, last workout and menstrual cycle. Tab 0 of the home page.
 */
class HealthFragment : BaseSensorFragment<HealthMainBindingBase>(), MainFragmentSpi {

    /**
     * Also used as the prefix of SportLogoClick's error log.
     */
    val TAG = "HealthFragment"

    /**
     * Resolved from Koin on first access, not at construction.
     */
    val viewModel by inject<HealthViewModel>()

    /**
     * Read through the view model on each access, so every caller gets the same lazily loaded
     * provider.
     */
    val deviceManager: IDeviceManagerSpi get() = viewModel.deviceManagerSpi

    /**
     * Throws if binding is null; updateThreeCircleData checks destroyed before touching it.
     */
    val mBinding get() = binding!!

    /**
     * Owned by LoadingSpinnerToggle, which cancels the previous animator before storing a new one.
     */
    var rotateAnimator: ObjectAnimator? = null

    var isCloseBgProcessDialog = false

    /**
     * While true, checkBatteryAndPermission skips the battery check.
     */
    var isShowBgProcessDialog = false

    /**
     * Loaded in onViewCreated from the "bg_process_tips_close_state" DataStore key, default false.
     */
    var bgProcessTipsClosed = false

    /**
     * True only between onStart and onStop; checkBatteryAndPermission requests permissions only
     * while it is set.
     */
    var isStarted = false

    /**
     * Null until onCreate registers it; requestActivityPermission does nothing while it is null.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun getIndex() = 0

    override fun getIconId() = R.drawable.health_ic_health

    override fun getTitleId() = R.string.health_title

    override fun getFragment(): Fragment = this

    override fun afterTargetDialog(context: Context) {
        // Passes false, so the battery check runs unless the background-process dialog is showing.
        checkBatteryAndPermission(false, context)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HealthMainBindingBase.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registration before the fragment reaches the started state, which is
        // why this happens in onCreate and not when the permissions are requested.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            MultiplexedCallback(this, 3).onActivityResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner stops binding updates when the view is destroyed, even if the
        // fragment instance is kept.
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setViewModel(viewModel)

        mBinding.threeCircle.root.setOnClickListener { GuideCountAction(this)() }
        mBinding.guideLayout.setOnClickListener { ThreeCircleGuideClick(this)() }
        mBinding.guideMask.setOnClickListener { HideCardsAction(this)() }
        mBinding.heartRateCard.root.setOnClickListener { HeartRateCardClick(this)() }
        mBinding.sleepCard.root.setOnClickListener { SleepCardClick(this)() }
        mBinding.weightCard.root.setOnClickListener { WeightCardClick(this)() }
        mBinding.weightCard.chart.setOnClickListener { WeightChartClick(this)() }
        mBinding.recentSportCard.root.setOnClickListener { RecentSportCardClick(this)() }
        mBinding.sportLogo.setOnClickListener { SportLogoClick(this)() }
        mBinding.sportRow1.setOnClickListener { SwitchToSportTabAction(this)() }
        mBinding.bloodOxyCard.root.setOnClickListener { BloodOxygenCardClick(this)() }
        mBinding.menstrualLayout.frameLayout.setOnClickListener { MenstrualCardClick(this)() }
        mBinding.titleText.setOnClickListener { StepSourceAction(this)() }
        mBinding.bgProcessTips.setOnClickListener { RunAppBgAction(this)() }
        mBinding.bgProcessTipsClose.setOnClickListener { BgProcessTipsAction(this)() }
        mBinding.dampingLayout.setOnRefreshListener(RefreshListener(this))
        mBinding.dampingLayout.setOnScrollChangeListener(ScrollChangeListener(this))

        // Observers tied to viewLifecycleOwner are removed with the view, so a recreated view does
        // not receive updates twice.
        viewModel.threeCircleData.observe(viewLifecycleOwner, FunctionObserver { updateThreeCircleData(it) })
        viewModel.isSyncing.observe(viewLifecycleOwner, FunctionObserver { LoadingSpinnerToggle(this)(it) })
        viewModel.menstrualList.observe(viewLifecycleOwner, FunctionObserver { MenstrualListAction(this)(it) })
        viewModel.progress.observe(viewLifecycleOwner, FunctionObserver { FloatLayoutParamsAction(this)(it) })

        // Launching each collector separately lets them run concurrently, so one that suspends
        // does not hold up the others.
        viewLifecycleOwner.lifecycleScope.launch { observeGoalChanges() }
        viewLifecycleOwner.lifecycleScope.launch { observeThreeCircleGoal() }
        viewLifecycleOwner.lifecycleScope.launch { collectTodaySportData() }
        viewLifecycleOwner.lifecycleScope.launch { collectMenstrualUpdates() }
        viewLifecycleOwner.lifecycleScope.launch {
            val app = viewModel.getApplication<Application>()
            // The four reads run in order in one coroutine, and refreshData starts only after all
            // of them and the guide callback finish.
            bgProcessTipsClosed = DataStoreUtil.output(app, "bg_process_tips_close_state", false)
            val closeCount = DataStoreUtil.output(app, "close_three_circle_guide_count", 0)
            val isSeenGuide = DataStoreUtil.output(app, "has_seen_three_circle_guide", false)
            val shownTime = DataStoreUtil.output(app, "three_circle_guide_show_time", 0L)
            val dayBetween = StringFormatter.daysBetween(shownTime, System.currentTimeMillis()).toInt()
            guideCloseCallback(isSeenGuide, closeCount, dayBetween, savedInstanceState)(true)
            refreshData()
        }
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    override fun onResume() {
        super.onResume()
        checkTranOsSystem()
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    /**
     * Reloads every card and the menstrual card, as the pull-to-refresh does.
     */
    suspend fun refreshData() = withContext(Dispatchers.Main) {
        // The isSyncing observer starts the loading spinner through LoadingSpinnerToggle.
        viewModel.isSyncing.value = true
        viewModel.onSyncFinished(true)
        // The menstrual card waits for the Flutter module's answer, so it loads on its own
        lifecycleScope.launch { refreshMenstrual() }
        DampingRefreshCoroutine(this@HealthFragment).run()
    }

    fun updateThreeCircleData(entity: ThreeCircleEntity) {
        // Stops late updates after destruction from reaching mBinding, which would throw on a null
        // binding.
        if (destroyed) return
        updateThreeCircleDataRun(entity.threeCircleSteps, entity, mBinding.threeCircle, entity.threeCircleCalories, entity.threeCircleDurations)
    }

    fun updateBgProcessTipsLayout(isShow: Boolean) {
        mBinding.bgProcessTips.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * type 1 shows the watch's heart rate history, 2 the phone's.
     */
    fun showHeartRateTable(type: Int) {
        FlutterUtil.openPage(requireContext(), "id_heart_rate", mapOf("type" to type))
    }

    /**
     * type 1 shows the watch's blood oxygen chart, 2 the phone measurement page.
     */
    fun showBloodOxygenTable(type: Int) {
        // Any type other than 1 opens the phone measurement page.
        if (type == 1) {
            startActivity(Intent(requireContext(), BloodOxygenDataActivity::class.java))
        } else {
            FlutterUtil.openPage(requireContext(), "id_phone_measure_heart_blood_page")
        }
    }

    /**
     * "1" opens the heart rate explainer, "2" the blood oxygen one.
     */
    fun openHeartBloodAbout(type: String) {
        // Any type other than "1" opens the blood oxygen page. device_connect reflects whether a
        // device is connected at the moment of the click.
        val activity = if (type == "1") HeartRateAboutActivity::class.java else BloodOxygenAboutActivity::class.java
        startActivity(Intent(requireContext(), activity).putExtra("device_connect", deviceManager.getConnectedDevice() != null))
    }

    /**
     * Steps need ACTIVITY_RECOGNITION, and the step notification POST_NOTIFICATIONS; asks for the
     * missing ones.
     */
    fun requestActivityPermission(context: Context) {
        val permissions = mutableListOf<String>()
        // ACTIVITY_RECOGNITION became a runtime permission in API 29 and POST_NOTIFICATIONS in API
        // 33. Example: on API 31 only ACTIVITY_RECOGNITION is checked; on API 28 the list stays
        // empty and nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) permissions += Manifest.permission.ACTIVITY_RECOGNITION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && StepUtil.isReachTimeOfPostNotification(context)) {
            permissions += Manifest.permission.POST_NOTIFICATIONS
        }
        // Only permissions that are not yet granted are asked for, so the dialog does not appear
        // when both are granted.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != android.content.pm.PackageManager.PERMISSION_GRANTED }
        if (missing.isNotEmpty()) permissionLauncher?.launch(missing.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun onPermissionResult(fragment: HealthFragment, result: Map<String, Boolean>) {
            // The result map holds only the permissions that were requested. An unrequested
            // POST_NOTIFICATIONS reads as null, which matches neither true nor false, so no
            // refusal is recorded.
            fragment.lifecycleScope.launch {
                if (result[Manifest.permission.ACTIVITY_RECOGNITION] == true) {
                    fragment.handleAndroidQPermissionChange()
                }
                if (result[Manifest.permission.POST_NOTIFICATIONS] == false) {
                    fragment.recordPostNotificationRefuse()
                }
            }
        }
    }
}
