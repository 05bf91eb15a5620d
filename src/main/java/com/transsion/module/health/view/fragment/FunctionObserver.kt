/*
 * Adapts a lambda into a LiveData Observer, invoking it with each emitted value.
 */
package com.transsion.module.health.view.fragment

import androidx.lifecycle.Observer

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
