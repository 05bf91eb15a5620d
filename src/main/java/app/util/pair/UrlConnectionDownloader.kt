/*
 * Downloads synchronously with HttpURLConnection on the subscribing thread and passes the response
 * stream to writeStream. Any exception becomes a FileDownloadException, including the one
 * getInputStream throws for an HTTP error status. Once opened, the connection is disconnected in
 * the finally block.
 */
package app.util.pair

import io.reactivex.rxjava3.core.ObservableEmitter
import com.pritezo.melritec.sdk.util.download.FileDownloadException
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class UrlConnectionDownloader(file: File?) : FileDownloader(file) {

    init {
        Timber.Forest.d("Init URLConnectionDownloader")
    }

    override fun fetch(emitter: ObservableEmitter<ProgressPair<File>>, file: File, url: String) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = timeout.toInt()
            // The cancellable reaches the connection through a reference object, so disposal can
            // disconnect it while the stream is being read.
            emitter.setCancellable(ConnectionCanceller(Ref.ObjectRef<HttpURLConnection?>().also {
                it.element = connection
            }))
            // Requests an unencoded body so that the reported content length describes the bytes
            // writeStream counts.
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.inputStream.use {
                writeStream(emitter, it, file, connection.contentLengthLong)
            }
        } catch (e: Exception) {
            emitter.tryOnError(FileDownloadException(cause = e))
        } finally {
            try {
                connection?.disconnect()
            } catch (e: Exception) {
                Timber.Forest.w(e)
            }
        }
    }
}
