/*
 * Wraps a lambda as a LiveData Observer; whatever the type value, the value goes to handler
 * unchanged.
 */
package com.transsion.module.device.flutter

import androidx.lifecycle.Observer

class ObserverAdapter<T>(val type: Int, val handler: (T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        when (type) {
            0 -> handler.invoke(value)
            1 -> handler.invoke(value)
            else -> handler.invoke(value)
        }
    }
}
