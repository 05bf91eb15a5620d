/*
 * Pairs a weight with its date, both held as non-null strings.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WeightItem(
    val weight: String,
    val weightDate: String
)
