package util

import java.io.File

object FileUtils {
    // The whole file at once; a missing file throws
    fun readFileBytes(file: File): ByteArray = file.readBytes()
}
