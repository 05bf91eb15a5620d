/*
 * Supplies the month header rows (view type 0) for a node-based list adapter. onCreateViewHolder
 * inflates the binding and wraps it in HeaderViewHolder. convert then casts the holder back to
 * that type, binds the MonthSectionItem to the layout and sets a click listener on the row root.
 */
package com.transsion.module.sport.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.clicks.ObrevoClickListener
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.module.sport.R
import sport.databinding.AdapterItemBinding

class MotionHeaderDelegate(val onItemClick: (Int) -> Unit) :
    BaseNodeProvider() {

    class HeaderViewHolder(val mBinding: AdapterItemBinding) : BaseViewHolder(mBinding.root)

    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.sport_item_motion_list_header
    /**
     * Both casts assume this provider only receives holders it created and only MonthSectionItem
     * nodes; any other type throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val binding: AdapterItemBinding = (helper as HeaderViewHolder).mBinding
        binding.root.setOnClickListener(ObrevoClickListener(helper, 16, this))
        binding.setAdapterItem(item as MonthSectionItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return HeaderViewHolder(
            AdapterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
