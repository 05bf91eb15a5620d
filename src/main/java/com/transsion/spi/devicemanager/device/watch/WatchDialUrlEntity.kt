/*
 * Extends WatchDialEntity with a url; dialType, index and enabled pass straight through.
 */
package com.transsion.spi.devicemanager.device.watch

import androidx.annotation.Keep

@Keep
class WatchDialUrlEntity(
    dialType: String,
    index: Int,
    enabled: Boolean? = null,
    val url: String,
) : WatchDialEntity(dialType, index, enabled)
