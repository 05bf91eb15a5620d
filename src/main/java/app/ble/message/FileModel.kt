package app.ble.message

import android.util.Log
import logging.LogConfig
import java.util.Locale

/**
 * 文件表示模型类
 * @param fileName 文件名字符串（完整文件名，包含扩展名）
 */
data class FileModel(
    val fileName: String
) {
    /**
     * 根据文件扩展名判断文件类型
     */
    fun getFileType(): Byte {
        // 提取文件扩展名部分
        val fileTypeName = fileName.lastIndexOf('.').takeIf { it != -1 }
            ?.let { index ->
                if (fileName.length > index + 1) {
                    // Only the text after the last dot is used, so "a.tar.bin" yields "bin"
                    // and maps to 0.
                    fileName.substring(index + 1).also {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "${it}FileModel: fileTypeName is ")
                        }
                    }
                } else {
                    null
                }
            }

        // 根据扩展名判断 FileType
        val fileType = fileTypeName?.let { extension ->
            when (extension.lowercase(Locale.ROOT)) {
                "bin" -> 0.toByte() // bin文件
                "txt" -> 1.toByte() // txt文件
                "png", "jpg", "jpeg", "gif" -> 2.toByte() // 图片文件
                else -> (-1).toByte() // 不支持的文件类型
            }
        }

        // 返回结果，没有扩展名时返回 -1
        return fileType ?: run {
            // Reached when there is no dot or the name ends with a dot. An unrecognized extension
            // also returns -1, but without this error log.
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Error: FileModel: fileTypeName is null")
            }
            (-1).toByte()
        }
    }
}
