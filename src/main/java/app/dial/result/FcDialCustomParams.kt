/*
 * An immutable value pairing an ImageTable with a File, compared by value.
 */
package app.dial.result

import java.io.File

data class FcDialCustomParams(
    val spaceBinFlag: ImageTable,
    val binFile: File,
)
