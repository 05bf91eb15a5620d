package com.pritezo.melritec.sdk.v2.dfu

import app.util.pair.ProgressPair
import com.polidea.rxandroidble3.RxBleClient
import com.pritezo.melritec.sdk.core.FcCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The watch firmware update's progress steps: download first, then the transfer to the watch.
@RunWith(RobolectricTestRunner::class)
class DfuProgressFilterTest {
    private fun manager(): FcDfuManager {
        val app = RuntimeEnvironment.getApplication()
        return FcDfuManager(FcCore(app, RxBleClient.create(app)), Any(), false, null)
    }

    @Test
    fun downloadProgressIsPublishedOnlyWhileDownloadingAndPassesAtHundred() {
        val manager = manager()
        val filter = DownloadProgressFilter(manager)
        // Still NONE: the progress is not published.
        assertFalse(filter.test(ProgressPair(40, null)))
        assertEquals(FcDfuManager.DfuState.NONE, manager.statusSubject.value!!.state)

        manager.statusSubject.onNext(FcDfuManager.DfuStatus(FcDfuManager.DfuState.DOWNLOAD_FILE, -1))
        assertFalse(filter.test(ProgressPair(40, null)))
        assertEquals(40, manager.statusSubject.value!!.progress)
        assertTrue(filter.test(ProgressPair(100, null)))
        assertEquals(100, manager.statusSubject.value!!.progress)
    }

    @Test
    fun transferCompletesOnlyAtHundredWithATrueResult() {
        val manager = manager()
        manager.statusSubject.onNext(FcDfuManager.DfuStatus(FcDfuManager.DfuState.DFU_ING, 0))
        val filter = DfuCompletionFilter(manager)
        assertFalse(filter.test(ProgressPair<Any?>(60, true)))
        assertEquals(60, manager.statusSubject.value!!.progress)
        assertFalse(filter.test(ProgressPair<Any?>(100, null)))
        assertFalse(filter.test(ProgressPair<Any?>(100, false)))
        assertTrue(filter.test(ProgressPair<Any?>(100, true)))
    }
}
