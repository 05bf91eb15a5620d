/*
 * Chooses each city row's type by asking the adapter whether the position is a value in its letter
 * index map: -99 for a letter header row, -100 for a plain row.
 */
package com.transsion.module.device.view.adapter

import android.util.SparseIntArray
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.transsion.common.db.entity.City

class CityItemTypeResolver(
    private val cityAdapter: CityLetterAdapter, layoutIds: SparseIntArray
) : BaseMultiTypeDelegate<City>(layoutIds) {
    override fun getItemType(data: List<City>, position: Int): Int {
        return if (cityAdapter.letterIndexMap.values.contains(position)) {
            -99
        } else {
            -100
        }
    }
}
