/*
 * Wraps a lambda as a LiveData Observer that forwards each emitted value unchanged.
 */
package com.transsion.module.sport.view

import androidx.lifecycle.Observer

class LiveDataCallbackObserver(private val function: (Any?) -> Unit): Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
