package com.transsion.common.view.activity

/** Time of the last accepted menu or action click, shared so that a double tap runs once. */
internal object ByteUtils {
    var lastClickTime = 0L
}
