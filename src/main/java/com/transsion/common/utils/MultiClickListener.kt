package com.transsion.common.utils

import android.os.SystemClock
import android.view.View

/**
 * 连续点击10次后触发
 */
class MultiClickListener(private val hits: LongArray, private val action:() -> Unit) : View.OnClickListener{

    //Int means how many times clicks
    private val clickCount = 10
    // the interval in which the clicks need to happen (milliseconds)
    private val windowMillis = 2000L
    /**
     * hits must hold at least clickCount (10) entries. Each click shifts them left, dropping the
     * oldest timestamp.
     */
    override fun onClick(v: View?) {
        System.arraycopy(hits, 1, hits, 0, clickCount-1)
        hits[clickCount-1] = SystemClock.uptimeMillis()

        // This fires when the ten most recent clicks span at most 2000 ms.
        if (hits[clickCount-1] - hits[0] <= windowMillis) {
            LogUtil.debug("${windowMillis}ms click ${clickCount}次")
            // Zeroing hits means the next trigger needs ten fresh clicks.
            hits.fill(0)
            action.invoke()
        }
    }
}
