/*
 * Queries the watch's sedentary reminder period, giving CrpWatchQueryCallback this connection and
 * the entity ref, then suspends.
 */
package com.transsion.devices.watchcrp

import com.transsion.spi.devicemanager.bean.DeviceSedentaryReminderEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.querySedentaryReminderPeriod(sedentaryReminderEntity: Ref.ObjectRef<DeviceSedentaryReminderEntity?>) {
    bleConnection?.querySedentaryReminderPeriod(
        CrpWatchQueryCallback(this, sedentaryReminderEntity)
    )
    // If bleConnection is null, nothing is sent, yet the full 10 s still pass.
    delay(10000)
}
