/*
 * Runs one pick-and-decode round and then finishes. onCreate launches the image picker once, and
 * the picker callback decodes the chosen image and sets the result before finish. Decoding reads
 * the whole bitmap into an ARGB array and runs the ZXing QR reader on a hybrid-binarized view of
 * it.
 */
package com.transsion.module.device.view.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.R
import foldadapt.BaseFoldActivity

/**
 * Reads the watch's QR code from a picture picked in the album. A code found is returned the way
 * the camera scanner returns one; a picture without one shows the invalid-code hint.
 */
class QrCodeAlbumActivity : BaseFoldActivity() {

    /**
     * registerForActivityResult must be called before the activity is started, and a property
     * initializer runs during construction.
     */
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val content = uri?.let { decodeQrCode(it) }
        if (content != null) {
            setResult(
                RESULT_OK, Intent(Intents.Scan.ACTION)
                    .putExtra(Intents.Scan.RESULT, content)
                    .putExtra(Intents.Scan.RESULT_FORMAT, BarcodeFormat.QR_CODE.name)
            )
        } else if (uri != null) {
            ToastUtil.showForce(this, getString(R.string.device_scan_qr_invalid_hint))
        }
        // finish runs on every outcome. A cancelled pick gives a null uri, so the activity closes
        // with no toast and no result set, and the caller gets RESULT_CANCELED, as it does after
        // the invalid-code toast.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen is already waiting for the picker's answer.
        if (savedInstanceState == null) {
            pickLauncher.launch("image/*")
        }
    }

    private fun decodeQrCode(uri: Uri): String? {
        // A stream that cannot be opened, or bytes that are not a picture, yield null here, which
        // the callback treats like a picture without a code.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        // The array holds one int per pixel, so a 1000 by 800 picture needs 800,000 ints, about
        // 3.2 MB.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            // NotFoundException, ChecksumException and FormatException are all ReaderExceptions,
            // so an absent code and an unreadable code both end in null.
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            LogUtil.info("QrCodeAlbumActivity, no QR code in the picture: $e")
            null
        }
    }
}
