package com.sybenex.widgetlib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

// A low battery fills its share of the view from the left, in the warning colour.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatteryViewTest {

    @Test
    fun lowPowerFillsItsShareInTheWarningColour() {
        val view = BatteryView(RuntimeEnvironment.getApplication())
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 40)
        view.mPower = 20
        val bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        assertEquals(Color.parseColor("#CC7227"), bitmap.getPixel(10, 20))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 20))
    }
}
