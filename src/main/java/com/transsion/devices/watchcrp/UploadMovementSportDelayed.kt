/*
 * Same as uploadMovementSport: passes the record straight to uploadSportData.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.db.entity.WatchSportListEntity

suspend fun CrpWatchConnection.uploadMovementSportDelayed(it: WatchSportListEntity) {
    uploadSportData(it)
}
