/*
 * Colors one cell per list item across a strip whose width is shared evenly by all items. Each
 * item is a number: 1..3 and 6..9 give red, 4..5 give blue, and anything else gives green. The
 * cell whose zero-based position plus one equals today's day of month shows an arrow. A value of 5
 * also posts to the shared HealthViewModel, setting its circle flag and a progress fraction for
 * that cell.
 */
package health.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.module.health.R
import com.transsion.module.health.viewmodel.HealthViewModel
import java.util.Calendar

class MenstrualAdapter(val healthViewModel: HealthViewModel) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.health_item_menstrual, null) {

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // Split the available width evenly between all items.
        view.layoutParams.width =
            (context.resources.getDimension(R.dimen.view_537px) - context.resources.getDimension(R.dimen.margin_90px) * 2).toInt() / data.size
        return super.createBaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items that are not a Number throw ClassCastException here.
        val data = (item as Number).toInt()
        val topView = holder.getView<View>(R.id.view_top)
        val bottomView = holder.getView<View>(R.id.view_bottom)
        val arrowView = holder.getView<View>(R.id.menstrual_arrow)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        arrowView.visibility =
            if (holder.layoutPosition + 1 == day) View.VISIBLE else View.GONE
        when (data) {
            in 1..3 -> {
                topView.setBackgroundColor(context.resources.getColor(R.color.color_ff5151))
                bottomView.setBackgroundResource(R.drawable.health_red_gradient_background)
            }

            in 4..5 -> {
                topView.setBackgroundColor(context.resources.getColor(R.color.color_2c89f3))
                bottomView.setBackgroundResource(R.drawable.health_blue_gradient_background)
                if (data == 5) {
                    healthViewModel.isThreeCircleVisible.postValue(true)
                    // Adding 0.5 targets the cell's center, so position 13 of 28 items gives 13.5
                    // / 28 ≈ 0.48.
                    healthViewModel.progress.postValue(((holder.layoutPosition.toFloat() + 0.5f) / this.data.size))
                }
            }

            in 6..9 -> {
                topView.setBackgroundColor(context.resources.getColor(R.color.color_ff5151))
                bottomView.setBackgroundResource(R.drawable.health_red_gradient_background)
            }

            else -> {
                topView.setBackgroundColor(context.resources.getColor(R.color.color_4dc355))
                bottomView.setBackgroundResource(R.drawable.health_green_gradient_background)
            }
        }
    }
}
