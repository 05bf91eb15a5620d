/*
 * Binds six LiveData texts of a SportWatchDetailViewModel onto a compact watch-detail layout,
 * where calories is always the large value. Construction maps 13 views, clears their tags and
 * calls invalidateAll. After that, onFieldChange and setState OR bits into flags, and
 * executeBindings takes and clears them under the same lock, rewriting only views whose mask
 * matches. Bits 0–5 are LiveData slots, 64 is the model and 128 is a full rebind.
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
 * Indices 2–7 of the mapped array are the views the superclass stores, index 0 is the root and
 * index 1 is the flow.
 */
class SportWatchDetailCompactBinding private constructor(
    binding: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : WatchHomeDataBinding(
    binding,
    view,
    bindings[6] as TextView,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[7] as TextView,
    bindings[2] as TextView,
    bindings[4] as TextView
) {
    /**
     * Dirty bits, guarded by synchronized(this); -1 lasts only until init's invalidateAll sets
     * 128.
     */
    var flags: Long = -1
    val flow: Flow = bindings[1] as Flow

    /**
     * mapBindings fills 13 slots: slots 0–7 come from binding tags and slots 8–12 come through
     * sViewsWithIds.
     */
    constructor(view: View, state: DataBindingComponent?) : this(
        state, view, ViewDataBinding.mapBindings(state, view, 13, null, sViewsWithIds)
    )

    /**
     * Clears the tags on the mapped views, attaches this binding to the root under the dataBinding
     * id, then schedules a full pass.
     */
    init {
        val avgHeartRow = bindings[10] as LinearLayout?
        val durationRow = bindings[8] as LinearLayout?
        val maxBpmRow = bindings[12] as LinearLayout?
        val avgLabel = bindings[11] as TextView?
        val timeLabel = bindings[9] as TextView?
        val rootView = bindings[0] as ConstraintLayout
        rootView.tag = null
        flow.tag = null
        heartRateView.tag = null
        caloriesView.tag = null
        validTimeView.tag = null
        titleView.tag = null
        recentSportView.tag = null
        startTimeView.tag = null
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Flags are swapped to 0 under the lock, so changes arriving during this pass stay pending for
     * the next one.
     */
    public override fun executeBindings() {
        var value = 0L
        synchronized(this) {
            value = flags
            flags = 0L
        }
        val type = mState
        var maxHeartRate: String? = null
        var recentSport: String? = null
        var avgHeartRate: String? = null
        var calories: String? = null
        var validTime: String? = null
        var startTime: String? = null
        // 0xff covers bits 0–7. Each slot's mask is its own bit plus 0xc0, so a new model or full
        // rebind re-reads every LiveData; for example, 0xc2 is calories.
        if (value and 0xffL != 0L) {
            if (value and 0xc1L != 0L) {
                val maxHeartRateLive = type?.heartRateSummary
                // Registering under a slot number makes a later change to that LiveData reach
                // onFieldChange with the same number.
                updateLiveDataRegistration(0, maxHeartRateLive)
                maxHeartRate = maxHeartRateLive?.value as String?
            }
            if (value and 0xc2L != 0L) {
                val caloriesLive = type?.caloriesText
                updateLiveDataRegistration(1, caloriesLive)
                calories = caloriesLive?.value
            }
            if (value and 0xc4L != 0L) {
                val recentSportLive = type?.recentSportText
                updateLiveDataRegistration(2, recentSportLive)
                recentSport = recentSportLive?.value
            }
            if (value and 0xc8L != 0L) {
                val avgHeartRateLive = type?.heartRateText
                updateLiveDataRegistration(3, avgHeartRateLive)
                avgHeartRate = avgHeartRateLive?.value
            }
            if (value and 0xd0L != 0L) {
                val startTimeLive = type?.startTimeText
                updateLiveDataRegistration(4, startTimeLive)
                startTime = startTimeLive?.value
            }
            if (value and 0xe0L != 0L) {
                val validTimeLive = type?.validTimeText
                updateLiveDataRegistration(5, validTimeLive)
                validTime = validTimeLive?.value
            }
        }
        var textStyle = 0
        var unitStyle = 0
        // 0xe9 is exactly the union of the heart-rate, valid-time and title masks, the views drawn
        // with these styles, so those styles are set whenever one of those views is written.
        if (value and 0xe9L != 0L) {
            textStyle = R.style.text_78_din_medium_black
            unitStyle = R.style.text_30_regular_999
        }
        val caloriesDirty = value and 0xc2L
        var largeTextStyle = 0
        var largeUnitStyle = 0
        // Calories is the only value drawn with the large styles, always with the kcal unit.
        if (caloriesDirty != 0L) {
            largeTextStyle = R.style.text_159_black_din_regular
            largeUnitStyle = R.style.text_45_regular_999
        }
        // Only a full rebind (128) sets the gap; a 720 px wide screen gives 72 px.
        if (value and 0x80L != 0L) {
            // Gap between the flow items is a tenth of the screen width
            flow.setHorizontalGap((flow.context.resources.displayMetrics.widthPixels * 0.1).toInt())
        }
        if (value and 0xc8L != 0L) {
            BindAdapter.setStyledText(
                heartRateView, avgHeartRate, heartRateView.resources.getString(R.string.sport_bpm),
                textStyle, unitStyle, 0
            )
        }
        if (caloriesDirty != 0L) {
            BindAdapter.setStyledText(
                caloriesView, calories, caloriesView.resources.getString(R.string.common_kcal),
                largeTextStyle, largeUnitStyle, 0
            )
        }
        if (value and 0xe0L != 0L) {
            // Valid time is drawn with an empty unit.
            BindAdapter.setStyledText(validTimeView, validTime, "", textStyle, unitStyle, 0)
        }
        if (value and 0xc1L != 0L) {
            // titleView shows heartRateSummary with the bpm unit.
            BindAdapter.setStyledText(
                titleView, maxHeartRate, titleView.resources.getString(R.string.sport_bpm),
                textStyle, unitStyle, 0
            )
        }
        if (value and 0xc4L != 0L) {
            TextViewUtil.setTextIfChanged(recentSportView, recentSport)
        }
        if (value and 0xd0L != 0L) {
            TextViewUtil.setTextIfChanged(startTimeView, startTime)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return flags != 0L
        }
    }

    /**
     * 128 is in every mask, so one pass rewrites all views and sets the gap; pending bits are
     * replaced, not ORed.
     */
    override fun invalidateAll() {
        synchronized(this) { flags = 128 }
        requestRebind()
    }

    /**
     * Slot n sets dirty bit 1 shl n (slot 5 gives 32). Only a change reported with id 0 counts,
     * and true makes the caller request a rebind.
     */
    public override fun onFieldChange(
    which: Int,
    value: Any?,
    size: Int,
  ): Boolean {
        when (which) {
            0 -> {
                val maxHeartRateLive = value as LiveData<*>?
                if (size == 0) {
                    synchronized(this) { this.flags = flags or 1 }
                    return true
                }
                return false
            }

            1 -> {
                val caloriesLive = value as MutableLiveData<*>?
                if (size == 0) {
                    synchronized(this) { this.flags = flags or 2 }
                    return true
                }
                return false
            }

            2 -> {
                val recentSportLive = value as MutableLiveData<*>?
                if (size == 0) {
                    synchronized(this) { this.flags = flags or 4 }
                    return true
                }
                return false
            }

            3 -> {
                val avgHeartRateLive = value as MutableLiveData<*>?
                if (size == 0) {
                    synchronized(this) { this.flags = flags or 8 }
                    return true
                }
                return false
            }

            4 -> {
                val startTimeLive = value as MutableLiveData<*>?
                if (size == 0) {
                    synchronized(this) { this.flags = flags or 16 }
                    return true
                }
                return false
            }

            5 -> {
                val validTimeLive = value as MutableLiveData<*>?
                if (size == 0) {
                    synchronized(this) { this.flags = flags or 32 }
                    return true
                }
                return false
            }
        }
        // Unknown slot numbers mark nothing.
        return false
    }

    /**
     * Only variable id 34, the id setState notifies, is accepted; any other returns false.
     */
    override fun setVariable(luder: Int, source: Any?): Boolean {
        if (34 == luder) {
            setState(source as SportWatchDetailViewModel?)
            return true
        }
        return false
    }

    /**
     * Bit 64 is in every read mask, so the next pass re-reads and re-registers all six LiveData
     * from the new model, or clears them for null.
     */
    override fun setState(state: SportWatchDetailViewModel?) {
        mState = state
        synchronized(this) { flags = flags or 64 }
        notifyPropertyChanged(34)
        requestRebind()
    }

    /**
     * Maps layout ids of views with no bound expression to array slots 8–12.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.ll_duration, 8)
            put(R.id.tv_time_text, 9)
            put(R.id.ll_avg_heart, 10)
            put(R.id.tv_avg_text, 11)
            put(R.id.ll_max_bpm, 12)
        }
    }
}
