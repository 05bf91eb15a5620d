/*
 * Drives the album path of the QR code screen from start to finish. On launch the activity asks
 * for an image, and a PNG is served through the shadow content resolver as the picked picture. The
 * activity then decodes it and finishes. pick holds that shared flow. The two tests differ only in
 * the bitmap they feed it and in the result they expect: either the decoded text as the scan
 * result, or a cancel with the invalid-code toast.
 */
package com.transsion.module.device.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.Intents
import com.google.zxing.qrcode.QRCodeWriter
import com.transsion.module.device.R
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

// D3: the QR code scan's album button reads the watch's code from a picked picture (pixels are
// decoded for real, hence native graphics).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeAlbumActivityTest {

    /**
     * Needs a fresh activity each call. It takes the next started-for-result intent, which the
     * activity issues during setup, and fails unless the activity is finishing once the result is
     * handled.
     */
    private fun pick(picture: Bitmap): Activity {
        val controller = Robolectric.buildActivity(QrCodeAlbumActivity::class.java).setup()
        val activity = controller.get()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker request must be a get-content intent for any image type; otherwise the test
        // stops here.
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)

        val uri = Uri.parse("content://media/picked/1")
        // PNG is lossless, so the decoder sees the exact pixels; Android ignores the quality value
        // for PNG.
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The activity reads these PNG bytes when it opens the picked URI through its resolver.
        shadowOf(activity.contentResolver).registerInputStream(uri, png.inputStream())
        // The result is matched to the picker request by its intent and carries the URI as its
        // data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Runs whatever is still queued on the main looper, so the decode and the finish have
        // happened before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun aPictureOfTheCodeReturnsItAsTheScanResult() {
        val matrix = QRCodeWriter().encode("watch:AA:BB:CC:DD:EE:FF", BarcodeFormat.QR_CODE, 200, 200)
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // Copies the 200 by 200 bit matrix one pixel at a time, set bits black and clear bits
        // white, so the bitmap shows the encoded text.
        for (x in 0 until 200) for (y in 0 until 200) picture.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)

        val activity = pick(picture)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The decoded text comes back under the scan library's standard result extra, just as a
        // camera scan would return it.
        assertEquals("watch:AA:BB:CC:DD:EE:FF", shadowOf(activity).resultIntent.getStringExtra(Intents.Scan.RESULT))
    }

    @Test
    fun aPictureWithoutACodeShowsTheHintAndReturnsNothing() {
        // An all-white bitmap holds no code, so decoding finds nothing.
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

        val activity = pick(picture)

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.device_scan_qr_invalid_hint), ShadowToast.getTextOfLatestToast())
    }
}
