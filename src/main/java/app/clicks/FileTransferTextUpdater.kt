/*
 * Runnable that shows details of a FileTransfer in a TextView. Id 0 shows the path followed by the
 * transfer's md5, and every other id shows a received-file line with the path, name, type and
 * size.
 */
package app.clicks

import android.widget.TextView
import com.obrevo.protocol.utils.FileTransfer

class FileTransferTextUpdater(
    private val textView: TextView,
    private val filePath: String,
    private val fileTransfer: FileTransfer,
    private val messageId: Int
) : Runnable {
    override fun run() {
        when (messageId) {
            0 -> {
                textView.text = "$filePath  ${fileTransfer.md5}"
            }
            1 -> {
                val path = filePath
                // fileType goes through toInt, so it prints as a plain integer.
                textView.text = "收到对端发来的文件：" +
                        "文件[路径：$path],[名称：${fileTransfer.fileName}]," +
                        "[类型：${fileTransfer.fileType.toInt()}],[大小：${fileTransfer.fileSize}]"
            }
            else -> {
                val path = filePath
                textView.text = "收到对端发来的文件：" +
                        "文件[路径：$path],[名称：${fileTransfer.fileName}]," +
                        "[类型：${fileTransfer.fileType.toInt()}],[大小：${fileTransfer.fileSize}]"
            }
        }
    }

}
