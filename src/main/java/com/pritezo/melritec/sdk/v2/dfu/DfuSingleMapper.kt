/*
 * Maps a firmware file Uri to a Single that runs the DFU task, first announcing the PREPARE_FILE
 * state with no percent (-1).
 */
package com.pritezo.melritec.sdk.v2.dfu

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import task.DfuSingleSubscriber

internal class DfuSingleMapper(
    private val manager: FcDfuManager,
    private val mode: FcDfuManager.DfuMode,
    private val type: FcDfuManager.DfuType,
    private val extraFlag: Byte
) : Function<Uri, Single<*>> {
    override fun apply(uri: Uri): Single<*> {
        manager.statusSubject.onNext(FcDfuManager.DfuStatus(FcDfuManager.DfuState.PREPARE_FILE, -1))
        // A listener set on the manager wins; otherwise a new AppRemindResultUpdater is built from
        // the manager's context and options.
        val listener =
            manager.listener ?: AppRemindResultUpdater(manager.context, manager.dfuOptions)
        return SingleCreate(DfuSingleSubscriber(type, uri, extraFlag, mode, listener))
    }
}
