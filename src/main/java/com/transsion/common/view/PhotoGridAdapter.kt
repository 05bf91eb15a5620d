/*
 * Quick adapter that shows the share screen's background images as a grid of resource ids. Glide
 * loads each image, and the cell at the view model's selected background index is marked. Taps on
 * a picture go to ClickDispatcher with type 0, which opens custom photo picking for position 0 and
 * changes the selection for any other position. On non-tablets with screenWidth above 360, cells
 * are square and sized from the list's measured width; otherwise the layout's own size is used.
 */
package com.transsion.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.common.R
import com.transsion.common.utils.isTablet
import app.device7.CommonUtils
import app.binding2.ShareBinding
import com.chad.library.adapter.base.util.getItemView

class PhotoGridAdapter(
    val fragment: CommonShareFragment<*>,
    val screenWidth: Int,
    val maxSpanCount: Int,
    layoutResId: Int,
    resource: ArrayList<Int>
) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, resource) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<ImageView>(R.id.bg_pic).apply {
            Glide.with(this)
                .load(item)
                .placeholder(R.color.bg_window)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(this)

            // A fresh listener is attached on every bind. The holder is passed in so that the
            // position is read at click time.
            setOnClickListener(ClickDispatcher(fragment, 0, holder))
        }

        holder.getView<View>(R.id.iv_pic_select).apply {
            // Only the row whose position equals the selected index shows the mark. Changing the
            // index updates only rows that are rebound.
            visibility = if (fragment.viewModel.getSelectedBgIndex() != holder.adapterPosition) View.GONE else View.VISIBLE
        }
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        if (!fragment.requireContext().isTablet() && screenWidth > 360) {
            val view = parent.getItemView(layoutResId)
            // For example, a list 1080 px wide with 4 spans gives cells of 270 px minus 3 dp. This
            // needs shareList to be measured already and binding to be a ShareBinding.
            view.layoutParams.width = (fragment.binding as ShareBinding).shareList
                .measuredWidth / maxSpanCount - CommonUtils.dpToPx(3f)
            // The height copies the width so each cell stays square.
            view.layoutParams.height = view.layoutParams.width

            // Wrapping the resized view directly skips the default inflation path in super.
            return createBaseViewHolder(view)
        }
        return super.createBaseViewHolder(parent, layoutResId)
    }

}
