/*
 * Wraps a lambda as a LiveData Observer that also carries an integer type. Type 0 and every other
 * value end in the same call to the lambda.
 */
package com.transsion.module.health.view.fragment

import androidx.lifecycle.Observer

class TaggedObserver<T>(val type: Int, val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        when(type){
            0->{
                function.invoke(t)
            }
            else->{
                function.invoke(t)
            }
        }
    }
}
