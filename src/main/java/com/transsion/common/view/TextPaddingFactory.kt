/*
 * Inflater factory that lets the delegate create each view, then gives every TextView, subclasses
 * included, a bottom padding of at least 2.5 dp. Larger padding is kept, and a null from the
 * delegate is passed on unchanged.
 */
package com.transsion.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import kotlin.math.max
import app.device7.CommonUtils.dpToPx

class TextPaddingFactory(val delegate: LayoutInflater.Factory2) :
    ViewFactoryDelegate(delegate) {
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        return delegate.onCreateView(parent, name, context, attrs)?.apply {
            if (this is TextView) {
                // Only raises the bottom padding: a bottom of 0 becomes the 2.5 dp value in
                // pixels, while a larger existing bottom stays as it is.
                setPadding(paddingLeft, paddingTop, paddingRight, max(paddingBottom, dpToPx(2.5f)))
            }
        }
    }
}
