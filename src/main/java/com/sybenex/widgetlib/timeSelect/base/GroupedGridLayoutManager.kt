/*
 * Grid layout manager that carries a GroupedAdapter and fixes its span-size lookup to a
 * GroupedSpanSizeLookup built from itself.
 */
package com.sybenex.widgetlib.timeSelect.base

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import grouped.GroupedAdapter
import grouped.GroupedSpanSizeLookup

class GroupedGridLayoutManager(context: Context?, spanCount: Int, val adapter: GroupedAdapter) :
    GridLayoutManager(context, spanCount) {
    init {
        // Goes through super because this class's own override throws away any lookup passed to
        // it.
        super.setSpanSizeLookup(GroupedSpanSizeLookup(this))
    }
    // 跨度由构造时设置的分组 lookup 决定，忽略外部设置
    override fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup) {}
}
