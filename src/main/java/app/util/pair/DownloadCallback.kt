/*
 * Turns the result of an enqueued OkHttp call into download events. Transport failures,
 * non-success statuses and a missing body become FileDownloadException errors. A usable body is
 * streamed to the downloader's writeStream, which emits progress and the finished file.
 */
package app.util.pair

import io.reactivex.rxjava3.core.ObservableEmitter
import com.pritezo.melritec.sdk.util.download.FileDownloadException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

class DownloadCallback(
    val emitter: ObservableEmitter<ProgressPair<File>>,
    val downloader: OkHttpDownloader,
    val file: File
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val error = FileDownloadException(cause = e)
        emitter.tryOnError(error)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            // Closes the unused response before reporting its HTTP status.
            response.close()
            emitter.tryOnError(FileDownloadException(message = "HTTP ${response.code}"))
            return
        }
        val body = response.body
        if (body == null) {
            emitter.tryOnError(FileDownloadException(message = "empty body"))
            return
        }
        try {
            // The use block closes the stream even if writeStream throws, and that exception is
            // then reported as an error.
            body.source().inputStream().use {
                downloader.writeStream(emitter, it, file, body.contentLength())
            }
        } catch (e: Exception) {
            emitter.tryOnError(FileDownloadException(cause = e))
        }
    }
}
