/*
 * Shows watch type names in a list: each item is cast to String and written into the row's name
 * TextView, so a non-String item throws.
 */
package health.ui

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.module.health.R

class WatchTypeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.health_item_watch_type, null) {

    override fun convert(holder: BaseViewHolder, item: Any) {

        val data = item as String
        holder.getView<TextView>(R.id.tv_watch_name).text = data
    }
}
