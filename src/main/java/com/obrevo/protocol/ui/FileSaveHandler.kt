/*
 * Saves a received file under the activity's external files directory. It joins that directory
 * with the given name and refuses names whose canonical path leaves it. Otherwise it writes the
 * bytes, posts a runnable with the activity, code 19 and the path holder to the UI thread, and
 * logs the file type in hex. The path sits in a Ref.ObjectRef so one holder reaches that runnable.
 * The companion method decodes the file at the held path into imageView.
 */
package com.obrevo.protocol.ui

import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.ValueDispatchRunnable
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import logging.LogConfig

/** 接收文件：写文件、log——使用 ObrevoMainActivity 引用 */
class FileSaveHandler(
    private val activity: ObrevoMainActivity
) : (Byte, String, ByteArray) -> Unit {

    override fun invoke(fileType: Byte, fileName: String, fileContent: ByteArray) {
        // 保存接收到的文件
        val savefilePath = Ref.ObjectRef<String>()
        val saveDir = "${activity.getExternalFilesDir(null)?.absolutePath}"
        savefilePath.element = "$saveDir${File.separator}$fileName"
        // Checked before any write: a name like "../x" resolves to the parent of saveDir, so
        // nothing is written and only a log line results.
        if (!isInsideDir(saveDir, savefilePath.element)) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "文件名称无效：$fileName")
            }
            return
        }
        println("将接收到${fileContent.size}个byte数据写入文件：${savefilePath.element}")
        val outputStream = FileOutputStream(savefilePath.element)
        // use closes the stream even if write throws; the exception still propagates, skipping the
        // UI runnable and the log below.
        outputStream.use { it.write(fileContent) }
        activity.runOnUiThread(
            ValueDispatchRunnable(
                activity,
                19,
                savefilePath
            )
        )
        // fileType 1 logs as 0x01 and -1 as 0xff.
        val message = "收到File（文件类型：0x${String.format("%02x", fileType)}），文件名称：$fileName"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", message)
        }
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links. The added separator stops a sibling
     * like files2 from matching files. The directory itself is not inside, so an empty name is
     * refused.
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
            // decodeFile yields null for data it cannot decode; the safe call skips everything
            // when imageView is null.
            activity.imageView?.setImageBitmap(BitmapFactory.decodeFile(savefilePath.element))
        }
    }
}
