package com.pritezo.melritec.sdk.v2.dfu

import android.net.Uri
import io.reactivex.rxjava3.functions.Function
import app.util.pair.Pair2
import java.io.File

internal object FileToUriMapper : Function<Pair2<Any?>, Uri> {
    override fun apply(f: Pair2<Any?>): Uri {
        // The pair's value is cast to File, so a value of another type throws ClassCastException.
        return Uri.fromFile(f.value as File?)
    }
}
