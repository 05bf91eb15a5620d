/*
 * Serializable response wrapper holding msg, a numeric flag and the payload ret; it counts as
 * successful only when flag equals 1.
 */
package com.transsion.baselib.net

import java.io.Serializable

data class BaseResult<T>(val msg:String, val flag:Int, val ret:T): Serializable {
    fun isSuccess(): Boolean {
        return flag == 1
    }
}
