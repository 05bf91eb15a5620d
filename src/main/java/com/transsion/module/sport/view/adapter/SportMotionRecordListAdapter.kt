/*
 * Node adapter for sport records grouped by month. MotionHeaderDelegate renders the section
 * headers and MotionItemDelegate renders the entries. The constructor registers both providers,
 * installs a LinearLayoutManager and adds a decoration. The decoration inserts a gap above every
 * header except the first and draws a divider line inside that gap.
 */
package com.transsion.module.sport.view.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.transsion.module.sport.R

/**
 * Header rows (MonthSectionItem) use view type 0 and entries use view type 1. Tapping a header
 * scrolls it to the top, then passes it to onExpandCallback.
 */
class SportMotionRecordListAdapter(view: RecyclerView,onExpandCallback:(adapter:SportMotionRecordListAdapter,expandNode:MonthSectionItem)->Unit) : BaseNodeAdapter(null) {

    /**
     * Reads node types from adapter.data. The paint, inset and offset come from resources once, at
     * construction.
     */
    class HeadDividerDecoration(view: RecyclerView, val adapter: SportMotionRecordListAdapter) :
        RecyclerView.ItemDecoration() {
        val linePaint: Paint
        /**
         * Height of the gap added above each header. The divider is drawn at its vertical middle.
         */
        val itemOffset: Int
        val lineInset: Float

        init {
            linePaint = Paint().apply {
                isAntiAlias = true
                strokeWidth =
                    view!!.resources.getDimensionPixelSize(R.dimen.margin_3px).toFloat()
                color = view!!.resources.getColor(R.color.sport_color_10AAA)
            }
            lineInset =
                view!!.context.resources.getDimensionPixelOffset(R.dimen.margin_48px).toFloat()
            itemOffset = view!!.context.resources.getDimensionPixelSize(R.dimen.margin_75px)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Skips pre-layout and measuring passes, so lines are drawn only for the final layout.
            if (state.isPreLayout || state.isMeasuring) {
                return
            }
            c.save()
            //获取View中成员个数
            val childCount: Int = parent.childCount
            //遍历绘制线
            var i = 0
            while (i < childCount) {
                val child: View = parent.getChildAt(i)
                val position: Int = parent.getChildAdapterPosition(child)
                // position > 0 keeps a line off the top of the list. It also excludes -1, which is
                // returned for children no longer in the adapter.
                if (position > 0 && adapter.data[position] is MonthSectionItem) {
                    var bounds = Rect()
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translationY lets the line move with rows that are animating.
                    val y: Int = bounds.top + Math.round(child.translationY)
                    // The line is centred in the gap. With bounds.top 100, itemOffset 75 and
                    // stroke 3, y is 100 + 37.5 - 1.5 = 136. It runs from lineInset to width minus
                    // lineInset.
                    c.drawLine(
                        lineInset, y.toFloat() + itemOffset / 2f - linePaint.getStrokeWidth() / 2,
                        (parent.width - lineInset).toFloat(),
                        y.toFloat() + itemOffset / 2f - linePaint.getStrokeWidth() / 2, linePaint
                    )
                }
                i++
            }
            c.restore()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position: Int = parent.getChildAdapterPosition(view)
            if (position > 0 && adapter.data[position] is MonthSectionItem) {
                // Sets left 0, top itemOffset, right 0 and bottom 0, reserving the space that
                // onDraw fills with the line.
                outRect[0, itemOffset, 0] = 0
            }
        }


    }

    init {
        // The callback receives the header's adapter position. The LinearLayoutManager cast holds
        // because this init installs that manager before any tap can happen, and data[it] must be
        // a MonthSectionItem.
        val sectionHeadAdapter = MotionHeaderDelegate {
            //展开这个section
            (view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
            onExpandCallback(this, data[it] as MonthSectionItem)
        }
        addFullSpanNodeProvider(sectionHeadAdapter)
        addNodeProvider(MotionItemDelegate())
        // Replaces any layout manager already set on view.
        view.layoutManager = LinearLayoutManager(view.context)
        view.addItemDecoration(HeadDividerDecoration(view, this))
    }


    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val item = data[position]
        if (item is MonthSectionItem) {
            return 0
        } else if (item is SportEntityItem) {
            return 1
        }
        // Any other node type gets -1, which matches neither provider registered in init.
        return -1

    }
}
