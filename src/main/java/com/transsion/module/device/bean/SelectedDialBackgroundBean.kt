/*
 * Holds a nullable Uri plus a Boolean flag, both reassignable after construction.
 */
package com.transsion.module.device.bean

import android.net.Uri

data class SelectedDialBackgroundBean(
    var path: Uri?,
    var isBackground: Boolean,
)
