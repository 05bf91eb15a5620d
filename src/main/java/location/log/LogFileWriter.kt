/*
 * Creates the file at storePath and any missing parent directories, then opens a buffered writer
 * over it. This replaces any old content. On any failure, writer stays null.
 */
package location.log

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream

class LogFileWriter(storePath: String) {
    @JvmField
    var writer: BufferedWriter? = null
    @JvmField
    var headerWritten = false

    init {
        val f = File(storePath)
        try {
            if (!f.exists()) {
                val dir: File? = f.parentFile
                dir!!.mkdirs()
                f.createNewFile()
            }
            writer = FileOutputStream(storePath).writer().buffered()
        } catch (e: Exception) {
            // ignore
        }
    }
}
