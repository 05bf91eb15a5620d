/*
 * Passes download progress through only at 100 percent, republishing each percent as the manager's
 * status while it is in DOWNLOAD_FILE.
 */
package com.pritezo.melritec.sdk.v2.dfu

import io.reactivex.rxjava3.functions.Predicate
import app.util.pair.ProgressPair

internal class DownloadProgressFilter(private val manager: FcDfuManager) :
    Predicate<ProgressPair<Any?>> {
    override fun test(percentAndT: ProgressPair<Any?>): Boolean {
        val percent: Int = percentAndT.code

        val status = manager.statusSubject.value
        // Other states are left as they are, so a later stage is not overwritten by download
        // percent.
        if (status?.state == FcDfuManager.DfuState.DOWNLOAD_FILE) {
            manager.statusSubject.onNext(
                FcDfuManager.DfuStatus(
                    FcDfuManager.DfuState.DOWNLOAD_FILE,
                    percent
                )
            )
        }
        return percent == 100
    }
}
