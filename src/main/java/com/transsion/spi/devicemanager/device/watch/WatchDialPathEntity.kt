/*
 * A dial entity that points to its file by path; equality is inherited, so the path is ignored.
 */
package com.transsion.spi.devicemanager.device.watch

import androidx.annotation.Keep

@Keep
class WatchDialPathEntity(
    dialType: String,
    dialIndex: Int,
    isCirCle: Boolean? = null,
    val path: String,
) : WatchDialEntity(dialType, dialIndex, isCirCle)
