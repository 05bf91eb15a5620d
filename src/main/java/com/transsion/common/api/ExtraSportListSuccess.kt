/*
 * Builds a per-page success callback that copies the page's list into itemList and updates the
 * shared paging state in loop and pageNum.
 */
package com.transsion.common.api

import com.transsion.common.bean.PageBean
import com.transsion.common.db.entity.ExtraSportEntity
import kotlin.jvm.internal.Ref

internal fun getExtraSportListOnSuccess(
        itemList: Ref.ObjectRef<List<ExtraSportEntity>?>,
        loop: Ref.BooleanRef,
        pageNum: Ref.IntRef
): suspend (PageBean<ExtraSportEntity>) -> Unit = { bean: PageBean<ExtraSportEntity> ->

                    // The page may carry no list, which leaves itemList null
                    itemList.element = bean?.list?.toMutableList() as List<ExtraSportEntity>?

                    if (bean.isLastPage) {
                        // On the last page, clearing loop leaves pageNum unchanged.
                        loop.element = false
                    } else {
                        // More pages remain, so pageNum 1 becomes 2 and loop is left untouched.
                        pageNum.element++
                    }
                }
