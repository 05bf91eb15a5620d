/*
 * Draws a circle filled with one solid colour or a sweep gradient, optionally surrounded by grey
 * stroke rings. The chainable setters store the state and call invalidate so onDraw repaints with
 * it. The gradient is centred on mWidth and mHeight, which stay zero until layout, so onLayout
 * squares the view and rebuilds the shader from the saved colours and positions.
 */
package com.transsion.module.device.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.view.View
import com.transsion.module.device.R

/**
 * 圆圈
 */
class RoundView(context: Context) : View(context) {
    private var isFocus = false
    private var isNeedInnerStroke = false  //内部是否需要边框
    private var isUseMultiColors = false  //背景颜色是否使用渐变色(多个颜色)
    private var mWidth = 0
    private var mHeight = 0
    private val mMainPaint = Paint()
    private var mShaderColors: IntArray? = null
    private var mShaderPositions: FloatArray? = null
    private val mStrokePaint = Paint()
    private var mStrokeLineWidth = resources.getDimension(R.dimen.margin_3px)
    private var mStrokeWidth = resources.getDimension(R.dimen.margin_12px)

    init {
        mStrokePaint.strokeWidth = mStrokeLineWidth
        mStrokePaint.color = Color.parseColor("#C5C5C5")
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.strokeCap = Paint.Cap.ROUND
    }

    fun isFocus(isFocus: Boolean): RoundView {
        this.isFocus = isFocus
        invalidate()
        return this
    }

    fun isNeedInnerStroke(isNeedInnerStroke: Boolean): RoundView {
        this.isNeedInnerStroke = isNeedInnerStroke
        invalidate()
        return this
    }

    /**
     * Null positions spread the colours evenly around the sweep. A shader built before layout is
     * centred at 0,0 until onLayout rebuilds it.
     */
    fun isUseMultiColors(isUseMultiColors: Boolean, colors: Array<Int>): RoundView {
        this.isUseMultiColors = isUseMultiColors
        mShaderColors = colors.toIntArray()
        mShaderPositions = null
        mMainPaint.shader = SweepGradient(mWidth / 2f, mHeight / 2f, colors.toIntArray(), null)
        invalidate()
        return this
    }

    fun setColor(colors: Array<Int>): RoundView {
        // Resetting clears any earlier shader or colour, so an empty array leaves a plain default
        // paint.
        mMainPaint.reset()
        mShaderColors = null
        if (colors.isEmpty()) return this
        mMainPaint.isAntiAlias = true
        if (colors.size == 1) {
            mMainPaint.color = colors[0]
        } else {
            // SweepGradient needs as many colours as positions, so a multi-colour array must hold
            // exactly seven colours.
            val pos = arrayOf(0f, 0.16f, 0.32f, 0.48f, 0.64f, 0.8f, 1f)
            mShaderColors = colors.toIntArray()
            mShaderPositions = pos.toFloatArray()
            mMainPaint.shader = SweepGradient(mWidth / 2f, mHeight / 2f, colors.toIntArray(), pos.toFloatArray())
        }
        invalidate()
        return this
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //最外层的圈
        if (isFocus) canvas.drawCircle(mWidth / 2f, mHeight / 2f, mWidth / 2f - mStrokeLineWidth, mStrokePaint)
        //里层的圈
        var radius = mWidth / 2f
        if (isNeedInnerStroke) {
            // The inner ring sits where the fill would otherwise end. The fill then shrinks by one
            // more line width so the ring stays visible.
            canvas.drawCircle(mWidth / 2f, mHeight / 2f, radius - mStrokeWidth - mStrokeLineWidth, mStrokePaint)
            radius -= mStrokeLineWidth
        }
        // Example with width 100, line width 3 and stroke width 12: fill radius 50−12−3=35, or 32
        // when the inner ring is drawn at 35.
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, radius - mStrokeWidth - mStrokeLineWidth, mMainPaint)
    }

    public override fun onLayout(changed: Boolean, start: Int, top: Int, end: Int, bottom: Int) {
        super.onLayout(changed, start, top, end, bottom)
        mWidth = end - start
        mHeight = bottom - top
        // Squares the drawing area to the smaller side, so 120×100 becomes 100×100.
        if (mWidth > mHeight) mWidth = mHeight else mHeight = mWidth
        mShaderColors?.let { mMainPaint.shader = SweepGradient(mWidth / 2f, mHeight / 2f, it, mShaderPositions) }
    }
}
