/*
 * Prefixes a message with the current time in Contants.dateTimeFormat and writes it through XLog,
 * at level 3 for debug and level 4 for info.
 */
package com.transsion.common.utils

import java.util.Date

import com.transsion.common.global.Contants

import com.elvishew.xlog.XLog

fun debug(content: String) {
    val message = Contants.dateTimeFormat.format(Date()) + "  " + content
    XLog.log(3, message)
}

fun info(content: String) {
    val message = Contants.dateTimeFormat.format(Date()) + "  " + content
    XLog.log(4, message)
}
