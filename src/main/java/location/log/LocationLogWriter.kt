/*
 * Appends location fixes as comma-separated lines to a text file, after one header line. The
 * constructor creates the file and its parent directories and opens a buffered writer over it. If
 * that fails, writer stays null and every later write does nothing. Each line holds longitude,
 * latitude, fix time, the isRtk value and metres from the previous fix.
 */
package location.log

import android.location.Location
import android.text.format.DateFormat
import com.transsion.common.utils.LogUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class LocationLogWriter(storePath: String, tag: String) {
    @JvmField
    var writer: BufferedWriter? = null
    @JvmField
    var lastLocation: Location? = null
    @JvmField
    var headerWritten = false
    @JvmField
    val tag = tag

    init {
        val f = File(storePath)
        try {
            if (!f.exists()) {
                val dir: File? = f.parentFile
                // A path with no parent throws here; the catch below leaves writer null.
                dir!!.mkdirs()
                f.createNewFile()
            }
            // Opened without append, so an existing file's content is replaced.
            writer = FileOutputStream(storePath).writer().buffered()
        } catch (e: Exception) {
            // ignore
        }
    }

    @Throws(IOException::class)
    fun close() {
        writer?.flush()
        writer?.close()
        // After close, writes see a null writer and do nothing.
        writer = null
    }

    fun writePartMarker() {
        writer?.write("===PART===")
        writer?.newLine()
    }

    fun writeLocation(loc: Location, isRtk: Int) {
        val w = writer ?: return
        try {
            if (!headerWritten) {
                val timeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis())
                val verify = "%s,%s,%d\n"
                w.write(String.format(verify, timeStr, tag, 2))
                headerWritten = true
            }

            val results = FloatArray(1)
            // On the first fix there is no previous location, so the distance stays 0.0.
            lastLocation?.let {
                Location.distanceBetween(it.latitude, it.longitude, loc.latitude, loc.longitude, results)
            }
            val timeStr = DateFormat.format("HH:mm:ss", loc.time)
            // %f prints six decimals, so 12.5 m becomes 12.500000.
            val verify = "%s,%s,%s,%d,%f"
            val content = String.format(
                verify,
                loc.longitude.toString(),
                loc.latitude.toString(),
                timeStr,
                isRtk,
                results[0]
            )
            w.write(content)
            w.newLine()

            // Updated only after a successful write.
            lastLocation = loc
        } catch (e: Exception) {
            LogUtil.d("write error " + e.message)
        }
    }
}
