/*
 * Wraps a non-null list of PerKiloRecord entries in one object.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class PerKiloRecords(val perKiloRecords: List<PerKiloRecord>)
