/*
 * Shows a top button and an optional bottom button from a shared layout. They are configured first
 * from XML attributes and then through setters that update both a backing field and the button.
 * The click handlers read the listener properties at click time, so listeners can be set at any
 * point after construction. Whenever the bottom button's visibility changes,
 * updateButtonConstraints rewrites the top button's bottom margin through a ConstraintSet.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * 底部两个按钮的视图，使用Top 和Bottom 对应ID
 * @see [TwoButtonView.setTopText]
 * @see [TwoButtonView.setBottomText]
 * @see [TwoButtonView.setOnTopBtnClick]
 */

class TwoButtonView : FrameLayout {
    companion object {
        const val DEFAULT_FLAGS = 0

    }

    private var topText: String? = null
    private var bottomText: String? = null
    private var topTextColor = 0
    private var bottomTextColor = 0
    private var showBottom = true
    private var topBtnEnable = true
    private var bottomBtnEnable = true
    /**
     * The top button's bottom margin from the layout, captured on the first constraint update and
     * reused when the bottom button is hidden.
     */
    private var topBtnBaseMargin: Int? = null

    private var topBtnBackground: Drawable? = null
    private var bottomBtnBackground: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_FLAGS) {
        LayoutInflater.from(context).inflate(R.layout.layout_two_button, this)

        val type = context.obtainStyledAttributes(attrs, R.styleable.twoButton)

        topText = type.getString(R.styleable.twoButton_topText)
        bottomText = type.getString(R.styleable.twoButton_bottomText)
        // Top text defaults to white and bottom text to primary_F80 when the attributes are
        // absent.
        topTextColor =
            type.getColor(R.styleable.twoButton_topTextColor, context.getColor(android.R.color.white))
        bottomTextColor = type.getColor(
            R.styleable.twoButton_bottomTextColor,
            context.getColor(R.color.primary_F80)
        )
        showBottom = type.getBoolean(R.styleable.twoButton_showBottom, true)
        topBtnBackground = type.getDrawable(R.styleable.twoButton_topBtnBackGround)
        bottomBtnBackground = type.getDrawable(R.styleable.twoButton_bottomBtnBackGround)
        topBtnEnable = type.getBoolean(R.styleable.twoButton_topBtnEnable, true)
        bottomBtnEnable = type.getBoolean(R.styleable.twoButton_bottomBtnEnable, true)
        // The typed array must be recycled once all attributes are read.
        type.recycle()

        findViewById<AppCompatButton>(R.id.btn_top).run {
            text = topText
            setTextColor(topTextColor)
            // A background is replaced only when the attribute was given; otherwise the layout's
            // own background stays.
            topBtnBackground?.run { background = this }
            isEnabled = topBtnEnable
        }

        findViewById<AppCompatButton>(R.id.btn_bottom).run {
            text = bottomText
            setTextColor(bottomTextColor)
            isEnabled = bottomBtnEnable
            bottomBtnBackground?.run { background = this }
        }

        findViewById<AppCompatButton>(R.id.btn_top).setOnClickListener { onTopBtnClickListener?.onClick(it) }
        // The bottom listener receives no view, unlike the top one.
        findViewById<AppCompatButton>(R.id.btn_bottom).setOnClickListener { onBottomBtnClickListener?.onClick() }
        findViewById<AppCompatButton>(R.id.btn_bottom).visibility =
            if (showBottom) View.VISIBLE else View.GONE

        // Sets the top margin to match the bottom button's initial visibility.
        updateButtonConstraints()
    }

    fun updateButtonConstraints() {
        val cSet = ConstraintSet()
        cSet.clone(findViewById<ConstraintLayout>(R.id.con_root))
        val baseMargin = topBtnBaseMargin
            ?: cSet.getConstraint(R.id.btn_top).layout.bottomMargin.also { topBtnBaseMargin = it }
        // A visible bottom button gives the top button a bottom margin of 30 px; when it is
        // hidden, the cached original margin returns.
        if (findViewById<AppCompatButton>(R.id.btn_bottom).visibility == VISIBLE) {
            cSet.getConstraint(R.id.btn_top).layout.bottomMargin = 30
        } else {
            cSet.getConstraint(R.id.btn_top).layout.bottomMargin = baseMargin
        }
        cSet.applyTo(findViewById<ConstraintLayout>(R.id.con_root))
    }

    fun setBottomBtnEnable(enable: Boolean) {
        bottomBtnEnable = enable
        findViewById<AppCompatButton>(R.id.btn_bottom).isEnabled = enable
    }

    fun setBottomText(mBottomText: String) {
        bottomText = mBottomText
        findViewById<AppCompatButton>(R.id.btn_bottom).text = mBottomText
    }

    var onBottomBtnClickListener: OnBottomButtonClickListener? = null

    fun setOnBottomClick(click: OnBottomButtonClickListener?) {
        onBottomBtnClickListener = click
    }

    var onTopBtnClickListener: OnTopButtonClickListener? = null

    fun setOnTopBtnClick(click: OnTopButtonClickListener?) {
        onTopBtnClickListener = click
    }

    fun setShowBottom(show: Boolean) {
        showBottom = show
        findViewById<AppCompatButton>(R.id.btn_bottom).visibility =
            if (showBottom) View.VISIBLE else View.GONE
        // The constraint update must follow the visibility change, because it reads the bottom
        // button's current visibility.
        updateButtonConstraints()
    }

    fun setTopBtnEnable(enabled: Boolean) {
        topBtnEnable = enabled
        findViewById<AppCompatButton>(R.id.btn_top).run {
            isEnabled = enabled
            // Unlike setBottomBtnEnable, this also sets the selected state to match.
            isSelected = enabled
        }
    }

    fun setTopText(mTopText: String) {
        topText = mTopText
        findViewById<AppCompatButton>(R.id.btn_top).text = mTopText
    }

    /**
     * Callback for the top button, passed the clicked view.
     */
    interface OnTopButtonClickListener {
        fun onClick(view: View)
    }

    interface OnBottomButtonClickListener {
        fun onClick()
    }
}
