/*
 * Encodes a string into a QR code bitmap with ZXing. It returns null for null or empty text, or
 * when encoding throws WriterException. The hints set UTF-8 content, error correction level L and
 * a zero margin. The bit matrix is then copied pixel by pixel into an ARGB_8888 bitmap, with black
 * for set modules and white for the rest.
 */
package unnamed

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import java.util.Hashtable
import com.google.zxing.MultiFormatWriter

fun createQrBitmap(text: String?): Bitmap? {
    try {

        if (TextUtils.isEmpty(text)) {
            return null
        }
        //编码参数
        val hints = Hashtable<EncodeHintType, String>()
        //二维码内容编码类型
        if (!TextUtils.isEmpty("UTF-8")) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8")
        }
        //纠错等级
        if (!TextUtils.isEmpty("L")) {
            hints.put(EncodeHintType.ERROR_CORRECTION, "L")
        }
        //设置margin
        if (!TextUtils.isEmpty("0")) {
            hints.put(EncodeHintType.MARGIN, "0")
        }
        //生成二维码
        val bitMatrix = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints)
        val width: Int = bitMatrix.getWidth()
        val height: Int = bitMatrix.getHeight()
        // Pixels are stored row by row, at index y * width + x, to match what setPixels expects.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (bitMatrix.get(x, y)) {
                    // -0x1000000 is 0xFF000000, opaque black in ARGB.
                    pixels[y * width + x] = -0x1000000
                } else {
                    // -0x1 is 0xFFFFFFFF, opaque white.
                    pixels[y * width + x] = -0x1
                }
            }
        }
        //创建图片
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            // The stride equals width because each row in the pixels array is exactly width
            // entries long.
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    } catch (e: WriterException) {
        e.printStackTrace()
    }
    return null
}
