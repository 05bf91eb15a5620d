/*
 * Downloads asynchronously through OkHttp. The request is enqueued, and DownloadCallback writes
 * the response using this instance's writeStream.
 */
package app.util.pair

import io.reactivex.rxjava3.core.ObservableEmitter
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

class OkHttpDownloader(file: File?) : FileDownloader(file) {

    init {
        Timber.Forest.d("Init OkHttpDownloader")
    }

    /**
     * Reuse OkHttpClient
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .build()


    override fun fetch(emitter: ObservableEmitter<ProgressPair<File>>, file: File, url: String) {
        val request = Request.Builder().url(url).build()
        val call = client.newCall(request)
        // This is set before enqueueing, so disposing the emitter cancels the call even before any
        // response arrives.
        emitter.setCancellable(CancelCall(url, call))
        call.enqueue(DownloadCallback(emitter, this, file))
    }
}
