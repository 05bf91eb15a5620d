/*
 * A single-line text view that scrolls its text as a marquee without stopping, whether or not the
 * view really has focus.
 */
package com.transsion.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A value of -1 makes the marquee repeat forever.
        marqueeRepeatLimit = -1
    }

    // Always report focus so the marquee keeps scrolling.
    override fun isFocused(): Boolean {
        return true
    }

}
