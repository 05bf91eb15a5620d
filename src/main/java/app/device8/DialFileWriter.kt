/*
 * Acts as an Rx map step for a custom dial. It decodes the user's picture, places it centred in a
 * bitmap the size of the dial shape, masks it to a circle or rounded rectangle, and writes that
 * bitmap into the params' bin file in place. The returned params carry the same flag and file.
 * Failures during the write become DialWriter.WriterException with a code, and a picture that
 * can't be decoded ends in NullPointerException.
 */
package app.device8

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.pritezo.melritec.sdk.v2.utils.dial.DialDrawer
import com.pritezo.melritec.sdk.v2.utils.dial.DialWriter
import java.io.EOFException
import java.io.IOException
import java.io.RandomAccessFile
import timber.log.Timber
import app.dial.DialPushInfo
import app.dial.result.FcDialCustomParams

class DialFileWriter(
    private val path: String,
    private val pushInfo: DialPushInfo,
    private val dialPosition: Int
) : io.reactivex.rxjava3.functions.Function<FcDialCustomParams, FcDialCustomParams> {
    override fun apply(params: FcDialCustomParams): FcDialCustomParams {
        // decodeFile gives null when the file is missing or is not an image, which leads to the
        // NullPointerException at the end.
        val userFile = BitmapFactory.decodeFile(path)
        // A push info without a shape throws here, before the picture is read.
        val shape = pushInfo.shape!!
        val scaleType = DialDrawer.ScaleType.AUTO_CROP
        if (userFile != null && !userFile.isRecycled) {
            // The target bitmap is exactly the shape's size, so any part of the picture outside it
            // is cut off.
            val bitmap = Bitmap.createBitmap(shape.width, shape.height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            val matrix = Matrix()
            val paint = Paint(7)
            paint.color = -16777216
            val shapeWidth = shape.width.toFloat()
            val shapeHeight = shape.height.toFloat()
            if (!userFile.isRecycled) {
                matrix.reset()
                val canvasCenterX = shapeWidth / 2.0f
                val canvasCenterY = shapeHeight / 2.0f
                // Centres the picture on the shape: for example, a 240×240 shape and a 400×300
                // picture translate by (−80, −30).
                matrix.setTranslate(canvasCenterX - userFile.width / 2.0f, canvasCenterY - userFile.height / 2.0f)
                // Only a picture at least as large as the shape in both directions keeps
                // AUTO_CROP, which adds no scaling here; a smaller picture switches to
                // CENTER_CROP.
                val actualScaleType = if (shapeWidth <= userFile.width.toFloat() && shapeHeight <= userFile.height.toFloat()) scaleType else DialDrawer.ScaleType.CENTER_CROP
                if (actualScaleType == DialDrawer.ScaleType.CENTER_CROP) {
                    // The larger ratio makes the picture cover the whole shape: a 120×200 picture
                    // on a 240×240 shape gives max(2, 1.2) = 2, so it becomes 240×400, centred,
                    // with the overflow cut off.
                    val scale = Math.max(shapeWidth / userFile.width, shapeHeight / userFile.height)
                    matrix.postScale(scale, scale, canvasCenterX, canvasCenterY)
                }
            }
            val rectF = RectF(0.0f, 0.0f, shape.width.toFloat(), shape.height.toFloat())
            // Drawing into an offscreen layer lets the shape mask and the SRC_IN picture combine
            // first; restoreToCount then composites the result onto the bitmap.
            val saveCount = canvas.saveLayer(rectF, paint, 31)
            if (shape.isShapeCircle) {
                val center = shape.width.toFloat() / 2.0f
                // The circle takes its centre and radius from the width alone, so it fits a square
                // shape.
                canvas.drawCircle(center, center, center, paint)
            } else {
                canvas.drawRoundRect(rectF, shape.corners.toFloat(), shape.corners.toFloat(), paint)
            }
            // SRC_IN keeps the picture only where the mask was just drawn, so nothing of it
            // appears outside the shape.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(userFile, matrix, paint)
            canvas.restoreToCount(saveCount)
            paint.xfermode = null
            // Only 0 means top; every other value writes to the bottom.
            val position = if (dialPosition == 0) DialDrawer.Position.TOP else DialDrawer.Position.BOTTOM
            Timber.tag("Fc#DialWriter")
            Timber.d("start modify bin file:%s", *arrayOf(params.binFile.absolutePath))
            try {
                // use closes the file even when the write throws.
                RandomAccessFile(params.binFile, "rw").use { outFile ->
                    com.pritezo.melritec.sdk.v2.utils.dial.a_2.a(outFile, bitmap, bitmap, position, true, true)
                }
            } catch (arrayIndexOutOfBoundsException: ArrayIndexOutOfBoundsException) {
                Timber.tag("Fc#DialWriter")
                Timber.e(arrayIndexOutOfBoundsException, "Modify bin failed")
                throw DialWriter.WriterException(1, arrayIndexOutOfBoundsException)
            } catch (eofException: EOFException) {
                Timber.tag("Fc#DialWriter")
                Timber.e(eofException, "Modify bin failed")
                throw DialWriter.WriterException(1, eofException)
            } catch (ioException: IOException) {
                Timber.tag("Fc#DialWriter")
                Timber.e(ioException, "Modify bin failed")
                throw DialWriter.WriterException(0, ioException)
            } catch (writerException: DialWriter.WriterException) {
                throw writerException
            } catch (exception: Exception) {
                Timber.tag("Fc#DialWriter")
                Timber.e(exception, "Modify bin failed")
                throw DialWriter.WriterException(-1, exception)
            }
            // The returned params object is new, but the bin file it points to is the one changed
            // above.
            return FcDialCustomParams(params.spaceBinFlag, params.binFile)
        }
        throw NullPointerException()
    }
}
