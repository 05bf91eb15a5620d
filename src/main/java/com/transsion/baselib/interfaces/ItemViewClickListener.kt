/*
 * Click callback for list items of type T; onClick does nothing by default, and onLongClick
 * returns true unless overridden.
 */
package com.transsion.baselib.interfaces

import android.view.View
import androidx.annotation.Keep

@Keep
abstract class ItemViewClickListener<T> {
    open fun onClick(view: View, t: T) {}
    open fun onLongClick(itemData: T): Boolean {
        return true
    }
}
