/*
 * Wraps one workout entity as a list node with optional children. Equality and hashCode both use
 * only the entity's startTime and type, so two records with the same start and type count as the
 * same node.
 */
package com.transsion.module.sport.view.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.transsion.spi.sport.ISportTodayDistSpi

class SportEntityItem(val entity: ISportTodayDistSpi.SportCommonEntity, val children: MutableList<BaseNode>?) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = children

    override fun equals(other: Any?): Boolean {
        if (other is SportEntityItem) {
            return (other.entity.startTime == entity.startTime) and (other.entity.type == entity.type)
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return 31 * entity.startTime.hashCode() + entity.type.hashCode()
    }
}
