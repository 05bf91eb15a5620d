package app.retry

import com.transsion.common.utils.MD5Util
import java.io.File

/**
 * File helpers of the Fc downloads.
 */
object ByteArrayDecoder {

    /** True when files can be written into [dir]. */
    @JvmStatic
    fun isWritableDir(dir: File): Boolean = dir.isDirectory && dir.canWrite()

    /** The stored name of the file behind [url]: the MD5 of the url, so each url keeps one file. */
    @JvmStatic
    fun fileNameOf(url: String): String = MD5Util.md5(url)
}
