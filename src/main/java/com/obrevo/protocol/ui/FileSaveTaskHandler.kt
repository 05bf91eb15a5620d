/*
 * Stores a received file in the activity's external files directory. The name is joined to that
 * directory and checked to stay inside it by canonical path before any bytes are written. After
 * writing, a runnable with the activity, code 20 and the Ref.ObjectRef path holder is posted to
 * the UI thread, and the file type is logged in hex. The companion method shows the saved file as
 * a bitmap in imageView.
 */
package com.obrevo.protocol.ui

import android.graphics.BitmapFactory
import android.util.Log
import app.task.DispatchRunnable
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import logging.LogConfig

/** 接收文件：写文件、log——使用 ObrevoMainActivity 引用 */
class FileSaveTaskHandler(
    private val activity: ObrevoMainActivity
) : (Byte, String, ByteArray) -> Unit {

    override fun invoke(fileType: Byte, fileName: String, fileContent: ByteArray) {
        // 保存接收到的文件
        val savefilePath = Ref.ObjectRef<String>()
        val saveDir = "${activity.getExternalFilesDir(null)?.absolutePath}"
        savefilePath.element = "$saveDir${File.separator}$fileName"
        // A name such as "../a.png" canonicalizes outside saveDir and returns after a log line,
        // creating no file.
        if (!isInsideDir(saveDir, savefilePath.element)) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "文件名称无效：$fileName")
            }
            return
        }
        println("将接收到${fileContent.size}个byte数据写入文件：${savefilePath.element}")
        // The stream is closed even when write fails; the exception is not caught, so no runnable
        // is posted and no log is written.
        FileOutputStream(savefilePath.element).use { outputStream ->
            outputStream.write(fileContent)
        }
        activity.runOnUiThread(
            DispatchRunnable(
                activity,
                20,
                savefilePath
            )
        )
        // The byte prints as two hex digits, e.g. 16 as 0x10 and -2 as 0xfe.
        val message = "收到File（文件类型：0x${String.format("%02x", fileType)}），文件名称：$fileName"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", message)
        }
    }

    /**
     * Path is accepted only if its canonical form begins with the canonical directory plus a
     * separator. So "dir/a" passes, "dir2/a" fails, and "dir/" itself fails.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return File(path).canonicalPath.startsWith(prefix)
    }

    companion object {
        fun showSavedImage(
            activity: ObrevoMainActivity,
            savefilePath: Ref.ObjectRef<String>
        ) {
            // Does nothing when imageView is null; an undecodable file gives a null bitmap.
            activity.imageView?.setImageBitmap(BitmapFactory.decodeFile(savefilePath.element))
        }
    }
}
