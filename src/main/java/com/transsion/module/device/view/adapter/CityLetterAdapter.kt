/*
 * Shows a city list in which the rows whose positions appear in the letter map get a layout with a
 * letter header. CityItemTypeResolver reads letterIndexMap for every row type, so the map and the
 * list must agree. setNewData replaces the map first, then the list, and ends with a full refresh
 * so no row keeps a type computed from the old map.
 */
package com.transsion.module.device.view.adapter

import android.util.SparseIntArray
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import com.transsion.module.device.utils.LogConfig

class CityLetterAdapter(
    data: List<City>,
    letterMap: LinkedHashMap<String, Int>
) : BaseDelegateMultiAdapter<City, BaseViewHolder>(data as MutableList<City>) {

    /**
     * Only the values are read, as the row positions that take the header layout.
     */
    var letterIndexMap: Map<String, Int> = letterMap

    init {
        val layoutIds = SparseIntArray().apply {
            put(-99, R.layout.item_city_with_letter)
            put(-100, R.layout.item_city)
        }
        val layoutMapper = CityItemTypeResolver(this, layoutIds)
        setMultiTypeDelegate(layoutMapper)
        addChildClickViewIds(R.id.tv_city)
    }

    override fun convert(holder: BaseViewHolder, item: City) {
        // Only header rows (-99) inflate the view that holds the letter.
        if (holder.itemViewType == -99) {
            holder.getView<TextView>(R.id.tv_city_letter).text = LogConfig.cityLetter(item)
        }
        holder.getView<TextView>(R.id.tv_city).text = item.cityName
    }

    fun setNewData(list: List<City>?, newLetterMap: Map<String, Int>) {
        letterIndexMap = newLetterMap
        LogUtil.debug("setNewData ${list?.size}")
        // When the same list instance is passed back, only a redraw is needed; a null list is
        // replaced with an empty one.
        if (data === list) {
            notifyDataSetChanged()
        } else {
            setNewInstance((list ?: ArrayList<City>()) as MutableList<City>)
            notifyDataSetChanged()
        }
    }
}
