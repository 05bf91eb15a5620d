package app.retry

import com.transsion.common.utils.MD5Util
import java.io.File

/**
 * File helpers of the Fc downloads, and the widening of short Fc config bytes.
 */
object ByteArrayDecoder {

    /** True when files can be written into [dir]. */
    @JvmStatic
    fun isWritableDir(dir: File): Boolean = dir.isDirectory && dir.canWrite()

    /** The stored name of the file behind [url]: the MD5 of the url, so each url keeps one file. */
    @JvmStatic
    fun fileNameOf(url: String): String = MD5Util.md5(url)

    /** A five-byte config in the seven-byte form: the same bytes, the two new ones zero. */
    @JvmStatic
    fun decode(bytes: ByteArray): ByteArray = bytes.copyOf(7)
}
