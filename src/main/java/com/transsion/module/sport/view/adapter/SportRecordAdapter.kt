/*
 * Binds a multi-type list of pace records. Type 0 rows draw a bar whose filled length is
 * proportional to the time cost, capped at maxCost, and place the index and pace labels inside or
 * just past the bar depending on space. Type 1 rows summarise split and total time at
 * five-kilometre marks, and type 2 rows show the final partial kilometre. Geometry mirrors for
 * right-to-left locales.
 */
package com.transsion.module.sport.view.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.common.global.Contants
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isDarkMode
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.formatPaceDefault
import app.device7.CommonUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class SportRecordAdapter(
    data: MutableList<OneKmRecordItem>,
    val highlightCost: Int,
    val barWidth: Int
) : BaseMultiItemQuickAdapter<OneKmRecordItem, BaseViewHolder>(data) {

    /**
     * Time cost that maps to a full-length bar; larger costs are clamped to the full width.
     */
    val maxCost = 1200

    private val timeFormat = SimpleDateFormat("hh:mm:ss", Locale.US)

    init {
        addItemType(0, R.layout.sport_item_pace_per_km)
        addItemType(1, R.layout.sport_item_pace_per_5km)
        addItemType(2, R.layout.sport_item_pace_last_one_km)
    }


    override fun convert(holder: BaseViewHolder, item: OneKmRecordItem) {
        val context = holder.itemView.context
        when (item.itemType) {
            0 -> {
                val record = item.record ?: return
                val rtlLayout =
                    TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                holder.getView<TextView>(R.id.tv_num).text = "%d".format(record.index)
                val formatDefault = formatPaceDefault(context, record.mTimeCost)
                val tvPace = holder.getView<TextView>(R.id.tv_pace)
                val tvNum = holder.getView<TextView>(R.id.tv_num)
                tvPace.text = formatDefault
                tvPace.setTextColor(Color.WHITE)
                // Example: with barWidth 600 and mTimeCost 300, the proportion is 300/1200 = 0.25
                // and targetWidth 150; a cost of 1500 clamps to 1 and fills all 600, and a
                // negative cost clamps to 0.
                val targetProportion = max(0f, min(1f, record.mTimeCost.toFloat() / maxCost))
                val targetWidth = (barWidth * targetProportion).toInt()
                val bgDraw = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(context.getColor(R.color.sport_color_F3F3F3_252525))
                    cornerRadius = CommonUtils.dpToPx(13.0f).toFloat()
                }
                val barDraw = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // Any record whose cost equals highlightCost gets the highlight colour, and
                    // all others use the regular bar colour.
                    val color = if (record.mTimeCost == highlightCost) R.color.primary_F80 else R.color.sport_color_2FC277
                    setColor(context.getColor(color))
                    cornerRadius = CommonUtils.dpToPx(13.0f).toFloat()
                }
                // The background spans the whole view, while the bar is inset on its trailing side
                // by barWidth - targetWidth (450 in the example above). The inset is on the right
                // in LTR and on the left in RTL, so only targetWidth of the bar shows.
                val ld = LayerDrawable(arrayOf<Drawable>(bgDraw, InsetDrawable(barDraw, if (rtlLayout) barWidth - targetWidth else 0, 0, if (rtlLayout) 0 else barWidth - targetWidth, 0)))
                val view = holder.getView<View>(R.id.view_bg)
                view.background = ld
                val paint = Paint().apply {
                    textSize = CommonUtils.dpToPx(12.0f).toFloat()
                }
                val formatDefaultPaintW = paint.measureText(formatDefault)
                val p1 = Paint().apply {
                    textSize = CommonUtils.dpToPx(12.0f).toFloat()
                }
                val paceW = p1.measureText(tvNum.text.toString())
                // If the index plus 23.33dp does not fit in the bar, the index moves just past the
                // bar end (at least 19.33dp from the start) and takes the colour used off the bar.
                // Otherwise it sits 19.33dp in, with the inverted colour for drawing on the bar.
                val cConditionTran = (paceW + CommonUtils.dpToPx(23.33f).toFloat()) > targetWidth
                if (cConditionTran) {
                    tvNum.translationX = max(CommonUtils.dpToPx(19.33f).toFloat(), targetWidth + CommonUtils.dpToPx(5.33f).toFloat())
                    tvNum.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
                } else {
                    tvNum.translationX = CommonUtils.dpToPx(19.33f).toFloat()
                    tvNum.setTextColor(if (context.isDarkMode()) Color.BLACK else Color.WHITE)
                }
                // The pace label stays inside only when the index, the pace text and 40dp all fit
                // in targetWidth, and then it is right-aligned 11dp before the bar end. Otherwise
                // it goes 12dp past the bar end, shifted further by the index offset when the
                // index is also outside.
                val cCondition = (paceW + formatDefaultPaintW + CommonUtils.dpToPx(40.0f).toFloat()) > (targetWidth)
                if (cCondition) {
                    tvPace.translationX = CommonUtils.dpToPx(12.0f).toFloat() + targetWidth
                    if (cConditionTran) tvPace.translationX = tvPace.translationX + tvNum.translationX
                    tvPace.setTextColor(if (context.isDarkMode()) Color.WHITE else Color.BLACK)
                } else {
                    tvPace.translationX = targetWidth - CommonUtils.dpToPx(11.0f).toFloat() - formatDefaultPaintW
                    tvPace.setTextColor(if (context.isDarkMode()) Color.BLACK else Color.WHITE)
                }
                // Offsets are computed as distances from the start edge and negated in RTL, so the
                // labels move left instead of right.
                val direction = if (rtlLayout) -1f else 1f
                tvPace.translationX = tvPace.translationX * direction
                tvNum.translationX = tvNum.translationX * if (rtlLayout) -1f else 1f
            }

            1 -> {
                LogUtil.d("five")
                holder.getView<TextView>(R.id.tv_split_time).text = context.getString(R.string.sport_split_time, formatDuration(item.splitTimeCost)).format(Contants.dateFormat)
                holder.getView<TextView>(R.id.tv_total_time).text = context.getString(R.string.sport_total_time, formatDuration(item.totalTime)).format(Contants.dateFormat)

                // Integer division rounds the adapter position down to a multiple of five; for
                // example, position 11 gives 10 and position 5 gives 5.
                holder.getView<TextView>(R.id.tv_distance).text = ("%d ${context.getString(R.string.common_km)}".format(holder.adapterPosition / 5 * 5))
            }

            2 -> {
                holder.itemView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(context.getColor(R.color.sport_color_F3F3F3_252525))
                    cornerRadius = CommonUtils.dpToPx(13.0f).toFloat()
                }
                holder.getView<TextView>(R.id.tv_less_than).text = context.getString(R.string.sport_less_than).format("%d".format(1))
                // In RTL locales the formatted pace string is reversed character by character
                // before it is inserted.
                holder.getView<TextView>(R.id.tv_taken_time).text = context.getString(R.string.sport_take_time).format(run {
                    val formatPaceDefault = formatPaceDefault(context, item.splitTimeCost)
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) formatPaceDefault.reversed() else formatPaceDefault
                })
            }
        }

    }
}
