/*
 * Checks FileDownloadSource, run as the subscribe function of Observable.create, with a
 * FileDownloader subclass that records the file it was asked to fetch instead of downloading. The
 * tests then check the emitted ProgressPair values or error, and whether fetch was reached.
 */
package app.util.pair

import app.retry.ByteArrayDecoder
import com.pritezo.melritec.sdk.util.download.FileDownloadException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test

// A download is stored under its url's name; a large enough file already there is handed back
// without fetching, unless the download is forced; no folder fails at once.
class FileDownloadSourceTest {
    private val url = "https://example.test/fw/watch.v2.bin"

    /**
     * fetch only records its target and completes the emitter, so a forced download finishes
     * without any network.
     */
    private class RecordingDownloader(dir: File?) : FileDownloader(dir) {
        var fetched: File? = null
        override fun fetch(emitter: ObservableEmitter<ProgressPair<File>>, file: File, url: String) {
            fetched = file
            emitter.onComplete()
        }
    }

    @Test
    fun existingFileIsReusedUnlessForced() {
        val dir = Files.createTempDirectory("dl").toFile()
        // The expected path is the name ByteArrayDecoder.fileNameOf derives from the url, plus
        // ".bin", inside the downloader's folder.
        val file = File(dir, ByteArrayDecoder.fileNameOf(url) + ".bin")
        // 204800 bytes, which the test takes as large enough to count as already downloaded.
        file.writeBytes(ByteArray(200 * 1024))

        val reuse = RecordingDownloader(dir)
        // Reuse is expected as exactly one value: code 100 carrying the existing file, and no call
        // to fetch.
        val values = Observable.create(FileDownloadSource(url, reuse, false)).test().assertComplete().values()
        assertEquals(1, values.size)
        assertEquals(100, values[0].code)
        assertEquals(file, values[0].value)
        assertEquals(null, reuse.fetched)

        val forced = RecordingDownloader(dir)
        Observable.create(FileDownloadSource(url, forced, true)).test().assertComplete()
        assertEquals(file, forced.fetched)
    }

    @Test
    fun noFolderFailsWithoutFetching() {
        val downloader = RecordingDownloader(null)
        // A null folder is expected to fail with a FileDownloadException of errorCode 0 before
        // fetch is called.
        Observable.create(FileDownloadSource(url, downloader, false)).test()
            .assertError { it is FileDownloadException && it.errorCode == 0 }
        assertEquals(null, downloader.fetched)
    }
}
