/*
 * Base Factory2 wrapper whose three-argument onCreateView is final and always delegates to the
 * wrapped factory, so subclasses customise only the four-argument variant.
 */
package com.transsion.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

abstract class ViewFactoryDelegate(
    val factory: LayoutInflater.Factory2
) : LayoutInflater.Factory2 {

    final override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return factory.onCreateView(name, context, attrs)
    }
}
