/*
 * Draws a battery level by cropping a bitmap from the left to the power percentage and tinting it
 * by level. onMeasure stores the view size in mRectDst, and onDraw scales the fill against that
 * size; assigning mPower schedules a redraw.
 */
package com.sybenex.widgetlib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.View

/** 电池显示进度View */
class BatteryView(context: Context) : View(context) {

    //battery background picture
    private lateinit var mBattery: Bitmap

    private lateinit var mPaint: Paint

    private lateinit var mRectDst: Rect

    init {
        mBattery = BitmapFactory.decodeResource(resources, R.drawable.icon_battery_in)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mRectDst = Rect()
    }

    /**
     * Clamped to 0..100, so 150 stores 100 and -5 stores 0; postInvalidate lets the value be set
     * from any thread.
     */
    var mPower = 0
    set(value) {
        if(value < 0){
            field = 0
        }else if(value > 100){
            field = 100
        }else{
            field = value
        }
        postInvalidate()
    }

    var mCharging = false
        set(value) {
            field = value
            postInvalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when {
            // At zero nothing is drawn, so the view stays empty.
            mPower <= 0 -> return
            // Below 30 the fill is tinted #CC7227 and otherwise white; SRC_ATOP recolors only the
            // bitmap's opaque pixels.
            mPower < 30 -> {
                mPaint.clearShadowLayer()
                mPaint.colorFilter = PorterDuffColorFilter(Color.parseColor("#CC7227"), PorterDuff.Mode.SRC_ATOP)
            }
            else -> {
                mPaint.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }
        }
        // Source and destination shrink by the same share, e.g. power 50 with an 80 px bitmap and
        // a 200 px view copies 40 px into 100 px.
        val rectSrc = Rect(0, 0, mBattery.width * mPower /100, mBattery.height)
        val rectDst = Rect(0, 0, (mRectDst.width() * mPower.toFloat()
            /100).toInt(), mRectDst.height())
        canvas.drawBitmap(mBattery, rectSrc, rectDst, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width =
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
        mRectDst.set(0, 0, width, height)
    }
}
