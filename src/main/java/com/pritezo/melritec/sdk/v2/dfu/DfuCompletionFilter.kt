/*
 * Filters DFU progress pairs, letting one through only at 100 percent with a value of true, so a
 * stream waits for completion.
 */
package com.pritezo.melritec.sdk.v2.dfu

import io.reactivex.rxjava3.functions.Predicate
import app.util.pair.ProgressPair

internal class DfuCompletionFilter(private val manager: FcDfuManager) :
    Predicate<ProgressPair<Any?>> {
    override fun test(percentAndT: ProgressPair<Any?>): Boolean {
        val percent: Int = percentAndT.code

        val status = manager.statusSubject.value
        // Percent is republished only in the DFU_ING state; any other state is left untouched.
        if (status?.state == FcDfuManager.DfuState.DFU_ING) {
            manager.statusSubject.onNext(FcDfuManager.DfuStatus(FcDfuManager.DfuState.DFU_ING, percent))
        }
        if (percent == 100) {
            if (percentAndT.value == true) {
                return true
            }
        }
        return false
    }
}
