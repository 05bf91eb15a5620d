/*
 * Base item callbacks: clicks do nothing by default, and long clicks report consumed.
 */
package com.transsion.module.device.view.adapter

import android.view.View
import androidx.annotation.Keep

@Keep
abstract class ItemViewClickListener<T> {

    open fun onClick(view: View, item: T){}

    open fun onLongClick(item: T): Boolean {return true}
}
