/*
 * Loads Flutter asset images as bitmaps and fetches a dial map from the Flutter side. getDialMap
 * starts a job on the main dispatcher that calls "dial_picture" over the main channel with a
 * DialMapResultCallback, then waits up to five seconds. Any reply from Flutter cancels that job,
 * so the join returns early, and the map the callback holds is returned.
 */
package com.transsion.module.device.flutter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.text.TextLogHelper
import com.transsion.common.flutter.FlutterUtil
import com.transsion.common.utils.LogUtil
import io.flutter.view.FlutterMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeviceFlutterUtil {
    @JvmStatic
    fun loadAssetBitmap(context: Context, imagePath: String): Bitmap? {
        try {
            val bitmap = context.assets.open(FlutterMain.getLookupKeyForAsset(imagePath)).use { BitmapFactory.decodeStream(it) }
            // Wider images are scaled to 240x280 whatever their aspect ratio, so 480x480 becomes
            // 240x280 with scales 0.5 and about 0.583.
            if (bitmap.width > 240) {
                val w: Int = bitmap.width
                val h: Int = bitmap.height
                val matrix = Matrix()
                val scaleW = 240f / w
                val scaleH = 280f / h
                matrix.postScale(scaleW, scaleH)// 长和宽放大缩小的比例
                val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false)
                return resizedBitmap
            }
            return bitmap
        } catch (e: Exception) {
            // Any failure is logged and null is returned, including a missing asset or a null
            // decode result reaching bitmap.width.
            TextLogHelper.logConcat("get bitmap error, ", e.message, LogUtil)
        }
        return null
    }

    suspend fun getDialMap(context: Context, pid: String): Map<String, Any> {
        val callback = DialMapResultCallback()
        callback.job = CoroutineScope(Dispatchers.Main).launch {
            FlutterUtil.getMainChannel(context).invokeMethod("dial_picture", pid, callback)
            // Wait for the Flutter side; the callback cancels this job once it answers
            withContext(Dispatchers.Default) {
                delay(5000)
            }
        }
        // The join ends either when the callback cancels the job or when the delay runs out; after
        // a timeout or a failed reply the map stays empty.
        callback.job?.join()
        return callback.map
    }
}
