/*
 * Wraps a list of City rows with a response code and message.
 */
package com.transsion.common.bean

import androidx.annotation.Keep
import com.transsion.common.db.entity.City

@Keep
data class RemoteCity(
    val code: Int,
    val `data`: List<City>,
    val message: String
)
