/*
 * Serves as an RxJava Observable source, an RxJava Single source and a list click listener, and
 * the interface method that is called decides what runs. The Observable path emits six midnight
 * dates before a given day, reusing one Calendar. The Single path copies a bundled dial binary
 * from the assets into app-specific external storage, then emits its index together with the
 * copied file. The click path moves a week adapter's selection, slides an overlay toward the
 * active row, switches three detail layouts by plan state and animates the card height.
 */
package app.health.core

import android.animation.ObjectAnimator
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.core.content.ContextCompat
import app.device8.WatchDeviceImpl
import app.dial.DialPushInfo
import app.dial.result.FcDialCustomParams
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.transsion.module.health.R
import com.transsion.module.health.view.ExercisePlanFragment
import com.transsion.module.health.view.adapter.PlanOfWeekAdapter
import databinding.HealthExercisePlanBinding
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Callback holder shared by several call sites: [kind] selects which call an
 * interface method makes, [target] and [value] are the captured arguments.
 */
class DispatchTask(
    private val target: Any?,
    private val kind: Int,
    private val value: Any?,
) : ObservableOnSubscribe<Date>, SingleOnSubscribe<FcDialCustomParams>, OnItemClickListener {
    // Emits the six days before the given date, each at 00:00:00.000
    override fun subscribe(emitter: ObservableEmitter<Date>) {
        val callback = target as Calendar;
        val currentDate = value as Date;
        // d runs from -6 to -1, so the d != 0 branch always runs and dates come out oldest first,
        // ending with the day before value.
        for (dayOffset in 6 downTo 1) {
            val d = -dayOffset
            // The Calendar is reset from value on each pass. For example, 1 March 09:00 in a leap
            // year yields 24 to 29 February at 00:00, because the lenient default Calendar carries
            // day values below 1 into the previous month.
            callback.time = currentDate
            callback[Calendar.HOUR_OF_DAY] = 0
            callback[Calendar.MINUTE] = 0
            callback[Calendar.SECOND] = 0
            callback[Calendar.MILLISECOND] = 0
            if (d != 0) {
                callback[Calendar.DATE] = callback[Calendar.DATE] + d
            }
            emitter.onNext(callback.time)
        }
        emitter.onComplete()
    }

    // Copies the dial file from the assets into the external downloads directory
    override fun subscribe(emitter: SingleEmitter<FcDialCustomParams>) {
        val operation = target as DialPushInfo;
        val currentDate = value as WatchDeviceImpl;
        val context = currentDate.application;
        // Example: lcd 3 and version "1.2.0" give lcd_3_tv_1_2_0.bin, which is read from the dial/
        // asset folder and written under the same name.
        var dialFile = "lcd_" + operation.lcd + "_tv_" + operation.version.replace(".", "_") + ".bin";
        try {
            // Only the first external files directory is used. An empty array, a null first entry
            // (as when the volume is unavailable) or a directory that is absent and cannot be
            // created all end in FileNotFoundException.
            val files = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DOWNLOADS)
            val file: File? = if (files.isEmpty()) null else files[0]
            val nonNull = file ?: throw FileNotFoundException()
            if (!nonNull.exists() && !nonNull.mkdirs()) {
                throw FileNotFoundException()
            }
            val tempFile = File(nonNull, dialFile)
            val input = context.assets.open("dial/${dialFile}")
            val buffer = ByteArray(4096)
            // Both streams close through use even if a read or write throws. An earlier copy of
            // the file is truncated and rewritten in 4096-byte chunks until read returns -1.
            input.use {
                FileOutputStream(tempFile).use { output ->
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
            // The index comes from WatchDeviceImpl.toDialIndex on the dial info, and the file is
            // the copied one, not the asset.
            emitter.onSuccess(FcDialCustomParams(WatchDeviceImpl.toDialIndex(operation), tempFile))
        } catch (ex: Exception) {
            // Any failure, including a missing asset, goes to tryOnError, which drops the error
            // instead of raising it globally when the subscriber has already disposed.
            emitter.tryOnError(ex)
        }
    }

    /**
     * Works in a fixed order: selection fields, overlay animation, layouts by plan state, row
     * refresh, then clearing mCanAnimate. target must be the fragment and value its binding.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val operation = target as ExercisePlanFragment;
        val currentDate = value as HealthExercisePlanBinding;

        // 记录上次选中位置并标记点击项
        operation.planOfWeekAdapter.pressedPosition = operation.planOfWeekAdapter.getActivePosition()
        // pressedPosition was read from getActivePosition before selectedPosition changes here, so
        // the refresh at the end can redraw both the earlier row and the active one.
        val planAdapter = operation.planOfWeekAdapter
        planAdapter.selectedPosition = position
        planAdapter.isRangeMode = true
        
        // 获取点击项的视图位置信息
        val itemView = (operation.planOfWeekAdapter as PlanOfWeekAdapter).getViewByPosition(position, R.id.cs_item)
        // If either lookup finds no bound view, the overlay does not move, but the state handling
        // below still runs.
        val statusIcon = (operation.planOfWeekAdapter as PlanOfWeekAdapter).getViewByPosition(position, R.id.cv)
        
        if (itemView != null && statusIcon != null) {
            // 获取RecyclerView的LayoutManager
            val llm = operation.binding.rvWeek.layoutManager
            
            if (llm != null) {
                // 计算目标位置
                var targetX = 0
                // The overlay lines up with the active row's view, not with the clicked itemView;
                // if that row is not laid out, its left edge counts as 0.
                val defaultView = llm.findViewByPosition(operation.planOfWeekAdapter.getActivePosition())
                
                // 获取默认位置视图的位置信息
                val pair =  defaultView?.left ?: 0
                // The layout direction comes from the default Locale, not from the RecyclerView's
                // own layout direction.
                targetX = pair
                
                // 检测RTL布局方向，调整左侧计算
                val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                
                // 根据布局方向调整目标位置
                if (isRtl) {
                    // RTL布局下，右侧边缘减去RecyclerView宽度再加上偏移量
                    targetX = if (defaultView != null) {
                        // RTL example: right 1000, rvWeek width 1080 and mBottomHeight 16 give
                        // -64. In LTR, a left edge of 240 gives 240 - 16 = 224.
                        defaultView.right - operation.binding.rvWeek.width + operation.mBottomHeight
                    } else {
                        targetX - operation.binding.rvWeek.width + operation.mBottomHeight
                    }
                } else {
                    // LTR布局下，左侧边缘减去偏移量
                    targetX -= operation.mBottomHeight
                }
                
                // 创建缓动插值器动画
                val interpolator: Interpolator = PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f)
                // With a single end value, the animator starts from cvOverlay's current
                // translationX and eases out over 500 ms, so each click slides on from where the
                // last one stopped.
                val objectAnimator = ObjectAnimator.ofFloat(
                    operation.binding.cvOverlay,
                    "translationX",
                    targetX.toFloat()
                )
                objectAnimator.setInterpolator(interpolator)
                objectAnimator.setDuration(500)
                objectAnimator.start()
            }
        }
        
        // 当前状态
        val planState: PlanOfWeekAdapter.PlanState = operation.planOfWeekAdapter.data[position].planState
        
        // 状态初始化
        when (planState) {
            // Each of the four handled states sets all three detail layouts, so no earlier
            // visibility lingers. Any other state changes no layout or height, though the refresh
            // and the mCanAnimate reset at the end still run.
            PlanOfWeekAdapter.PlanState.PLAN_FINISH -> {
                // 计划已完成
                // 是否是最后一个且需要显示称重记录
                val isShowWeight = operation.isShowRecordWeight() && position == (operation.planOfWeekAdapter.data.size - 1)
                // isShowWeight holds only for the week's last item when isShowRecordWeight() is
                // true. In that case the weight layout replaces the finish text and mTodayOffset
                // replaces mRestOffset.
                currentDate.layoutSporting.root.visibility = View.GONE
                currentDate.layoutRecordWeight.root.visibility = if (isShowWeight) View.VISIBLE else View.GONE
                currentDate.layoutSportFinishState.root.visibility = if (isShowWeight) View.GONE else View.VISIBLE
                
                // 设置完成文本
                val tv = currentDate.layoutSportFinishState.tvPlanState
                // Today's row gets its own finished message. After that, and only while
                // mCanAnimate is true, mLastEndHeight is set to the same sum as resultHeight (for
                // example 100 + 200 + 40 = 340), so that first animation starts and ends at the
                // same height.
                tv.text = operation.requireContext().getString(
                    if (operation.planOfWeekAdapter.data[position].isToday)
                        R.string.health_today_exercise_plan_finish
                    else
                        R.string.health_exercise_plan_finish
                )

                // 可动画时记录起始高度
                if (operation.mCanAnimate) operation.mLastEndHeight = operation.mBaseHeight + operation.mCardHeight + if (isShowWeight) operation.mTodayOffset else operation.mRestOffset

                // 计算动画结束高度
                val resultHeight: Int = operation.mBaseHeight + operation.mCardHeight + if (isShowWeight) operation.mTodayOffset else operation.mRestOffset
                
                // 执行高度变化动画
                operation.animateHeightChange(operation.mLastEndHeight, resultHeight, "initPlaning-PlanOfWeekAdapter.PlanState.PLAN_FINISH")

            }
            // Follows the same pattern without the weight case: the height is mBaseHeight +
            // mCardHeight + mRestOffset, and mLastEndHeight takes that value only before
            // mCanAnimate is cleared.
            PlanOfWeekAdapter.PlanState.PLAN_UNFINISH -> {
                // 计划未完成
                currentDate.layoutSporting.root.visibility = View.GONE
                currentDate.layoutRecordWeight.root.visibility = View.GONE
                currentDate.layoutSportFinishState.root.visibility = View.VISIBLE
                
                // 设置未完成文本
                currentDate.layoutSportFinishState.tvPlanState.text =
                    operation.requireContext().getString(R.string.health_exercise_plan_unfinish)

                // 可动画时记录起始高度
                if (operation.mCanAnimate) operation.mLastEndHeight = operation.mBaseHeight + operation.mCardHeight + operation.mRestOffset

                // 计算动画结束高度
                val resultHeight: Int = operation.mBaseHeight + operation.mCardHeight + operation.mRestOffset
                
                // 执行高度变化动画
                operation.animateHeightChange(operation.mLastEndHeight, resultHeight, "initPlaning-PlanOfWeekAdapter.PlanState.PLAN_UNFINISH")

            }
            // This branch never writes mLastEndHeight, so the height animates from whatever value
            // an earlier click left there.
            PlanOfWeekAdapter.PlanState.FUTURE_PLAN -> {
                // 未来计划
                val today = operation.planOfWeekAdapter.todayPosition == position
                // Among future days, only today's row shows the in-progress layout and adds
                // mFutureOffset; other future days show the not-started text with mRestOffset.
                currentDate.layoutSporting.root.visibility = if (today) View.VISIBLE else View.GONE
                currentDate.layoutRecordWeight.root.visibility = View.GONE
                currentDate.layoutSportFinishState.root.visibility = if (today) View.GONE else View.VISIBLE
                
                if (!today) {
                    // 非今天，设置未开始文本
                    currentDate.layoutSportFinishState.tvPlanState.text =
                        operation.requireContext().getString(R.string.health_exercise_plan_not_start)
                }

                // 计算动画结束高度
                val resultHeight: Int = operation.mBaseHeight + operation.mCardHeight + if (today) operation.mFutureOffset else operation.mRestOffset
                
                // 执行高度变化动画
                operation.animateHeightChange(operation.mLastEndHeight, resultHeight, "initPlaning-PlanOfWeekAdapter.PlanState.FUTURE_PLAN")

            }
            // Without a plan, the week's last item shows the weight layout with mTodayOffset when
            // isShowRecordWeight() is true; every other day shows the rest suggestion with
            // mRestOffset.
            PlanOfWeekAdapter.PlanState.NO_PLAN -> {
                // 无计划状态
                if (operation.isShowRecordWeight() && position == (operation.planOfWeekAdapter.data.size - 1)) {
                    // 显示称重记录
                    currentDate.layoutSporting.root.visibility = View.GONE
                    currentDate.layoutRecordWeight.root.visibility = View.VISIBLE
                    currentDate.layoutSportFinishState.root.visibility = View.GONE
                    
                    // 计算动画结束高度
                    val resultHeight: Int = operation.mBaseHeight + operation.mCardHeight + operation.mTodayOffset
                    
                    // 执行高度变化动画
                    operation.animateHeightChange(operation.mLastEndHeight, resultHeight, "initPlaning-PlanOfWeekAdapter.PlanState.NO_PLAN-1")

                } else {

                    // 显示休息提示
                    currentDate.layoutSporting.root.visibility = View.GONE
                    currentDate.layoutRecordWeight.root.visibility = View.GONE
                    currentDate.layoutSportFinishState.root.visibility = View.VISIBLE
                    
                    // 设置休息文本
                    currentDate.layoutSportFinishState.tvPlanState.text = operation.requireContext().getString(R.string.health_suggest_you_rest_today)

                    // 计算动画结束高度
                    val resultHeight: Int = operation.mBaseHeight + operation.mCardHeight + operation.mRestOffset
                    
                    // 执行高度变化动画
                    operation.animateHeightChange(operation.mLastEndHeight, resultHeight, "initPlaning-PlanOfWeekAdapter.PlanState.NO_PLAN-2")

                }
            }

            else -> {} // 其他状态不处理
        }

        // 通知适配器数据变化
        operation.planOfWeekAdapter.notifyItemChanged(operation.planOfWeekAdapter.pressedPosition)
        // Together with the call above, redraws the pressedPosition row and the active row,
        // notifying one row twice when they are the same. mCanAnimate is then cleared whatever the
        // state, so later clicks never reseed mLastEndHeight here.
        operation.planOfWeekAdapter.notifyItemChanged(operation.planOfWeekAdapter.getActivePosition())
        // 之后的点击不再更新起始高度
        operation.mCanAnimate = false

    }
}
