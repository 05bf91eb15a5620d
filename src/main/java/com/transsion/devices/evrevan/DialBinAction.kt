/*
 * Builds a no-argument action that hands a watch-face binary to the SDK's setJLWatchDial upload. A
 * path starting with "/data" is used as the file directly. Any other path is treated as a Flutter
 * asset and copied in 1 KB chunks into the cache directory first. If the resulting file does not
 * exist, an empty path is passed on.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.VPOperateManager
import io.flutter.view.FlutterMain
import java.io.File
import java.io.FileOutputStream

class DialBinAction(private val path: String) : () -> Unit {
    override fun invoke() {
        val filePB = if (path.startsWith("/data")) {
            File(path)
        } else {
            // Copy the Flutter asset into the cache directory so the SDK can read it as a file
            val fileName = path.substring(path.indexOf("/"))
            val inputStream = EvreVanConnection.mContext.assets.open(FlutterMain.getLookupKeyForAsset(path))
            val abPath = EvreVanConnection.mContext.cacheDir.path + File.separator + fileName
            val file = File(abPath)
            if (!file.exists()) {
                file.createNewFile()
            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(abPath)
                val buffer = ByteArray(1024)
                var len: Int
                // read returns -1 at the end of the stream, which ends the loop; len holds the
                // number of bytes to write.
                while ((inputStream.read(buffer).apply { len = this }) > 0) {
                    fos.write(buffer, 0, len)
                }
            } catch (e: Exception) {
                // A failed copy is only printed, and the file is still returned.
                e.printStackTrace()
            } finally {
                fos?.close()
                inputStream.close()
            }
            file
        }
        val filePath = if (filePB.exists()) {
            filePB.absolutePath
        } else {
            LogUtil.info("EvreVanConnection#getDialFile:file no exists")
            ""
        }
        LogUtil.info("EvreVanConnection#setDialBin, isJlAuthorized: ${EvreVanConnection.isBusy.get()}, file's path: $filePath")
        VPOperateManager.getInstance().setJLWatchDial(filePath, DialUploadCallback())
    }
}
