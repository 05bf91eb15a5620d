/*
 * Writes a received file's bytes into the app's external files directory under the given name. It
 * then shows the saved file as an image on the UI thread and logs the type byte as two hex digits.
 * Before writing, isInsideDir resolves the name against that directory and rejects it when its
 * canonical path leaves the directory.
 */
package com.obrevo.protocol.ui

import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import logging.LogConfig

class FileSaveLambda(private val activity: ObrevoMainActivity) : Function3<Byte, String, ByteArray, Unit> {
    override fun invoke(fileType: Byte, filename: String, data: ByteArray) {
        val basePath = activity.getExternalFilesDir(null)?.absolutePath.toString()
        val savefilePath = basePath + File.separator + filename
        // Example: filename "../x.png" resolves to the parent of the base directory, so the check
        // fails and nothing is written or shown.
        if (!isInsideDir(basePath, savefilePath)) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "文件名称无效，不写入文件：$filename")
            }
            return
        }
        println("将接收到" + data.size + "个byte数据写入文件：" + savefilePath)
        val out = FileOutputStream(savefilePath)
        out.use { it.write(data) }
        activity.runOnUiThread { setSavedImage(activity, savefilePath) }
        val format = String.format("%02x", fileType)
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "收到File（文件类型：0x${format}），文件名称：$filename")
        }
    }

    private fun isInsideDir(basePath: String, filePath: String): Boolean {
        val baseDir = File(basePath).canonicalPath
        val target = File(filePath).canonicalPath
        // The separator after baseDir keeps a sibling such as ".../files2" from matching
        // ".../files". A name that resolves to the base directory itself is also rejected.
        return target.startsWith(baseDir + File.separator)
    }

    companion object {
        fun setSavedImage(activity: ObrevoMainActivity, fileName: String) {
            activity.imageView?.setImageBitmap(BitmapFactory.decodeFile(fileName))
        }
    }
}
