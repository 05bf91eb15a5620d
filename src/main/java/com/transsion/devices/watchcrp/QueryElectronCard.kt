/*
 * Requests electronic card i from the watch and hands CrpWatchCardCallback the list to fill and
 * the job ref, then suspends for up to 10 s.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.queryElectronCard(
    i: Int,
    electronicCardList: MutableList<WatchElectronCardBean>,
    job: Ref.ObjectRef<Job?>
) {
    bleConnection?.queryElectronicCard(
        i,
        CrpWatchCardCallback(electronicCardList, job)
    )
    // If bleConnection is null, no request is sent, but this wait still runs.
    delay(10000)

}
