/*
 * LiveData observer that hands every value to the supplied lambda; every branch of onChanged, else
 * included, makes the same call, so any kind, listed or not, behaves identically.
 */
package com.transsion.module.sport.view

import androidx.lifecycle.Observer

class SwitchLiveDataObserver(
    private val kind: Int,
    private val function: (Any?) -> Unit
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                function(value)
            }
            1 -> {
                function(value)
            }
            2 -> {
                function(value)
            }
            3 -> {
                function(value)
            }
            4 -> {
                function(value)
            }
            else -> {
                function(value)
            }
        }
    }
}
