/*
 * Extracts the File from a progress pair and returns its file Uri.
 */
package com.pritezo.melritec.sdk.v2.dfu

import android.net.Uri
import io.reactivex.rxjava3.functions.Function
import app.util.pair.ProgressPair
import java.io.File

internal object FileToUriMapper : Function<ProgressPair<Any?>, Uri> {
    override fun apply(f: ProgressPair<Any?>): Uri {
        return Uri.fromFile(f.value as File?)
    }
}
