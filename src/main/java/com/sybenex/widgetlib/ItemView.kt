/*
 * Inflates a shared row layout and exposes its left icon, left text, right text and right icon as
 * properties whose setters write straight into the inflated child views. The companion functions
 * are static wrappers that set these properties from outside, and setOnItemClickListener installs
 * the row's click handler.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * 用于公用样式item view显示
 * 右边图标请更换R.id.iv_right这个drawable
 */
class ItemView : FrameLayout {
    companion object {
        const val DEFAULT_STYLE = 0

        @JvmStatic
        fun bindLeftImage(itemView: ItemView, resId: Drawable) {
            itemView.leftImgResDrawable = resId
        }

        @JvmStatic
        fun bindLeftText(itemView: ItemView, msg: String?) {
            // A null message leaves the current left text unchanged.
            msg?.let {
                itemView.leftText = msg
            }
        }

        @JvmStatic
        fun bindRightText(itemView: ItemView, msg: String) {
            itemView.rightText = msg
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {

        // Inflating with this as the root attaches the row's children directly, and every property
        // setter then finds them by id.
        LayoutInflater.from(this.context).inflate(R.layout.item_view, this)
            .findViewById<TextView>(R.id.tv_left_text)
            .apply { isSelected = true }
    }

    var showLeftImage = false
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so a hidden icon takes no space.
            findViewById<ImageView>(R.id.iv_left_img).visibility =
                if (value) VISIBLE else GONE
        }

    var rightText: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_right_text).text = value
        }

    var leftText: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_left_text).text = value
        }

    var rightTextColor = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_right_text)
                .setTextColor(value)
        }

    var leftImgResDrawable: Drawable? = null
        set(value) {
            // Any assignment, even null, makes the left icon visible.
            showLeftImage = true
            field = value
            findViewById<ImageView>(R.id.iv_left_img)
                .apply {
                    setImageDrawable(value)
                }
        }
    var rightImgResDrawable: Drawable? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.iv_right)
                .setImageDrawable(value)
        }

    fun setOnItemClickListener(click: (view: View) -> Unit) {
        // The lambda receives the clicked view, which is this row.
        this.setOnClickListener { click(it) }
    }
}
