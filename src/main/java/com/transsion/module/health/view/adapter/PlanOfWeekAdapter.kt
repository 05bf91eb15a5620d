/*
 * Binds the seven day cells of a week plan strip and animates the color of the chosen or pressed
 * day. The convert method picks each cell's look from shared positions: the highlighted cell is
 * todayPosition when range mode is off and selectedPosition when it is on, and pressedPosition
 * marks a tapped cell that is not highlighted. Callers change these fields and rebind the items.
 * setList tells the listener after new data is stored, and clearSelection resets every position
 * and empties the list.
 */
package com.transsion.module.health.view.adapter

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.animation2.AnimationUpdateHandler
import app.device7.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.module.health.R
import model.PlanOfWeekItem
import health.ui.MaskRevealListener
import health.ui.SeekbarValueListener

class PlanOfWeekAdapter : BaseQuickAdapter<PlanOfWeekItem, BaseViewHolder>(
    R.layout.health_item_plan_of_week,
    null
) {
    /**
     * Decides which of the state icon and the planning marker convert shows for a day.
     */
    enum class PlanState {
        NO_PLAN,
        PLAN_FINISH,
        PLAN_UNFINISH,
        FUTURE_PLAN
    }
    // 点击的位置
    var pressedPosition = -1
    // 选中的位置
    var selectedPosition = -1
    // Whether a day other than the default one was chosen.
    val hasSelection: Boolean
        get() = selectedPosition != -1
    //当前日期的位置
    @JvmField
    var todayPosition = -1
    // 是否是收缩状态：一周
    var isRangeMode = false

    /**
     * Called after each setList, once the new list is stored.
     */
    var listener: OnDataChangedListener? = null

    // ========== 1. 数据设置回调 ==========
    interface OnDataChangedListener {
        fun onDataChanged()
    }

    /**
     * Default colors are applied first from isToday, then the plan state views, then the selection
     * branch overrides colors, so a recycled cell never keeps another day's look.
     */
    override fun convert(holder: BaseViewHolder, item: PlanOfWeekItem) {
        val tvWeek: TextView = holder.getView(R.id.tv_week)
        val tvDate: TextView = holder.getView(R.id.tv_date)
        val cv: CardView = holder.getView(R.id.cv)
        val ivState: ImageView = holder.getView(R.id.iv_state)
        val viewPlaning: View = holder.getView(R.id.view_planing)

        // 设置默认的颜色
        tvWeek.setTextColor(
            context.resources.getColor(
                if (item.isToday) R.color.white else R.color.text_black_65
            )
        )
        tvDate.setTextColor(context.resources.getColor(
            if (item.isToday) R.color.primary_F80 else R.color.text_black_65
        ))
        tvDate.setBackgroundResource(if (item.isToday) R.drawable.shape_dot_ffecd8 else 0)
        tvWeek.text = item.week
        tvDate.text = item.date

        // 适配
        if (context.resources.displayMetrics.densityDpi < 350) {
            // Only screens below 350 dpi get the 18dp corner radius; others keep the layout's
            // value.
            cv.radius = CommonUtils.dpIntToPx(18).toFloat()
        }

        // NO_PLAN hides both views, finished and unfinished plans show their icon, and a future
        // plan shows only the planning marker.
        when (item.planState) {
            PlanState.NO_PLAN -> {
                // 未制定计划
                viewPlaning.visibility = View.GONE
                ivState.visibility = View.GONE
            }
            PlanState.PLAN_FINISH -> {
                // 已完成
                ivState.setImageResource(R.mipmap.health_plan_finish)
                ivState.visibility = View.VISIBLE
                viewPlaning.visibility = View.GONE
            }
            PlanState.PLAN_UNFINISH -> {
                // 未完成
                ivState.setImageResource(R.mipmap.health_plan_unfinish)
                ivState.visibility = View.VISIBLE
                viewPlaning.visibility = View.GONE
            }
            PlanState.FUTURE_PLAN -> {
                // 未开启的计划
                viewPlaning.visibility = View.VISIBLE
                ivState.visibility = View.GONE
            }
        }

        // 有点击事件的动画效果
        when {
            (todayPosition == holder.layoutPosition && !isRangeMode) || (selectedPosition == holder.layoutPosition && isRangeMode) -> {
                tvWeek.setTextColor(context.resources.getColor(R.color.white))
                if (item.isToday) {
                    // 选中日期暖色日
                    tvDate.setTextColor(context.resources.getColor(R.color.primary_F80))
                    tvDate.setBackgroundResource(R.drawable.shape_dot_ffecd8)
                    // Today keeps its light dot and animates the dot as selected.
                    animateDotColor(tvWeek, tvDate, true)
                } else {
                    tvDate.setTextColor(context.resources.getColor(R.color.white))
                    tvDate.setBackgroundResource(0)
                    animateTextColor(tvWeek, tvDate, true)
                }
            }
            // Reached only when the pressed cell is not the highlighted one, so it animates
            // towards the unselected colors.
            pressedPosition == holder.layoutPosition -> {
                if (item.isToday) {
                    tvDate.setBackgroundResource(R.drawable.shape_dot_ff8408)
                    animateDotColor(tvWeek, tvDate, false)
                } else {
                    animateTextColor(tvWeek, tvDate, false)
                }
            }
            else -> {
                // 默认深黑灰色
                tvWeek.setTextColor(context.resources.getColor(R.color.text_black_65))
                if (item.isToday) {
                    tvDate.setTextColor(context.resources.getColor(R.color.white))
                    tvDate.setBackgroundResource(R.drawable.shape_dot_ff8408)
                } else {
                    tvDate.setTextColor(context.resources.getColor(R.color.text_black_65))
                    tvDate.setBackgroundResource(0)
                }
            }
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        val view = parent.getItemView(layoutResId)
        // 7个 父布局宽度减去20dp
        view.layoutParams.width = (parent.measuredWidth - CommonUtils.dpIntToPx(20)) / 7
        return createBaseViewHolder(view)
    }

    override fun setList(list: Collection<PlanOfWeekItem>?) {
        super.setList(list)
        // Called after super, so the listener sees the new data.
        listener?.onDataChanged()
    }

    /**
     * 获取开启的锚点
     */
    fun getActivePosition(): Int {
        // Returns -1 when neither a selection nor today is set.
        return if (selectedPosition == -1) todayPosition else selectedPosition
    }

    /**
     * 获取今天的位置
     */
    fun getTodayPosition(): Int {
        // Falls back to the first cell when today's position is unknown.
        return if (todayPosition == -1) 0 else todayPosition
    }

    /**
     * 文本颜色动画
     * @param isSelected 是否选中
     */
    fun animateTextColor(tvTime: TextView, tvDate:TextView, isSelected: Boolean) {
        // No animation when the pressed cell is already the selected one, or when both are -1; the
        // colors set in convert stay as they are.
        if (pressedPosition == selectedPosition) return
        val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 0f)
        // Moves the color from text_black_65 to white over 300 ms when selected, otherwise from
        // text_919 to text_black_65; the update handler receives both text views.
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            context.resources.getColor(if (isSelected) R.color.text_black_65 else
                R.color.text_919),
            context.resources.getColor(if (isSelected) R.color.white else R.color.text_black_65)).apply {
            this.interpolator = interpolator
            this.duration = 300
            addUpdateListener(
                AnimationUpdateHandler(
                    tvTime,
                    1,
                    tvDate
                )
            )
            start()
        }
    }

    /**
     * 圆点动画
     * @param isSelected 是否选中
     */
    fun animateDotColor(tvTime: TextView, tvDate:TextView, isSelected: Boolean) {
        if (pressedPosition == selectedPosition) return
        val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 0f)
        // 第一个动画：文本颜色变化
        val textColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            context.resources.getColor(if (isSelected) R.color.text_919 else R.color.text_919),
            context.resources.getColor(if (isSelected) R.color.white else R.color.text_black_65)
        ).apply {
            this.duration = 300
            this.interpolator = interpolator
            addUpdateListener(
                MaskRevealListener(
                tvTime,
            0
            ))
        }

        // 第二个动画：背景颜色变化
        val dotBgColorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            context.resources.getColor(if (isSelected) R.color.text_919 else R.color.primary_F80),
            context.resources.getColor(if (isSelected) R.color.primary_F80 else R.color.white)
        ).apply {
            this.duration = 300
            this.interpolator = interpolator
            addUpdateListener(SeekbarValueListener(
                tvDate,
                0
            ))
        }

        // 创建AnimatorSet并同时执行
        val animatorSet = AnimatorSet()
        // Both animators have the same duration and interpolator, so the text and the dot finish
        // at the same moment.
        animatorSet.playTogether(dotBgColorAnimator, textColorAnimator)
        animatorSet.start()

    }

    /**
     * 重新设置数据
     */
    fun clearSelection() {
        // Every position goes back to -1 and range mode turns off before the data is cleared and
        // the whole list is redrawn; the listener is not called here.
        pressedPosition = -1
        selectedPosition = -1
        todayPosition = -1
        isRangeMode = false
        data.clear()
        notifyDataSetChanged()
    }
}
