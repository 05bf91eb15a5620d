/*
 * Fills a shared view model from intent extras, then lets that view model drive the screen.
 * onCreate copies the type, goal and source only when no workout is in progress, binds the
 * service, and subscribes to the page type, the record state and two dialog channels. showPage
 * puts one fragment per UiType into the content view, and the countdown's finish callback starts
 * recording and moves to the main page. launch writes the extras that onCreate reads back.
 */
package com.transsion.module.sport.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.R
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.view.widget.CountDownAnimatorFragment
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel.UiType
import foldadapt.BaseFoldActivity
import kotlinx.coroutines.launch

/**
 * Records a GPS workout: the countdown first, then the live stats page or the map, all bound to
 * LocationUpdateService through the view model.
 */
class SportRunningRecordActivity : BaseFoldActivity() {

    /**
     * Kept in LocalServiceBinder's store, so the record fragments and a reopened activity share it.
     */
    val viewModel: SportRunningRecordActivityViewModel by lazy {
        ViewModelProvider(LocalServiceBinder.viewModelStoreOwner, defaultViewModelProviderFactory)
            .get(SportRunningRecordActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val motionType = intent.getIntExtra(EXTRA_MOTION_TYPE, -1)
        // -1 reopens the workout that runs already; its type comes from the service's record.
        if (motionType != -1 && viewModel.state == -1) {
            viewModel.sportType = motionType
            viewModel.titleLiveData.value = getString(com.transsion.module.sport.utils.SportResUtil.getNameRes(motionType))
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<GoalSettingEntity>(EXTRA_GOAL)?.let { viewModel.goalLiveData.value = it }
            // The source travels as its ordinal. An index with no entry falls back to OTHER, so an
            // extra of 7 gives OTHER, as does a missing extra, which reads as 0.
            viewModel.mSource = Source.entries.getOrElse(intent.getIntExtra(EXTRA_SOURCE, 0)) { Source.OTHER }
        }
        // Runs for new and reopened workouts alike, after the extras above have been copied into
        // the view model.
        viewModel.bindLocationService()

        viewModel.uiType.observe(this) { showPage(it) }
        viewModel.mStateLiveData.observe(this) {
            // 0 is set once the finished record is handled (saved or dropped as too short).
            if (it == 0) finish()
        }
        // Each loop suspends until the next value is received, and it stops when lifecycleScope is
        // cancelled as the activity is destroyed.
        lifecycleScope.launch {
            for (show in viewModel.mShowDistanceDialogEvent) {
                if (show) showShortDistanceDialog()
            }
        }
        lifecycleScope.launch {
            for (enabled in viewModel.mGpsDialogEvent) {
                LogUtil.debug("gps enabled $enabled")
                if (!enabled) {
                    AlertDialog.Builder(this@SportRunningRecordActivity)
                        .setMessage(R.string.sport_need_gps)
                        .setPositiveButton(R.string.sport_i_known, null)
                        .show()
                }
            }
        }
    }

    private fun showPage(type: UiType) {
        val tag = type.name
        // LiveData hands its latest value to each new observer, so after recreation the same type
        // can arrive again. This check keeps the page already shown, and a running countdown is
        // not restarted.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val fragment: Fragment = when (type) {
            UiType.ANIMATOR -> CountDownAnimatorFragment().also {
                it.onFinished = {
                    viewModel.startRecord()
                    viewModel.uiType.value = UiType.MAIN
                }
            }
            UiType.MAIN -> SportRunningRecordFragment()
            UiType.MAP -> SportRunningMapFragment()
        }
        // replace removes whichever page was shown before. commitAllowingStateLoss lets the switch
        // happen even after the state has been saved, for example when the countdown ends in the
        // background.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, tag)
            .commitAllowingStateLoss()
    }

    private fun showShortDistanceDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.sport_dist_not_enough_tips)
            .setNegativeButton(R.string.sport_resume_record, null)
            .setPositiveButton(R.string.sport_end, null)
            .create()
            .also { dialog ->
                dialog.setOnShowListener {
                    // The button exists only once the dialog is shown, which is why this waits for
                    // setOnShowListener. Setting the button's own listener replaces the dialog's
                    // dismiss-on-click, so only StopRecordClickListener acts on it.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        StopRecordClickListener(this).onAction(dialog)
                    }
                }
                dialog.show()
            }
    }

    override fun onBackPressed() {
        // The workout keeps running in the service; going back only leaves the screen.
        if (viewModel.uiType.value == UiType.MAP) {
            // The uiType observer turns this value into the swap back to the stats page.
            viewModel.uiType.value = UiType.MAIN
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    companion object {
        @JvmField
        val defaultIndex = 0
        private const val EXTRA_MOTION_TYPE = "motion_type"
        private const val EXTRA_GOAL = "goal"
        private const val EXTRA_SOURCE = "source"

        /**
         * Intents carry the ordinal, so reordering these entries changes which source an intent
         * maps to. OTHER at index 0 is also the fallback.
         */
        enum class Source { OTHER, ELLA, SPORT_PLAN }

        fun launch(context: Context, motionType: Int, goal: GoalSettingEntity?, source: Source) {
            val intent = Intent(context, SportRunningRecordActivity::class.java)
                .putExtra(EXTRA_MOTION_TYPE, motionType)
                .putExtra(EXTRA_SOURCE, source.ordinal)
            if (goal != null) intent.putExtra(EXTRA_GOAL, goal)
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
