package com.transsion.module.sport.view.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.transsion.common.db.entity.OneKmRecord

/**
 * A row of the split list: 0 one kilometre (record), 1 a five-kilometre summary (its time and the
 * total so far), 2 the last partial kilometre (its time).
 */
class OneKmRecordItem(
    override val itemType: Int,
    val record: OneKmRecord? = null,
    val splitTimeCost: Int = 0,
    val totalTime: Int = 0,
) : MultiItemEntity
