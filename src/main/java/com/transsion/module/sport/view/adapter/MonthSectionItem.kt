/*
 * Represents one month's group in an expandable node list, holding its child nodes and starting
 * collapsed. Two sections are equal when their dates share year and month, and hashCode uses the
 * same two fields.
 */
package com.transsion.module.sport.view.adapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.util.ArrayList
import java.util.Date

class MonthSectionItem(val date: Date, val children: ArrayList<BaseNode>) : BaseExpandNode() {
    init {
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode> get() = children

    override fun equals(other: Any?): Boolean {
        if (other is MonthSectionItem) {
            return (other.date.year == date.year) and (other.date.month == date.month)
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return 31 * date.year + date.month
    }
}
