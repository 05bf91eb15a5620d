/*
 * Builds an empty-data callback that clears the shared loop flag and logs an error.
 */
package com.transsion.common.api

import com.transsion.common.utils.LogUtil
import kotlin.jvm.internal.Ref

internal fun getExtraSportListOnDataEmpty(loop: Ref.BooleanRef): suspend () -> Unit = {

                    loop.element = false
                    LogUtil.error("request onDataEmpty")
                }
