/*
 * Saves a received file under the app's external files directory and then shows it as an image. It
 * builds the target path from the filename and refuses any name that resolves outside that
 * directory. It then writes the bytes and decodes the saved file into the activity's imageView on
 * the UI thread. The path is held in a Ref, and that same holder is passed to the UI-thread
 * lambda.
 */
package com.obrevo.protocol.ui

import android.graphics.BitmapFactory
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import logging.LogConfig

class FileReceivedHandler(private val activity: ObrevoMainActivity) : (Byte, String, ByteArray) -> Unit {

    override fun invoke(fileType: Byte, filename: String, fileContent: ByteArray) {
        val savefilePath = Ref.ObjectRef<String>()
        val baseDir = File("${activity.getExternalFilesDir(null)?.absolutePath}")
        savefilePath.element = "${baseDir.path}${File.separator}$filename"
        // The filename may contain separators or .. parts, so ../x resolves to the parent of the
        // base and is rejected. In that case nothing is written and nothing is shown.
        if (!isInsideDir(baseDir, File(savefilePath.element))) {
            if (LogConfig.logLevel >= 3) {
                Log.w("obrevoBLE", "文件名称不在保存目录内：$filename")
            }
            return
        }
        println("将接收到${fileContent.size}个byte数据写入文件：${savefilePath.element}")
        // use closes the stream even if write throws, and any existing file with the same name is
        // overwritten.
        FileOutputStream(savefilePath.element).use { fileOs ->
            fileOs.write(fileContent)
        }
        activity.runOnUiThread(Runnable { showImage(activity, savefilePath) })
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "收到File（文件类型：0x${String.format("%02x", fileType)}），文件名称：$filename")
        }
    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // Canonical paths resolve .. and symbolic links. The trailing separator stops a sibling
        // such as files2 from matching the base files, and it also rejects the base directory
        // itself.
        return targetPath.startsWith(basePath + File.separator)
    }

    companion object {
        fun showImage(activity: ObrevoMainActivity, savefilePath: Ref.ObjectRef<String>): Unit {
            // decodeFile returns null for content it cannot decode, and setImageBitmap(null) then
            // clears the view.
            if (activity.imageView != null) {
                activity.imageView?.setImageBitmap(BitmapFactory.decodeFile(savefilePath.element))
            }
        }
    }
}
