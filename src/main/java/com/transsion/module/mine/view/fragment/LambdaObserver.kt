/*
 * Adapts a plain lambda into a LiveData Observer, passing each changed value straight through.
 */
package com.transsion.module.mine.view.fragment

import androidx.lifecycle.Observer

internal class LambdaObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
