/*
 * Routes clicks from several lists through one OnClickListener, with type choosing how target and
 * extra are cast. Type 0 handles the share screen's background grid, type 1 moves the selection in
 * a GoalSettingAdapter list, and any other type hands off to BaseBannerAdapter. A target or extra
 * that does not match its type throws ClassCastException on click, not at construction.
 */
package com.transsion.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.common.utils.showDialog
import com.transsion.module.sport.view.adapter.GoalSettingAdapter
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * The meaning of target and extra depends on type: CommonShareFragment and BaseViewHolder for 0,
 * RecyclerView and GoalSettingAdapter for 1, and BaseBannerAdapter and its view holder otherwise.
 */
class ClickDispatcher(
    val target: Any,
    val type: Int,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as CommonShareFragment<*>
                val holder = extra as BaseViewHolder
                val selectedPosition = fragment.viewModel.getSelectedBgIndex()
                // The position is read when the click happens rather than when the row was bound,
                // so it follows rows that have moved since binding.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == 0) {
                    // 第一项用于选择自定义图片
                    val activity = fragment.requireActivity()
                    val photoFragment = activity.supportFragmentManager.findFragmentByTag("photo_pick")
                    // If no CommonPhotoFragment is tagged photo_pick, a tap on the first cell does
                    // nothing.
                    if (photoFragment is CommonPhotoFragment) {
                        val photoDialog = ShareActionDialog()
                        val supportFragmentManager = activity.supportFragmentManager
                        photoDialog.showDialog(supportFragmentManager, "PhotoDialogFragment", true)
                        // The listener uses photoFragment as its lifecycle owner and is keyed
                        // "clickIndex", the same key that PhotoPermissionResultListener reads the
                        // chosen action from.
                        activity.supportFragmentManager.setFragmentResultListener(
                            "clickIndex",
                            photoFragment,
                            PhotoPermissionResultListener(photoFragment)
                        )
                    }
                } else if (selectedPosition != adapterPosition) {
                    // Tapping the cell that is already selected does not write the index again.
                    fragment.viewModel.setSelectedBgIndex(adapterPosition)
                }
            }
            1 -> {
                val rv = target as RecyclerView
                val adapter = extra as GoalSettingAdapter
                val adapterPosition = rv.getChildAdapterPosition(view)
                // Notifying the new row first and then the old lastPosition redraws both. For
                // example, with lastPosition 2 a tap on row 5 redraws rows 5 and 2 and leaves
                // lastPosition at 5.
                adapter.selectedPosition = adapterPosition
                adapter.notifyItemChanged(adapterPosition)
                adapter.notifyItemChanged(adapter.lastPosition)
                adapter.lastPosition = adapter.selectedPosition
                val item = adapter.goalItems[adapterPosition]
                adapter.onItemClick(item)
            }
            else -> {
                // BaseBannerAdapter is generic, so the casts to Any? are unchecked.
                @Suppress("UNCHECKED_CAST")
                BaseBannerAdapter.c(
                    target as BaseBannerAdapter<Any?>,
                    extra as com.zhpan.bannerview.BaseViewHolder<Any?>,
                    view
                )
            }
        }
    }
}
