/*
 * Base class for downloaders. A subclass's fetch obtains a response stream and hands it to
 * writeStream. writeStream copies the stream into a sibling .tmp file, emits integer progress,
 * then renames the file into place and emits it with 100 before completing.
 */
package app.util.pair

import io.reactivex.rxjava3.core.ObservableEmitter
import com.pritezo.melritec.sdk.util.download.FileDownloadException
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

abstract class FileDownloader(val dir: File?) {
    /**
     * A connect timeout in milliseconds, applied by both subclasses.
     */
    val timeout = 30000L

    abstract fun fetch(emitter: ObservableEmitter<ProgressPair<File>>, file: File, url: String)

    fun writeStream(
        emitter: ObservableEmitter<ProgressPair<File>>,
        inputStream: InputStream,
        file: File,
        contentLength: Long
    ) {
        val tmpFile = File(file.absolutePath + ".tmp")
        FileOutputStream(tmpFile).use {
            val buffer = ByteArray(4096)
            var byteRead = 0L
            // No computed p can equal Int.MIN_VALUE, so the first chunk read always emits
            // progress.
            var progress = Int.MIN_VALUE
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                // After disposal the copy stops without emitting anything, and use still closes
                // the output stream.
                if (emitter.isDisposed) {
                    return
                }
                byteRead += read.toLong()
                // For example, 2048 of 8192 bytes gives 25. An unknown length of -1 gives a
                // negative ratio, reported as -1. A value of 100 is held back until the rename
                // succeeds, so it is capped at 99.
                var p = (byteRead.toFloat() / contentLength.toFloat() * 100.0f).toInt()
                if (p < 0) {
                    p = -1
                } else if (p >= 100) {
                    p = 99
                }
                if (progress != p) {
                    emitter.onNext(ProgressPair(p, null))
                    progress = p
                }
                it.write(buffer, 0, read)
            }
            it.flush()
            // The target file appears only after the whole stream has been written. A failed
            // rename is reported as an error.
            if (tmpFile.renameTo(file)) {
                emitter.onNext(ProgressPair(100, file))
                emitter.onComplete()
            } else {
                emitter.tryOnError(
                    FileDownloadException(
                        message = "rename fail"
                    )
                )
            }
        }

    }
}
