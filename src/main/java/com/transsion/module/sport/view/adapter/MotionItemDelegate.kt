/*
 * Supplies the individual workout rows (view type 1) under month headers. convert reads the
 * SportCommonEntity from a SportEntityItem and turns its type into name and icon resources. It
 * formats the date, distance or calories, duration and calories text, and binds them as one
 * SportListItem with a watch or phone icon for the data source.
 */
package com.transsion.module.sport.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.click.ViewClickHandler
import app.sport.SportListItem
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.SportResUtil
import com.transsion.module.sport.utils.formatFloat
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.formatInt
import com.transsion.module.sport.utils.intToKilometers
import com.transsion.spi.sport.ISportTodayDistSpi
import java.text.SimpleDateFormat
import java.util.Locale
import sport.databinding.InfoBinding

class MotionItemDelegate(
) : BaseNodeProvider() {
    class ItemViewHolder(val mBinding: InfoBinding) : BaseViewHolder(mBinding.root)

    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.sport_item_motion_list_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ItemViewHolder(
            InfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val binding = (helper as ItemViewHolder).mBinding
        val entity = (item as SportEntityItem).entity
        val type = entity.type
        val name = SportResUtil.getNameRes(type)
        val startTime = entity.startTime
        val icon = SportResUtil.getIconRes(type)
        val calories = entity.calories
        val distance = entity.distance
        val duration = entity.duration
        val deviceIcon = if (entity.source == ISportTodayDistSpi.SportSource.WATCH) {
            R.drawable.sport_ic_watch
        } else R.drawable.sport_ic_mobile
        // Day and month order follow the locale: a start time on 5 March shows as 05/03 under
        // vi_VN and 03/05 otherwise, while Locale.US fixes the digits.
        val date = SimpleDateFormat(if (Locale.getDefault()
                .toString() == "vi_VN"
        ) "dd/MM" else "MM/dd", Locale.US).format(startTime).toString()
        // Types 0, 1 and 2 show distance converted to kilometres in this field, and every other
        // type shows calories instead; show3rd is true for exactly the same three types.
        val distOrCalories = if (type == 0 ||
            type == 1 ||
            type == 2
        ) {
            "%s${context.getString(R.string.sport_unit_km)}".format(formatFloat(intToKilometers(distance)))
        } else "%s${context.getString(R.string.common_kcal)}".format(formatInt(calories))
        val durationText = formatDuration(duration)
        val caloriesText = "%s${context.getString(R.string.sport_calories_unit)}".format(formatInt(calories))
        val show3rd = type == 0 ||
            type == 1 ||
            type == 2
        val infoModel = SportListItem(name, date, icon, distOrCalories, durationText, caloriesText, show3rd, deviceIcon)
        binding.setInfoModel(infoModel)
        // The click listener receives the SportEntityItem node itself, not the row position.
        helper.itemView.setOnClickListener(ViewClickHandler(item, 9))
    }
}
