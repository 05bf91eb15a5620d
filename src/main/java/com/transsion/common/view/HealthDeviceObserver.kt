/*
 * Lets a lambda taking Any? be registered as a LiveData Observer. Each value, including null,
 * reaches callback exactly once, and every type from 0 to 11 behaves the same as the else branch.
 */
package com.transsion.common.view

import androidx.lifecycle.Observer

// 将观察到的数据转发给 callback，type 区分注册来源
class HealthDeviceObserver(
    val `type`: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (`type`) {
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
            11 -> callback(value)
            else -> callback(value)
        }
    }
}
