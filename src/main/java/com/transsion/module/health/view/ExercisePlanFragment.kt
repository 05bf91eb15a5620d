/*
 * Shows a weekly exercise-plan card: it reads the whole plan from WholePlanManager, maps it to one
 * of four card states, and for a running plan fills PlanOfWeekAdapter with a Sunday-first
 * seven-day row, each day carrying its own per-day state. onResume calls updatePlanView (after the
 * first layout pass), which calls getPlanState and then exchangeLayout, and exchangeLayout calls
 * animateHeightChange with a target of mBaseHeight + mCardHeight + one offset. Flows collected in
 * the view lifecycle scope either rebuild the row or replay the current selection through
 * dispatchCurrentItemSelected. The state shared across these calls is mLastEndHeight,
 * mIsFirstInit, mIsFirstCreatePlan and mResetHeightFlag.
 */
package com.transsion.module.health.view

import android.animation.ValueAnimator
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.WholePlanEntity
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.global.Contants
import com.transsion.common.health.PlanModifyState
import com.transsion.common.utils.debug
import com.transsion.common.utils.info
import com.transsion.common.utils.setThrottledClickListener
import com.transsion.common.view.BaseSensorFragment

import com.transsion.module.health.R
import com.transsion.module.health.global.WholePlanManager
import com.transsion.module.health.view.adapter.PlanOfWeekAdapter
import com.transsion.spi.sport.ToSportActivitySpi
import athena.AthenaConfig
import databinding.HealthExercisePlanBinding
import dateutil.StringFormatter
import app.device7.CommonUtils
import app.format.WatchDialLayoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.FadeAnimationListener
import model.PlanOfWeekItem
import app.health.core.DispatchTask
import app.text.TextLogHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.ServiceLoader

/**
 * The binding type is the one createBinding inflates, and every view access below goes through it.
 */
class ExercisePlanFragment : BaseSensorFragment<HealthExercisePlanBinding>() {
    /**
     * 上次结束时的高度
     * 第二次onViewCreated时，仍然可以保留上次结束高度信息
     */
    @JvmField
    var mLastEndHeight = 0

    /**
     * Set by a CREATE plan event; the next updatePlanView in the PLANING state zeroes
     * mLastEndHeight, so the card grows from 0, then clears this flag.
     */
    private var mResetHeightFlag = false

    /**
     * 第一次创建布局完成后的标记
     */
    private var mIsLaidOut: Boolean = false

    @JvmField
    var mTopHeight: Int = 0

    /**
     * 布局高度
     */
    @JvmField
    var mPlanFinishHeight: Int = 0

    /**
     * 基础高度
     */
    @JvmField
    var mBaseHeight: Int = 0

    /**
     * Every per-day target height in exchangeLayout is mBaseHeight + mCardHeight + one offset;
     * e.g. base 300, card 200, rest offset 80 gives 580.
     */
    @JvmField
    var mCardHeight: Int = 0

    /**
     * 今天的运动计划未开始时的Offset
     */
    @JvmField
    var mFutureOffset: Int = 0

    /**
     * 显示记录体重时的Offset
     */
    @JvmField
    var mTodayOffset = 0

    /**
     * 显示计划状态时的Offset
     */
    @JvmField
    var mRestOffset: Int = 0

    /**
     * 底部的固定高度
     */
    var mBottomHeight: Int = 0

    /**
     * 运动模式
     */
    private val mSportSpi: ToSportActivitySpi? =
        ServiceLoader.load(ToSportActivitySpi::class.java, ExercisePlanFragment::class.java.classLoader)
            .firstOrNull()

    /**
     * 显示本周模块的Adapter
     */
    private val planOfWeekAdapterLazy = lazy { PlanOfWeekAdapter() }
    /**
     * Backed by a lazy, so the adapter is built on first access and lives on the fragment, not the
     * view, keeping its data and selection across view recreation.
     */
    val planOfWeekAdapter by planOfWeekAdapterLazy

    /**
     * Pattern "E" yields the short weekday name in the default locale, captured when the lazy
     * first runs; buildWeekDays uses it for the day labels.
     */
    private val simpleDateFormatLazy = lazy { SimpleDateFormat("E", Locale.getDefault()) }
    private val simpleDateFormat by simpleDateFormatLazy

    private val mTag = "ExercisePlanFragment"

    /**
     * Decides FIRST_CREATE_PLAN versus SECOND_CREATE_PLAN when no plan exists; it only ever goes
     * from true to false, via the stored DataStore flag or any non-null plan seen by getPlanState.
     */
    private var mIsFirstCreatePlan: Boolean = true
    /**
     * While true, animateHeightChange only records the end height and does not animate; in this
     * class it is cleared only in the FIRST_CREATE_PLAN branch of updatePlanView.
     */
    var mIsFirstInit: Boolean = true
    var mCanAnimate: Boolean = true

    /**
     * On the first resume, a layout listener is registered on show, and its callback marks layout
     * as done and refreshes. Later resumes refresh at once. The CLOUD plan event also calls this
     * method.
     */
    override fun onResume() {
        super.onResume()
        // The CLOUD collector can call this directly, so it returns early when the fragment is not
        // attached, before binding is touched.
        if (!isAdded) return
        if (!mIsLaidOut) {
            binding.show.viewTreeObserver.addOnGlobalLayoutListener(
                ExercisePlanHeightListener(
                    binding,
                    this
                ) {
                    mIsLaidOut = true
                    updatePlanView()
                })
        } else {
            updatePlanView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is read back in onViewCreated, so after recreation the next height animation
        // starts from the last recorded end height.
        outState.putInt("last_end_height", mLastEndHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mLastEndHeight = savedInstanceState.getInt("last_end_height")
        }
        // Screens below 350 dpi get a 15 dp card corner radius, converted to pixels.
        if (resources.displayMetrics.densityDpi < 350) {
            binding.cvExercisePlan.radius = CommonUtils.dpIntToPx(15).toFloat()
            binding.cvExercisePlan.radius = CommonUtils.dpIntToPx(15).toFloat()
        }
        binding.rvWeek.viewTreeObserver.addOnGlobalLayoutListener(
            TodayCardOverlayLayoutListener(
                binding,
                this
            )
        )
        binding.rvWeek.apply {
            // Seven columns put the whole week in one row, and vertical scrolling is turned off so
            // the row stays fixed inside the card.
            layoutManager = (object : GridLayoutManager(
                this@ExercisePlanFragment.context,
                7,
            ) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
            adapter = planOfWeekAdapter
            // dispatchCurrentItemSelected later fetches this same listener and invokes it to
            // replay a selection.
            planOfWeekAdapter.setOnItemClickListener(DispatchTask(this@ExercisePlanFragment, 18, binding))
        }
        binding.layoutSporting.apply {
            // The three shortcuts differ only in the sport mode code passed to startSport (1, 2,
            // 0) and the type string logged; the event is sent only when AthenaConfig.appId is
            // non-null.
            first.setThrottledClickListener({
                mSportSpi?.startSport(requireActivity(), 1)
                val bundle = bundleOf("type" to "jogging")
                BaseLibConfig.logInfo("health_sport_plan_sport_model_cl" + "sendAthenaData:")
                AthenaConfig.appId?.let {
                    TextLogHelper.sendBundleMessage("health_sport_plan_sport_model_cl", it.toInt(), bundle)
                }
            })
            second.setThrottledClickListener({
                mSportSpi?.startSport(requireActivity(), 2)
                val bundle = bundleOf("type" to "riding")
                BaseLibConfig.logInfo("health_sport_plan_sport_model_cl" + "sendAthenaData:")
                AthenaConfig.appId?.let {
                    TextLogHelper.sendBundleMessage("health_sport_plan_sport_model_cl", it.toInt(), bundle)
                }
            })
            third.setThrottledClickListener({
                mSportSpi?.startSport(requireActivity(), 0)
                val bundle = bundleOf("type" to "walking")
                BaseLibConfig.logInfo("health_sport_plan_sport_model_cl" + "sendAthenaData:")
                AthenaConfig.appId?.let {
                    TextLogHelper.sendBundleMessage("health_sport_plan_sport_model_cl", it.toInt(), bundle)
                }
            })
            // Opens the Flutter page for recording another exercise, passing the current time as
            // its date.
            title.setThrottledClickListener({
                val map = HashMap<String, Any>().apply {
                    put("date", System.currentTimeMillis())
                }
                FlutterUtil.openPage(
                    requireContext(), "record_other_exercise", map
                )
            })
        }
        // The same preview page is opened with exerciseStatus 1 here and with 2 from the report
        // layout below.
        binding.llExercisePlan.setThrottledClickListener({
            val map = HashMap<String, Any>().apply {
                put("exerciseStatus", 1)
            }
            FlutterUtil.openPage(
                requireContext(), "exercise_plan_preview", map
            )
        })
        binding.layoutRecordWeight.apply {
            tvRecord.setThrottledClickListener({
                val map = HashMap<String, Any>().apply {
                    put("isShowRecordDialog", true)
                }
                FlutterUtil.openPage(
                    requireContext(), "id_weight", map
                )
            })
        }
        binding.layoutCreateExercisePlan.root.setThrottledClickListener({
            val map = HashMap<String, Any>()
            // getPlanState has side effects: for a non-null plan it clears mIsFirstCreatePlan and
            // persists false. The flag is true only when no plan exists and this is still the
            // first creation.
            map["isNeedFillPersonalInformation"] =
                getPlanState(WholePlanManager.getPlanFromDb()) == PlanState.FIRST_CREATE_PLAN
            FlutterUtil.openPage(
                requireContext(), "create_exercise_plan", map
            )
            val bundle = Bundle()
            BaseLibConfig.logInfo("health_sport_plan_create" + "sendAthenaData:")
            AthenaConfig.appId?.let {
                TextLogHelper.sendBundleMessage("health_sport_plan_create", it.toInt(), bundle)
            }
        })
        binding.layoutExercisePlanReport.root.setThrottledClickListener({
            val map = HashMap<String, Any>().apply {
                put("exerciseStatus", 2)
            }
            FlutterUtil.openPage(
                requireContext(), "exercise_plan_preview", map
            )
        })
        // Whenever the adapter reports a data change, the current selection is replayed so the
        // card below the row matches the new list.
        planOfWeekAdapter.apply {
            listener = object : PlanOfWeekAdapter.OnDataChangedListener {
                override fun onDataChanged() {
                    dispatchCurrentItemSelected(this@ExercisePlanFragment)
                }
            }
        }
        // 关注运动计划的变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads the persisted flag on IO, defaulting to true when absent. It can only clear
            // mIsFirstCreatePlan, and it runs alongside the collectors, so an early getPlanState
            // may still see true.
            launch(Dispatchers.IO) {
                val storedFirstCreate =
                    DataStoreUtil.output(requireContext(), "first_create_plan", true)
                if (!storedFirstCreate) {
                    mIsFirstCreatePlan = false
                }
            }
            launch {
                // Each emission is a pair, and only its second element, the PlanModifyState, picks
                // the branch.
                WholePlanManager.planChangeFlow.collect {
                    info("$mTag,it.first=${it.first}")
                    info("$mTag,it.second=${it.second}")
                    when (it.second) {
                        PlanModifyState.CREATE -> {
                            // Takes effect only at the next updatePlanView that finds the plan in
                            // the PLANING state.
                            mResetHeightFlag = true
                        }

                        PlanModifyState.UPDATE -> {
                            // Marks the selected day (today if nothing is selected) as finished in
                            // place, redraws only that cell, then replays the selection so the
                            // card shows the finished layout.
                            val selectPosition = if (planOfWeekAdapter.hasSelection) {
                                planOfWeekAdapter.getActivePosition()
                            } else {
                                planOfWeekAdapter.getTodayPosition()
                            }

                            val first = planOfWeekAdapter.data
                            if (first.size > 0) {
                                first[selectPosition].updatePlanState(PlanOfWeekAdapter.PlanState.PLAN_FINISH)
                                planOfWeekAdapter.notifyItemChanged(selectPosition)
                                dispatchCurrentItemSelected(this@ExercisePlanFragment)
                            }
                        }

                        PlanModifyState.CLOUD -> {
                            // Reruns the resume path to rebuild the whole card from fresh data.
                            onResume()
                        }

                        PlanModifyState.DELETE -> {
                            planOfWeekAdapter.clearSelection()
                        }

                        else -> {}
                    }
                }
            }
            launch {
                WholePlanManager.recordWeightFlow.collect {
                    // On each emission, when the weight prompt applies, the sporting and status
                    // layouts are hidden and the weight layout is shown. The selection is then
                    // replayed, and the replayed click may switch the layout again.
                    if (isShowRecordWeight()) {
                        binding.layoutSporting.root.isGone = true
                        binding.layoutRecordWeight.root.isVisible = true
                        binding.layoutSportFinishState.root.isGone = true
                        dispatchCurrentItemSelected(this@ExercisePlanFragment)
                    }
                }
            }
            launch {
                // This rebuilds the week when the flag arrives and the shown week has no item
                // marked as today for the current date.
                WholePlanManager.dateChangeFlow.collect { flag ->
                    if (flag) {
                        // Start of today, used to test whether the current row still holds an item
                        // flagged as today for this date.
                        val todayBegin = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }
                        val current = Calendar.getInstance().apply {
                            timeInMillis = System.currentTimeMillis()
                            set(Calendar.MILLISECOND, 0)
                        }
                        // For example, a row built before midnight still flags the previous day,
                        // so this finds no match and the week is rebuilt. The rebuild happens only
                        // when a plan covers the current time.
                        if (planOfWeekAdapter.data.none {
                                it.isToday && StringFormatter.isSameDay(it.time, todayBegin.timeInMillis)
                            }) {
                            val wholePlan =
                                WholePlanManager.getWholePlan(System.currentTimeMillis())
                            wholePlan?.let {
                                planOfWeekAdapter.apply {
                                    setList(buildWeekDays().apply {
                                        assignPlanStates(it, this)
                                    })
                                }
                                dispatchCurrentItemSelected(this@ExercisePlanFragment)
                            }
                        }
                    }
                }
            }
            launch {
                // Only true emissions replay the selection; false ones are ignored.
                WholePlanManager.refreshFlow.collect { needRefresh ->
                    if (needRefresh) {
                        dispatchCurrentItemSelected(this@ExercisePlanFragment)
                    }
                }
            }
        }
    }

    /**
     * Inflated without a parent, so rootView is not used.
     */
    override fun createBinding(inflater: LayoutInflater, rootView: ViewGroup?): HealthExercisePlanBinding {
        return HealthExercisePlanBinding.inflate(inflater)
    }

    /**
     * 从startHeight动画过渡到endHeight，首次初始化或高度不变时跳过
     */
    fun animateHeightChange(startHeight: Int, endHeight: Int, from: String) {
        // The end height is recorded before the early return, so even a skipped call moves
        // mLastEndHeight and the next call starts from it.
        mLastEndHeight = endHeight
        debug("$mTag,$from")
        debug("$mTag,mIsFirstInit=$mIsFirstInit")
        debug("$mTag,startHeight=$startHeight")
        debug("$mTag,endHeight=$endHeight")
        debug("$mTag,mLastEndHeight=$mLastEndHeight")
        if (startHeight == endHeight || mIsFirstInit) {
            debug("$mTag,animationLayout----return")
            return
        }
        // While a plan is running, the animation overshoots the recorded end by a dimension
        // offset; e.g. with an end of 580 and an offset of 16 it runs to 596, while mLastEndHeight
        // stays 580.
        val offset = when (getPlanState(WholePlanManager.getWholePlan(System.currentTimeMillis()))) {
            PlanState.PLANING -> {
                requireContext().resources.getDimension(R.dimen.health_card_margin_top_planing).toInt()
            }

            else -> 0
        }
        // A cubic Bézier with control points (0.2, 0) and (0.1, 1): fast at the start and easing
        // into the end over 500 ms.
        val interpolator = PathInterpolator(0.2f, 0f, 0.1f, 1f)
        ValueAnimator.ofInt(startHeight, endHeight + offset).apply {
            duration = 500
            setInterpolator(interpolator)
            // Each animated value is handed to FadeAnimationListener with this fragment.
            addUpdateListener(FadeAnimationListener(this@ExercisePlanFragment, 2))
        }.start()
    }

    /**
     * True only when no weight entry falls in today's window, the hour is at least 8, and today's
     * cell is the active cell; false in every other case.
     */
    fun isShowRecordWeight(): Boolean {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val todayBegin = calendar.timeInMillis

        // After HOUR_OF_DAY was set to 8 the calendar is in AM, so adding a day and setting the
        // 12-hour HOUR to 0 gives 00:00 of the next day. The queried window therefore runs from
        // 08:00 today to the next midnight.
        calendar.add(Calendar.DATE, 1)
        calendar.set(Calendar.HOUR, 0)
        val tomorrowBegin = calendar.timeInMillis
        val weightEntityList =
            HealthDataBase.getInstance().getWeightDao()
                .getWeightListInRange(todayBegin, tomorrowBegin)
        val weightLog = "$mTag,weightEntityList=$weightEntityList"
        debug(weightLog)

        // Both a null and an empty result count as no weight recorded.
        if (weightEntityList.isNullOrEmpty()) {
            val curCalendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
            }
            val hourLog = "$mTag,curCalendar[Calendar.HOUR]=${curCalendar[Calendar.HOUR_OF_DAY]}"
            debug(hourLog)
            if (curCalendar[Calendar.HOUR_OF_DAY] >= 8 && planOfWeekAdapter.getTodayPosition() == planOfWeekAdapter.getActivePosition()) {
                return true
            }
        }
        return false
    }

    /**
     * For a non-null plan it clears and persists the first-create flag, then classifies the
     * current time against [mStartTime, mEndTime]. For a null plan it chooses FIRST_CREATE_PLAN or
     * SECOND_CREATE_PLAN from mIsFirstCreatePlan.
     */
    fun getPlanState(entity: WholePlanEntity?): PlanState {
        entity?.also {
            mIsFirstCreatePlan = false

            lifecycleScope.launch(Dispatchers.IO) {
                DataStoreUtil.input(
                    requireContext(),
                    "first_create_plan",
                    mIsFirstCreatePlan
                )
            }
            val firstDayTime = it.mStartTime
            val endDayTime = it.mEndTime
            val currentTime = System.currentTimeMillis()
            // Both ends are inclusive: the current time equal to mStartTime or mEndTime counts as
            // PLANING.
            return if (firstDayTime <= currentTime && currentTime <= endDayTime) {
                PlanState.PLANING
            } else if ((System.currentTimeMillis() - endDayTime) >= (15L * 24L * 60L * 60L * 1000L)) {
                PlanState.SECOND_CREATE_PLAN
            } else {
                PlanState.PLAN_FINISH
            }
        } ?: run {
            return if (mIsFirstCreatePlan) {
                PlanState.FIRST_CREATE_PLAN
            } else {
                PlanState.SECOND_CREATE_PLAN
            }
        }
    }

    /**
     * [position]当前的状态
     */
    private fun exchangeLayout(fragment: ExercisePlanFragment, position: Int) {
        // The private helper is called only from updatePlanView with this fragment. The selected
        // day's state picks which of the three lower layouts is visible and which offset sets the
        // target height.
        when (fragment.planOfWeekAdapter.data[position].planState) {
            PlanOfWeekAdapter.PlanState.FUTURE_PLAN -> {
                // Only today's cell shows the sport shortcuts (future offset); any other future
                // day shows the "not started" text with the rest offset.
                val canStartPlan =
                    fragment.planOfWeekAdapter.getTodayPosition() == position
                fragment.binding.layoutSporting.root.isVisible = canStartPlan
                fragment.binding.layoutRecordWeight.root.isGone = true
                fragment.binding.layoutSportFinishState.root.isVisible = !canStartPlan
                if (!canStartPlan) {
                    fragment.binding.layoutSportFinishState.tvPlanState.text =
                        fragment.requireContext()
                            .getString(R.string.health_exercise_plan_not_start)
                }
                animateHeightChange(
                    mLastEndHeight,
                    mBaseHeight + mCardHeight + (if (canStartPlan) mFutureOffset else mRestOffset),
                    "exchangeLayout-PlanOfWeekAdapter.PlanState.FUTURE_PLAN"
                )
            }

            PlanOfWeekAdapter.PlanState.NO_PLAN -> {
                // The weight prompt can appear only on the last cell of the row (index 6 of seven)
                // and only when isShowRecordWeight holds; e.g. base 300, card 200, today offset
                // 120 gives a target of 620.
                if (isShowRecordWeight() && position == fragment.planOfWeekAdapter.data.size - 1) {
                    fragment.binding.layoutSporting.root.isGone = true
                    fragment.binding.layoutRecordWeight.root.isVisible = true
                    fragment.binding.layoutSportFinishState.root.isGone = true
                    animateHeightChange(
                        mLastEndHeight,
                        mBaseHeight + mCardHeight + mTodayOffset,
                        "exchangeLayout-PlanOfWeekAdapter.PlanState.NO_PLAN-1"
                    )
                } else {
                    fragment.binding.layoutSporting.root.isGone = true
                    fragment.binding.layoutRecordWeight.root.isGone = true
                    fragment.binding.layoutSportFinishState.root.isVisible = true
                    fragment.binding.layoutSportFinishState.tvPlanState.text =
                        fragment.requireContext()
                            .getString(R.string.health_suggest_you_rest_today)
                    animateHeightChange(
                        mLastEndHeight,
                        mBaseHeight + mCardHeight + mRestOffset,
                        "exchangeLayout-PlanOfWeekAdapter.PlanState.NO_PLAN-2"
                    )
                }
            }

            // A past day with an unfinished plan always uses the status text with the rest offset.
            PlanOfWeekAdapter.PlanState.PLAN_UNFINISH -> {
                fragment.binding.layoutSporting.root.isGone = true
                fragment.binding.layoutRecordWeight.root.isGone = true
                fragment.binding.layoutSportFinishState.root.isVisible = true
                fragment.binding.layoutSportFinishState.tvPlanState.text =
                    fragment.requireContext()
                        .getString(R.string.health_exercise_plan_unfinish)
                animateHeightChange(
                    mLastEndHeight,
                    mBaseHeight + mCardHeight + mRestOffset,
                    "exchangeLayout-PlanOfWeekAdapter.PlanState.PLAN_UNFINISH"
                )
            }

            PlanOfWeekAdapter.PlanState.PLAN_FINISH -> {
                fragment.binding.layoutSporting.root.isGone = true
                // The same condition is evaluated three times here. When it holds, the weight
                // layout replaces the status layout and the height uses mTodayOffset; otherwise
                // the status layout shows and mRestOffset applies.
                fragment.binding.layoutRecordWeight.root.isVisible =
                    isShowRecordWeight() && position == fragment.planOfWeekAdapter.data.size - 1
                fragment.binding.layoutSportFinishState.root.isGone =
                    isShowRecordWeight() && position == fragment.planOfWeekAdapter.data.size - 1
                fragment.binding.layoutSportFinishState.tvPlanState.text =
                    fragment.requireContext()
                        .getString(if (fragment.planOfWeekAdapter.data[position].isToday) R.string.health_today_exercise_plan_finish else R.string.health_exercise_plan_finish)
                animateHeightChange(
                    mLastEndHeight,
                    mBaseHeight + mCardHeight + (if (isShowRecordWeight() && position == fragment.planOfWeekAdapter.data.size - 1) mTodayOffset else mRestOffset),
                    "exchangeLayout-PlanOfWeekAdapter.PlanOfWeekAdapter.PlanState.PLAN_FINISH"
                )
            }
        }
    }

    /**
     * First sets the week-of-cycle label from the plan covering now, then switches the card by the
     * state of the plan read from the database; the two lookups are separate calls.
     */
    fun updatePlanView() {
        val isShowRecordWeight = isShowRecordWeight()
        val recordWeightLog = "$mTag,isShowRecordWeight=$isShowRecordWeight"
        debug(recordWeightLog)

        WholePlanManager.getWholePlan(System.currentTimeMillis())?.let { entity ->
            val startCalendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                timeInMillis = entity.mStartTime
            }
            // A plan starting on a Sunday is labelled as 2 weeks in total, any other start as 3.
            val isStartCalendarOnSunday = startCalendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
            // 从周日开始的计划共2周，否则共3周
            val totalWeekCount = if (isStartCalendarOnSunday) 2 else 3

            val endCalendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                timeInMillis = entity.mEndTime
            }

            val currentTime = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                timeInMillis = System.currentTimeMillis()
            }
            // The end is moved back one day, so the week comparison below uses the day before
            // mEndTime.
            endCalendar.add(Calendar.DATE, -1)
            // Week 1 when now shares WEEK_OF_YEAR with the start, week 3 only for non-Sunday
            // starts sharing a week with the adjusted end, otherwise 2. E.g. a Wednesday start
            // viewed the following week gives 2 of 3.
            val currentWeek = when {
                currentTime[Calendar.WEEK_OF_YEAR] == startCalendar[Calendar.WEEK_OF_YEAR] -> 1
                !isStartCalendarOnSunday && currentTime[Calendar.WEEK_OF_YEAR] == endCalendar[Calendar.WEEK_OF_YEAR] -> 3
                else -> 2
            }
            // The cycle template receives the current week and the total week count; Arabic gets
            // the Int values, other languages the "%d"-formatted strings.
            val s = getString(R.string.exercise_plan_cycle)
            binding.tvExercisePlanOfWeek.text =
                s.format(
                    if (WatchDialLayoutListener.isLanguage("ar")) currentWeek else "%d".format(
                        currentWeek
                    ),
                    if (WatchDialLayoutListener.isLanguage("ar")) totalWeekCount else "%d".format(
                        totalWeekCount
                    )
                )
        }

        val entity = WholePlanManager.getPlanFromDb()
        binding.run {
            when (getPlanState(entity)) {
                PlanState.PLAN_FINISH -> {
                    layoutCreateExercisePlan.root.isGone = true
                    layoutExercisePlanReport.root.isVisible = true
                    csExecrisePlan.isGone = true
                    // A finished plan hides the week row, shows the report entry, drops any day
                    // selection and animates to mPlanFinishHeight.
                    planOfWeekAdapter.clearSelection()
                    animateHeightChange(
                        mLastEndHeight,
                        mPlanFinishHeight,
                        "exchangeLayout-PlanState.PLAN_FINISH"
                    )
                }

                PlanState.PLANING -> {
                    layoutCreateExercisePlan.root.isGone = true
                    layoutExercisePlanReport.root.isGone = true
                    csExecrisePlan.isVisible = true
                    entity?.also {
                        planOfWeekAdapter.apply {
                            // The row is rebuilt from scratch on every refresh, and each day's
                            // state is reassigned from the plan's daily entries before the
                            // selected or today's cell is laid out.
                            setList(buildWeekDays().apply {
                                assignPlanStates(it, this)
                            })
                        }
                        val selectPosition = if (planOfWeekAdapter.hasSelection) {
                            planOfWeekAdapter.getActivePosition()
                        } else {
                            planOfWeekAdapter.getTodayPosition()
                        }
                        // The zeroed height makes the next animation start from 0 after a plan was
                        // just created.
                        if (mResetHeightFlag) {
                            mLastEndHeight = 0
                        }
                        mResetHeightFlag = false
                        exchangeLayout(this@ExercisePlanFragment, selectPosition)
                    }
                }

                PlanState.FIRST_CREATE_PLAN -> {
                    layoutCreateExercisePlan.root.isVisible = true
                    layoutExercisePlanReport.root.isGone = true
                    csExecrisePlan.isGone = true
                    // This is the only branch that clears mIsFirstInit, and it does not animate
                    // the height.
                    mIsFirstInit = false
                }

                PlanState.SECOND_CREATE_PLAN -> {
                    layoutCreateExercisePlan.root.isVisible = true
                    layoutExercisePlanReport.root.isGone = true
                    csExecrisePlan.isGone = true
                    layoutCreateExercisePlan.title.text =
                        requireContext().getString(R.string.health_create_exercise_plan)

                    // A new layout listener is added on every refresh that reaches this state.
                    show.viewTreeObserver.addOnGlobalLayoutListener(
                        ExercisePlanLayoutListener(
                            binding,
                            this@ExercisePlanFragment
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the seven days of the current Sunday-first week, and records in the adapter which
     * index is today.
     */
    fun buildWeekDays(): ArrayList<PlanOfWeekItem> {
        val mCalendar = Calendar.getInstance()

        val dayList = ArrayList<PlanOfWeekItem>()
        mCalendar.firstDayOfWeek = Calendar.SUNDAY
        // With Sunday as the first day, setting DAY_OF_WEEK to it moves the calendar back to this
        // week's Sunday.
        mCalendar[Calendar.DAY_OF_WEEK] = mCalendar.firstDayOfWeek
        mCalendar[Calendar.HOUR] = 0
        mCalendar[Calendar.MINUTE] = 0
        mCalendar[Calendar.SECOND] = 0
        mCalendar[Calendar.MILLISECOND] = 0
        val currentCalendar = Calendar.getInstance()
        // Today is matched by day of month only, which is unique within seven consecutive days
        // even across a month boundary.
        val currentDay = currentCalendar[Calendar.DAY_OF_MONTH]
        (0 until 7).forEach { index ->
            // 获取日期
            val dayOfMonth = mCalendar[Calendar.DAY_OF_MONTH]
            val time = mCalendar.timeInMillis
            val dayOfWeek: String = simpleDateFormat.format(mCalendar.time)
            dayList.add(
                PlanOfWeekItem(
                    time,
                    dayOfWeek,
                    dayOfMonth.toString(),
                    currentDay == dayOfMonth
                )
            )
            mCalendar.add(Calendar.DAY_OF_MONTH, 1)
            if (currentDay == dayOfMonth) {
                // The adapter's todayPosition is overwritten here, so getTodayPosition follows the
                // most recently built row.
                planOfWeekAdapter.todayPosition = index
            }
        }
        return dayList
    }

    /**
     * Card-level states returned by getPlanState, separate from the per-day
     * PlanOfWeekAdapter.PlanState values.
     */
    enum class PlanState {
        FIRST_CREATE_PLAN,
        PLANING,
        PLAN_FINISH,
        SECOND_CREATE_PLAN
    }

    companion object {
        /**
         * Each day takes the state of the daily entry on the same day; a day with no entry, or a
         * plan with a null day list, gets NO_PLAN.
         */
        private fun assignPlanStates(
            entity: WholePlanEntity,
            list: ArrayList<PlanOfWeekItem>
        ) {
            for (item in list) {
                val dailyPlanEntity = entity.mPlanDayList?.find { daily ->
                    StringFormatter.isSameDay(item.time, daily.date)
                }
                if (dailyPlanEntity != null) {
                    assignPlanState(dailyPlanEntity, item)
                } else {
                    item.updatePlanState(PlanOfWeekAdapter.PlanState.NO_PLAN)
                }
            }
        }

        private fun assignPlanState(dailyPlanEntity: DailyPlanEntity, item: PlanOfWeekItem) {
            // A day whose date is not after now is finished if complete, unfinished if it is a
            // past day, and still FUTURE_PLAN if it is today, so today's sport shortcuts remain; a
            // later date is FUTURE_PLAN.
            val state = if (dailyPlanEntity.date <= System.currentTimeMillis()) {
                if (dailyPlanEntity.isComplete) {
                    PlanOfWeekAdapter.PlanState.PLAN_FINISH
                } else {
                    if (!item.isToday) {
                        PlanOfWeekAdapter.PlanState.PLAN_UNFINISH
                    } else {
                        PlanOfWeekAdapter.PlanState.FUTURE_PLAN
                    }
                }
            } else {
                PlanOfWeekAdapter.PlanState.FUTURE_PLAN
            }
            item.updatePlanState(state)
        }

        /**
         * 根据数据设置卡片状态
         */
        fun dispatchCurrentItemSelected(fragment: ExercisePlanFragment) {
            // An empty row means nothing to select yet.
            if (fragment.planOfWeekAdapter.data.isEmpty()) {
                return
            }
            val selectPosition = if (fragment.planOfWeekAdapter.hasSelection) {
                fragment.planOfWeekAdapter.getActivePosition()
            } else {
                fragment.planOfWeekAdapter.getTodayPosition()
            }
            // The child at the same index as the adapter position is used as the clicked view; if
            // it is not laid out yet (null), nothing is replayed.
            val view = fragment.binding.rvWeek.getChildAt(selectPosition)
            if (view != null) {
                // Replays the selection by invoking the adapter's own click listener with the
                // selected position.
                fragment.planOfWeekAdapter.getOnItemClickListener()?.onItemClick(
                    fragment.planOfWeekAdapter,
                    view,
                    selectPosition
                )
            }
        }
    }
}
