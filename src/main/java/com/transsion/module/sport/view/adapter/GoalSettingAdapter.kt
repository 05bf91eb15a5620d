/*
 * RecyclerView adapter for goal presets. Each row shows either the goal value with its unit, or a
 * marathon name in smaller padded text, and the row at selectedPosition is marked selected. The
 * caller sets goalItems and selectedPosition and must notify the adapter afterwards. Row clicks go
 * to a ClickDispatcher built with the parent, 1 and this adapter.
 */
package com.transsion.module.sport.view.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.view.ClickDispatcher
import com.transsion.module.sport.R
import com.transsion.module.sport.data.GoalSettingEntity
import com.transsion.module.sport.utils.formatInteger
import sport.databinding.SportTextBinding
import app.sport.SportRangeTable

class GoalSettingAdapter(val onItemClick: (GoalSettingEntity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var goalItems: List<GoalSettingEntity> = ArrayList()
    var lastPosition: Int = -1
    /**
     * -1 means no row is selected, because no adapter position equals -1.
     */
    var selectedPosition = -1
    /**
     * Assigned in onCreateViewHolder, which always runs before a holder from this adapter is
     * bound. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder: GoalViewHolder = holder as GoalViewHolder
        val position = i
        val goalSettingEntity = goalItems[position]
        var planName = ""
        // Only type-0 values exactly equal to 21.0975f or 42.195f get a name. For example, 10.0f
        // leaves planName empty.
        planName = if (goalSettingEntity.type == 0) {
            when (goalSettingEntity.value) {
                21.0975f -> mContext.getString(R.string.sport_half_marathon)
                42.195f -> mContext.getString(R.string.sport_whole_marathon)
                else ->  ""
            }
        } else {
            ""
        }
        // 处理半马全马名称显示
        val binding = viewHolder.mBinding
        if (planName.isEmpty()) {
            // The value is cut to an integer before formatting, so 5.5 is shown as 5 followed by
            // the unit label for that type.
            binding.textView.setText(String.format("%s %s", formatInteger(goalSettingEntity.value.toInt()), SportRangeTable.getUnitLabel(binding.root.context,
                goalSettingEntity.type
            )))
            val textSize =  mContext.resources.getDimension(R.dimen.text_size_54px)
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // Padding is cleared because holders are recycled. Without this, a row that once
            // showed a marathon name would keep its side padding.
            binding.textView.setPadding(0, 0, 0, 0)
        } else {
            val px = mContext.resources.getDimensionPixelSize(R.dimen.margin_60px)
            binding.textView.setPadding(px, 0, px, 0)
            val textSize =  mContext.resources.getDimension(R.dimen.text_size_39px)
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            binding.textView.setText(planName)
        }

        // Selection is set on every bind, so a recycled row does not keep an old highlight.
        viewHolder.mBinding.root.isSelected = position == selectedPosition
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding: SportTextBinding = SportTextBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        mContext = viewGroup.context
        val dispatcher = ClickDispatcher(
            viewGroup,
            1,
            this
        )
        binding.root.setOnClickListener(dispatcher)

        return GoalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return goalItems.size
    }


    /**
     * Holds the row binding so onBindViewHolder can reach its views.
     */
    class GoalViewHolder(binding: SportTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val mBinding: SportTextBinding

        init {
            this.mBinding = binding
        }
    }
}
