/*
 * Maps string keys to integer lists; the map property itself can be reassigned.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class SportMonthList(var map: Map<String, List<Int>>)
