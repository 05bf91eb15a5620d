/*
 * Adapts a lambda taking Any? into an androidx Observer so that it can be registered with observe.
 * onChanged calls the lambda once per emitted value, and null values are passed on unchanged.
 */
package com.transsion.common.view

import androidx.lifecycle.Observer

// 将观察到的数据转发给 callback，kind 区分注册来源
class DispatchingObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {

    /**
     * Every kind forwards the value straight to the callback.
     */
    override fun onChanged(value: Any?) {
        // Kinds outside 0 to 10 fall into else, which behaves the same way.
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            10 -> callback(value)
            else -> callback(value)
        }
    }
}
