/*
 * Holds one key/value entry of the update description list in Android.
 */
package com.transsion.baselib.update

import androidx.annotation.Keep

@Keep
data class UpdateDesc(
    val key: String,
    val value: String
)
