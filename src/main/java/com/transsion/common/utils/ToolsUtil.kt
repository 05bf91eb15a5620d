/*
 * Groups unrelated helpers: bitmap rescaling, string trimming, navigation bar height lookup, a
 * Bluetooth pairing check, and the stored x-log switch that LogUtil reads when it starts. The
 * switch is kept through DataStoreUtil under the key "use_x_log", and both its read and its write
 * block the calling thread until done.
 */
package com.transsion.common.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import app.ApplicationHolder
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.runBlocking

object ToolsUtil {

    fun scaleBitmap(targetWidth: Int, targetHeight: Int, bitmap: Bitmap): Bitmap {
        // 获取原始图片的宽高
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height

        // 计算缩放比例
        val widthRatio = targetWidth.toFloat() / originalWidth
        // Each axis gets its own ratio, so aspect ratio is not kept; e.g. 200x100 scaled to
        // 100x100 gives 0.5 and 1.0.
        val heightRatio = targetHeight.toFloat() / originalHeight

        // 创建 Matrix 对象并设置缩放比例
        val matrix = Matrix().apply {
            postScale(widthRatio, heightRatio)
        }

        // 创建缩放后的 Bitmap
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, false)
    }

    fun getLastFiveChars(input: String): String {
        // E.g. "AB:CD:EF" gives "CD:EF"; strings of five or fewer characters, including empty
        // ones, come back unchanged.
        return if (input.length > 5) input.substring(input.length - 5) else input
    }

    fun getNavigationBarHeight(context: Context?): Int {
        var result = 0
        val resources = context?.resources
        // getIdentifier returns 0 when this system dimen is absent, so the result stays 0; a null
        // context also gives 0.
        val resourceId = resources?.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId != null && resourceId > 0 && resources != null) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun isBluetoothPaired(targetMac: String): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        val pairedDevices: Set<BluetoothDevice>? = bluetoothAdapter.bondedDevices

        // Exact, case-sensitive match against each bonded device's address; a null bonded set
        // counts as not paired.
        val isPaired = pairedDevices?.any { it.address == targetMac } ?: false

        LogUtil.info("ToolsUtil#isBtPaired, isPaired: $isPaired, pairedDevices: $pairedDevices")

        return isPaired
    }

    /**
     * runBlocking holds the caller until the DataStore read finishes, with false passed as the
     * default.
     */
    fun isPrintXLog(): Boolean = runBlocking {
        DataStoreUtil.output(ApplicationHolder.sApplication, "use_x_log", false)
    }

    fun setPrintXLog(print: Boolean): Unit = runBlocking {
        DataStoreUtil.input(ApplicationHolder.sApplication, "use_x_log", print)
    }
}
