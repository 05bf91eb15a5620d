// Stand-in for the pritezo (melritec) watch SDK's download error: 0, 1 and 2 are the download's own codes.
package com.pritezo.melritec.sdk.util.download

class FileDownloadException(
    val errorCode: Int = -1,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {
    val errorMessage: String?
        get() = message
}
