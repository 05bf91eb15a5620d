/*
 * Pairs a date with its step counts; equals compares the IntArray by reference, not by contents.
 */
package com.transsion.wearablelinksdk.bean

data class WatchStepBean (
    val date:Long,
    val stepsArray:IntArray,//步数数组
)
