/*
 * Record of one month's menstrual data held as text, with a nullable completion value; @Keep stops
 * shrinking from removing or renaming it.
 */
package com.transsion.common.db.entity

import androidx.annotation.Keep

@Keep
data class MenstrualEntity(
    val month: String,
    val monthData: String,
    val complete: Int?
)
