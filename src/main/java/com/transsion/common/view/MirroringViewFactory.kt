/*
 * Wraps a LayoutInflater.Factory2 so that ImageViews it inflates get drawables marked
 * auto-mirrored, which lets them flip in right-to-left layouts. Other views, and nulls from the
 * wrapped factory, are returned unchanged.
 */
package com.transsion.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

/**
 * 给 ImageView 应用镜像适配
 */
class MirroringViewFactory(
    val factory2: LayoutInflater.Factory2
) : ViewFactoryDelegate(factory2) {

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        var view = factory2.onCreateView(parent, name, context, attrs)
        if (view is ImageView) {
            // ImageViews with no drawable are skipped, and a view already flipped with scaleX -1
            // is left alone so it is not mirrored a second time.
            if (view.drawable != null && view.scaleX != -1.0F) {
                // 未通过 scaleX 翻转时，让图片资源自动镜像
                view.drawable.setAutoMirrored(true)
            }
        }
        return view
    }
}
