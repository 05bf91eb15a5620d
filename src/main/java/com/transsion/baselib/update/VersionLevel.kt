/*
 * Holds an optional version range, where either bound may be null.
 */
package com.transsion.baselib.update

import androidx.annotation.Keep

@Keep
data class VersionLevel(
    val min_version: String?, val max_version: String?
)
