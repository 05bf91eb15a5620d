package app.util.pair

import app.retry.ByteArrayDecoder
import com.pritezo.melritec.sdk.util.download.FileDownloadException
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import timber.log.Timber
import java.io.File

/**
 * File download
 *
 * @property dir Downloader; the downloaded file will be at the root of its directory.
 * If a file larger than 128 KiB already exists, it will not be downloaded again unless [forceRedownload] is set.
 */
class FileDownloadSource(
    private val url: String,
    private val dir: FileDownloader,
    private val forceRedownload: Boolean
) : ObservableOnSubscribe<ProgressPair<File>> {

    /**
     * Optional md5
     * If set, an existing file is downloaded again.
     */
    val md5: String? = null

    override fun subscribe(emitter: ObservableEmitter<ProgressPair<File>>) {
        Timber.Forest.d("start download:$url md5:$md5")
        // Without a directory nothing can be stored, so the download fails before any network
        // work.
        val dic = dir.dir
        if (dic == null) {
            emitter.tryOnError(FileDownloadException(0))
            return
        }
        if (!dic.exists() && !dic.mkdirs()) {
            emitter.tryOnError(FileDownloadException(2))
            return
        }
        if (!ByteArrayDecoder.isWritableDir(dic)) {
            emitter.tryOnError(FileDownloadException(1))
            return
        }
        // Keeps only the extension of the last path segment: ".../fw.v2.bin" gives ".bin", and a
        // name without a dot gives "".
        var name = url.substring(url.lastIndexOf("/") + 1)
        val index = name.lastIndexOf(".")
        if (index != -1) {
            name = name.substring(index)
        } else {
            name = ""
        }
        val fileName = ByteArrayDecoder.fileNameOf(url) + name
        val file = File(dic, fileName)
        // An existing file is reused only when not forced, no md5 is set and it exceeds 131072
        // bytes.
        if (!forceRedownload && file.exists() && (md5 == null || md5!!.isEmpty()) && file.length() > 128 * 1024) {
            emitter.onNext(ProgressPair(100, file))
            emitter.onComplete()
            return
        }
        dir.fetch(emitter, file, url)
    }
}
