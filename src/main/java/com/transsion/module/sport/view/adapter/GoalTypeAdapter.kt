package com.transsion.module.sport.view.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.common.view.DialogButtonClickListener
import com.transsion.module.sport.R
import sport.databinding.BaseViewBinding

/**
 * Adapter for goal type selection options
 * Displays goal types in a RecyclerView and marks the selected item
 */
class GoalTypeAdapter(
    val arrayTitles: IntArray,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<GoalTypeAdapter.GoalTypeViewHolder>() {

    /**
     * View holder for goal type items
     * @param binding The data binding instance for the item layout
     */
    class GoalTypeViewHolder(binding: BaseViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Assigned in onCreateViewHolder, which runs before any onBindViewHolder for a holder, so
     * reads in bind are initialized.
     */
    lateinit var mContext: Context

    /**
     * Returns the total number of items in the adapter
     */
    override fun getItemCount(): Int = arrayTitles.size

    /**
     * Binds data to the view holder
     * @param holder The view holder to bind data to
     * @param position The position of the item in the data set
     */
    override fun onBindViewHolder(holder: GoalTypeViewHolder, position: Int) {
        (holder.itemView as TextView).text = mContext.getString(arrayTitles[position])
        // selectedIndex is fixed at construction, so only that position is ever marked selected.
        // The item root must be a TextView for the cast above.
        holder.itemView.isSelected = selectedIndex == position
    }

    /**
     * Creates a new view holder for items
     * @param parent The view group that will contain the new view
     * @param viewType The type of the new view
     * @return A new instance of GoalTypeViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalTypeViewHolder {
        mContext = parent.context
        val binding = BaseViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Pressed and selected share one highlight color. The empty state set is added last
        // because StateListDrawable uses the first matching entry.
        val itemBg = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(mContext.getColor(R.color.sport_color_0C000_444)))
            addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(mContext.getColor(R.color.sport_color_0C000_444)))
            addState(intArrayOf(), ColorDrawable(mContext.getColor(R.color.sport_color_fff_00000)))
        }
        binding.root.setBackgroundDrawable(itemBg)
        // One listener is created per holder, given the parent, code 2 and this adapter.
        binding.root.setOnClickListener(DialogButtonClickListener(parent, 2, this))
        return GoalTypeViewHolder(binding)
    }
}
