/*
 * Passes every LiveData change straight to listener. Every kind branch does the same call, so kind
 * does not change behavior.
 */
package com.transsion.module.device.view.activity

import androidx.lifecycle.Observer

class ObserverAdapter(val kind: Int, val listener: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                listener.invoke(t)
            }

            1 -> {
                listener.invoke(t)
            }

            2 -> {
                listener.invoke(t)
            }
            else -> {
                listener.invoke(t)
            }
        }
    }
}
