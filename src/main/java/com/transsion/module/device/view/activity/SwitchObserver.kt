/*
 * Forwards each observed value unchanged to the callback, and every kind, known or not, takes that
 * same path.
 */
package com.transsion.module.device.view.activity

import androidx.lifecycle.Observer

class SwitchObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            else -> callback(value)
        }
    }
}
