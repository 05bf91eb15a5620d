/*
 * Observer that passes every changed value, unchanged, to the callback. Each branch of the when,
 * including else, makes the same call, so the result is the same for any type.
 */
package com.transsion.module.device.view.fragment

import androidx.lifecycle.Observer

/**
 * 将变化的值转发给回调
 */
class SwitchObserver(private val type: Int, private val callback: (Any?) -> Unit) :
    Observer<Any?> {
    companion object {
        const val TYPE_CUTTING = 0
        const val TYPE_NFC = 1
        const val TYPE_TARGET = 2
    }

    override fun onChanged(value: Any?) {
        when (type) {
            TYPE_CUTTING -> {
                callback(value)
            }

            TYPE_NFC -> {
                callback(value)
            }

            else -> {
                callback(value)
            }
        }
    }
}
