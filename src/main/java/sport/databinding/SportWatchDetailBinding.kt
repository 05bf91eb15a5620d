/*
 * Binds a SportWatchDetailViewModel's LiveData texts onto the watch-detail layout and decides
 * whether the large value shows distance or calories. The constructor maps 20 views, and the init
 * block clears their tags and calls invalidateAll. After that, onFieldChange and setState OR dirty
 * bits into flags, and executeBindings takes and clears them under the same lock. It then rewrites
 * only the views whose mask matches. Bits 0–10 are LiveData slots, 2048 is the model and 4096 is a
 * full rebind; executeBindings adds derived bits above these in its local copy to carry the
 * distance-or-calories choice.
 */
package sport.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.binding.TextViewUtil
import com.transsion.common.view.adapter.BindAdapter
import com.transsion.module.sport.R
import com.transsion.module.sport.viewmodel.SportWatchDetailViewModel

/**
 * Indices 2–10 of the mapped array are the views the superclass stores, index 0 is the root and
 * index 1 is the flow.
 */
class SportWatchDetailBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    fixed: Array<Any?>,
) : WatchHomeSecondDataBinding(
    component,
    root,
    fixed[10] as TextView,
    fixed[6] as TextView,
    fixed[7] as TextView,
    fixed[3] as TextView,
    fixed[5] as TextView,
    fixed[8] as TextView,
    fixed[2] as TextView,
    fixed[9] as TextView,
    fixed[4] as TextView,
) {
    /**
     * Dirty bits, read and written only under synchronized(this); -1 (every bit set) lasts only
     * until init's invalidateAll replaces it with 4096.
     */
    var flags: Long = -1
    val flow: Flow = fixed[1] as Flow

    /**
     * mapBindings fills a 20-slot array: slots 0–10 come from the layout's binding tags and slots
     * 11–19 come through sViewsWithIds.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 20, null, sViewsWithIds),
    )

    /**
     * Clears the tags left on the mapped views, attaches this binding to the root under the
     * dataBinding id, then schedules the first full pass.
     */
    init {
        val avgHeartRow = fixed[18] as LinearLayout?
        val caloriesRow = fixed[13] as LinearLayout?
        val durationRow = fixed[11] as LinearLayout?
        val maxBpmRow = fixed[14] as LinearLayout?
        val stepsRow = fixed[16] as LinearLayout?
        val avgHeartLabel = fixed[19] as TextView?
        val durationLabel = fixed[12] as TextView?
        val heartRateLabel = fixed[15] as TextView?
        val stepLabel = fixed[17] as TextView?
        (fixed[0] as ConstraintLayout).tag = null
        flow.tag = null
        heartRateView.tag = null
        caloriesOrDistanceView.tag = null
        caloriesOrDistanceLabelView.tag = null
        mergedValueView.tag = null
        validTimeView.tag = null
        titleView.tag = null
        recentSportView.tag = null
        stepsView.tag = null
        startTimeView.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Flags are swapped to 0 under the lock, so a change that arrives during the pass is kept for
     * the next one; every read and write below tests the local copy.
     */
    public override fun executeBindings() {
        var value = 0L
        synchronized(this) {
            value = flags
            flags = 0L
        }
        val model = mState
        var showDistance = false
        var validTime: String? = null
        var maxHeartRate: String? = null
        var recentSport: String? = null
        var steps: String? = null
        var avgHeartRate: String? = null
        var mergedUnit: String? = null
        var caloriesOrDistanceUnit: String? = null
        var caloriesOrDistanceLabel: String? = null
        var mergedValue: String? = null
        var startTime: String? = null

        // 0x1fff covers bits 0–12, so any stored dirty bit leads into the LiveData reads.
        if (value and 0x1fffL != 0L) {
            // 0x1b41 (bits 0, 6, 8, 9, 11, 12) is every output that depends on isDistanceSport.
            if (value and 0x1b41L != 0L) {
                val distanceMainLive = model?.isDistanceSport
                updateLiveDataRegistration(0, distanceMainLive)

                // safeUnbox turns a null model or unset value into false, so that case counts as
                // not a distance sport.
                val truth = ViewDataBinding.safeUnbox(distanceMainLive?.value)
                if (value and 0x1a01L != 0L) {
                    // 65536 (distance) or 32768 (calories) records which LiveData feeds the large
                    // value; only 65536 is tested, at the merged read below.
                    value = value or (if (truth) 65536L else 32768L)
                }
                if (value and 0x1941L != 0L) {
                    value = value or (if (truth) 262144L else 131072L)
                }
                if (value and 0x1941L != 0L) {
                    // The row shows the opposite of the large value. For a distance sport it shows
                    // calories in kcal, otherwise distance in km.
                    showDistance = !truth
                    caloriesOrDistanceUnit = caloriesOrDistanceView.resources.getString(
                        if (truth)
                            R.string.common_kcal
                        else
                            R.string.sport_unit_km
                    )
                    // Marks whether the distance or the calories value is read below
                    value = value or (if (showDistance) 0x4000L else 0x2000L)
                }
                if (value and 0x1a01L != 0L) {
                    mergedUnit =
                        mergedValueView.resources.getString(
                            if (truth)
                                R.string.sport_unit_km
                            else
                                R.string.common_kcal
                        )
                }
            }
            // Each read re-registers its LiveData under a fixed slot, so a later change reaches
            // onFieldChange with that number; each mask is the slot's bit plus 0x1800, so a new
            // model or full rebind re-reads it.
            if (value and 0x1802L != 0L) {
                val maxHeartRateLive = model?.heartRateSummary
                updateLiveDataRegistration(1, maxHeartRateLive)
                maxHeartRate = maxHeartRateLive?.value as String?
            }
            if (value and 0x1804L != 0L) {
                val recentSportLive = model?.recentSportText
                updateLiveDataRegistration(2, recentSportLive)
                recentSport = recentSportLive?.value
            }
            if (value and 0x1808L != 0L) {
                val startTimeLive = model?.startTimeText
                updateLiveDataRegistration(3, startTimeLive)
                startTime = startTimeLive?.value
            }
            if (value and 0x1810L != 0L) {
                val stepLive = model?.stepsText
                updateLiveDataRegistration(4, stepLive)
                steps = stepLive?.value
            }
            if (value and 0x1820L != 0L) {
                val labelLive = model?.caloriesOrDistanceLabel
                updateLiveDataRegistration(5, labelLive)
                caloriesOrDistanceLabel = labelLive?.value as String?
            }
            if (value and 0x1880L != 0L) {
                val avgHeartRateLive = model?.heartRateText
                updateLiveDataRegistration(7, avgHeartRateLive)
                avgHeartRate = avgHeartRateLive?.value
            }
            if (value and 0x1a01L != 0L) {
                // The large value is the distance of a distance sport (bit 65536 set above) and
                // the calories of any other, as its unit says.
                val mergedLive = if (value and 65536L != 0L) model?.distanceText else model?.caloriesText
                // Slot 9 holds whichever of distanceText or caloriesText was chosen, and a change
                // to it sets bit 512, which 0x1a01 contains.
                updateLiveDataRegistration(9, mergedLive)
                mergedValue = mergedLive?.value
            }
            if (value and 0x1c00L != 0L) {
                val validTimeLive = model?.validTimeText
                updateLiveDataRegistration(10, validTimeLive)
                validTime = validTimeLive?.value
            }
        }
        var textStyle = 0
        var unitStyle = 0
        // 0x1dd3 is exactly the union of the masks of the heart-rate, row, valid-time, title and
        // steps writes, so these styles are never 0 when one of those views is written.
        if (value and 0x1dd3L != 0L) {
            textStyle = R.style.text_78_din_medium_black
            unitStyle = R.style.text_30_regular_999
        }
        val mergedDirty = value and 0x1a01L
        var largeTextStyle = 0
        var largeUnitStyle = 0
        // Only the large merged value uses the large styles.
        if (mergedDirty != 0L) {
            largeTextStyle = R.style.text_159_black_din_regular
            largeUnitStyle = R.style.text_45_regular_999
        }
        var calories: String? = null
        // The row's calories and distance reads test the derived bits 0x2000 and 0x4000, which are
        // set only when 0x1941 is dirty, so at most one of slots 6 and 8 is registered in a pass.
        if (value and 0x2000L != 0L) {
            val caloriesLive = model?.caloriesText
            updateLiveDataRegistration(6, caloriesLive)
            calories = caloriesLive?.value
        }
        var caloriesOrDistance: String? = null
        if (value and 0x4000L != 0L) {
            val distanceLive = model?.distanceText
            updateLiveDataRegistration(8, distanceLive)
            caloriesOrDistance = distanceLive?.value
        }
        // 0x1941 is bits 0, 6, 8, 11, 12. Example: isDistanceSport true gives showDistance false,
        // so the row takes the calories value read above, with kcal as its unit.
        val caloriesOrDistanceDirty = value and 0x1941L
        if (caloriesOrDistanceDirty != 0L) {
            if (!showDistance) {
                caloriesOrDistance = calories
            }
        } else {
            caloriesOrDistance = null
        }
        // Only a full rebind (4096) sets the gap; a 1080 px wide screen gives 108 px.
        if (value and 0x1000L != 0L) {
            // Gap between the flow items is a tenth of the screen width
            flow.setHorizontalGap((flow.context.resources.displayMetrics.widthPixels * 0.1).toInt())
        }
        if (value and 0x1880L != 0L) {
            BindAdapter.setStyledText(
                heartRateView, avgHeartRate, heartRateView.resources.getString(R.string.sport_bpm),
                textStyle, unitStyle, 0
            )
        }
        if (caloriesOrDistanceDirty != 0L) {
            BindAdapter.setStyledText(
                caloriesOrDistanceView, caloriesOrDistance, caloriesOrDistanceUnit,
                textStyle, unitStyle, 0
            )
        }
        if (value and 0x1820L != 0L) {
            TextViewUtil.setTextIfChanged(caloriesOrDistanceLabelView, caloriesOrDistanceLabel)
        }
        if (mergedDirty != 0L) {
            BindAdapter.setStyledText(
                mergedValueView, mergedValue, mergedUnit, largeTextStyle, largeUnitStyle, 0
            )
        }
        if (value and 0x1c00L != 0L) {
            // Valid time is drawn with an empty unit.
            BindAdapter.setStyledText(validTimeView, validTime, "", textStyle, unitStyle, 0)
        }
        if (value and 0x1802L != 0L) {
            // titleView shows heartRateSummary with the bpm unit.
            BindAdapter.setStyledText(
                titleView, maxHeartRate, titleView.resources.getString(R.string.sport_bpm),
                textStyle, unitStyle, 0
            )
        }
        if (value and 0x1804L != 0L) {
            TextViewUtil.setTextIfChanged(recentSportView, recentSport)
        }
        if (value and 0x1810L != 0L) {
            BindAdapter.setStyledText(
                stepsView, steps, stepsView.resources.getString(R.string.sport_step_unit),
                textStyle, unitStyle, 0
            )
        }
        if (value and 0x1808L != 0L) {
            TextViewUtil.setTextIfChanged(startTimeView, startTime)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return flags != 0L
        }
    }

    /**
     * 4096 is in every mask, so one pass rewrites all views and sets the flow gap; the pending
     * bits are replaced, not ORed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            flags = 4096
        }
        requestRebind()
    }

    /**
     * Slot n sets dirty bit 1 shl n (slot 3 gives 8). Only a change reported with id 0 counts, and
     * returning true makes the caller request a rebind.
     */
    public override fun onFieldChange(
    number: Int,
    `object`: Any?,
    adjustment: Int,
  ): Boolean {
        when (number) {
            0 -> {
                val distanceMainLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 1 }
                    return true
                }
                return false
            }

            1 -> {
                val maxHeartRateLive = `object` as LiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 2 }
                    return true
                }
                return false
            }

            2 -> {
                val recentSportLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 4 }
                    return true
                }
                return false
            }

            3 -> {
                val startTimeLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 8 }
                    return true
                }
                return false
            }

            4 -> {
                val stepLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 16 }
                    return true
                }
                return false
            }

            5 -> {
                val labelLive = `object` as LiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 32 }
                    return true
                }
                return false
            }

            6 -> {
                val caloriesLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 64 }
                    return true
                }
                return false
            }

            7 -> {
                val avgHeartRateLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 128 }
                    return true
                }
                return false
            }

            8 -> {
                val distanceLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 256 }
                    return true
                }
                return false
            }

            9 -> {
                val mergedLive = `object` as LiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 512 }
                    return true
                }
                return false
            }

            10 -> {
                val validTimeLive = `object` as MutableLiveData<*>?
                if (adjustment == 0) {
                    synchronized(this) { this.flags = flags or 1024 }
                    return true
                }
                return false
            }
        }
        // Unknown slot numbers mark nothing and return false.
        return false
    }

    override fun setVariable(
        remainder: Int,
        value: Any?,
    ): Boolean {
        // Only variable id 34, the same id setState notifies, is accepted; any other returns false
        // to report that it was not set.
        if (34 == remainder) {
            setState(value as SportWatchDetailViewModel?)
            return true
        }
        return false
    }

    /**
     * Bit 2048 is in every read mask, so a new model, or null, makes the next pass re-read and
     * re-register every LiveData.
     */
    override fun setState(state: SportWatchDetailViewModel?) {
        mState = state
        synchronized(this) { flags = flags or 2048 }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Maps layout ids of views with no bound expression to array slots 11–19, after the tagged
     * slots 0–10.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.ll_duration, 11)
            put(R.id.tv_duration_text, 12)
            put(R.id.ll_cal, 13)
            put(R.id.ll_max_bpm, 14)
            put(R.id.tv_heart_text, 15)
            put(R.id.ll_steps, 16)
            put(R.id.tv_step_text, 17)
            put(R.id.ll_avg_heart, 18)
            put(R.id.tv_avg_heart_text, 19)
        }
    }
}
