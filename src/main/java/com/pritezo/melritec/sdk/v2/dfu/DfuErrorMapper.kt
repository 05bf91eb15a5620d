/*
 * Converts any error from the update flow into an FcDfuException, mapping download failures by
 * their error code and handing every other throwable to the file-error factory.
 */
package com.pritezo.melritec.sdk.v2.dfu

import com.pritezo.melritec.sdk.exception.FcDfuException
import com.pritezo.melritec.sdk.util.download.FileDownloadException
import io.reactivex.rxjava3.functions.Function

internal object DfuErrorMapper : Function<Throwable, FcDfuException> {
    override fun apply(e: Throwable): FcDfuException {
        // Only FileDownloadException is matched; anything else falls through to the file-error
        // path below.
        when (e) {
            is FileDownloadException -> {
                // Download error codes are mapped to an (error type, error code) pair
                return when (e.errorCode) {
                    0 -> FcDfuException(
                        1,
                        3,
                        e.errorMessage,
                        e.cause
                    )
                    1 -> FcDfuException(
                        1,
                        4,
                        e.errorMessage,
                        e.cause
                    )
                    // For example, download error code 2 becomes type 2, code 1, while any code
                    // outside 0 to 2 becomes type 2, code 2.
                    2 -> FcDfuException(
                        2,
                        1,
                        e.errorMessage,
                        e.cause
                    )
                    else -> {
                        FcDfuException(
                            2,
                            2,
                            e.errorMessage,
                            e.cause
                        )
                    }
                }
            }
        }
        // Non-download errors reach here and are passed on with the original throwable.
        return FcDfuException.newFileError(
            2,
            e
        )
    }
}
