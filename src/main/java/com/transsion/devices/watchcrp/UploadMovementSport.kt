/*
 * Forwards the sport record unchanged to uploadSportData, with no other handling.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.db.entity.WatchSportListEntity

suspend fun CrpWatchConnection.uploadMovementSport(it: WatchSportListEntity) {
    uploadSportData(it)
}
