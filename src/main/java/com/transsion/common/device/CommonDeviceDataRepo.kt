/*
 * Validates readings from a watch, stores them in the health database and uploads the ones that
 * are new. Blood oxygen readings are range-checked, stored once per rounded time and mac, and sent
 * to the cloud as a one-item batch. Sport records are filtered by type, validity and duplicate
 * before being inserted and handed to UserRepository for upload. Each call starts its own IO
 * coroutine, so callers return before any database work happens.
 */
package com.transsion.common.device

import com.transsion.common.api.UserRepository
import com.transsion.common.bean.BloodOxygenData
import com.transsion.common.bean.RemoteWatchBloodUploadBean
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchBloodOxygenEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.global.Contants
import com.transsion.common.utils.CloudUploadRequest
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CommonDeviceDataRepo {
    fun saveOxygenData(time: Long, bloodOxygen: Int, mac: String) {
        // Readings outside 60..100 inclusive are dropped before any coroutine starts, so nothing
        // is stored or uploaded for them.
        if (bloodOxygen !in 60..100) {
            LogUtil.debug("invalid data $bloodOxygen")
            return
        }
        // round the time down to a multiple of 1000
        val oxygenEntity = WatchBloodOxygenEntity(time - time % 1000, bloodOxygen, mac)
        // The time was rounded to whole seconds above, so a reading at 12345 ms is stored and
        // looked up as 12000.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = HealthDataBase.getInstance().getWatchBloodOxygenDao()
            // The row counts as existing only if it also has the same mac; a missing row or a row
            // from another mac leads to an insert.
            val exits = dao.getByTime(oxygenEntity.time)?.let {
                it.mac == oxygenEntity.mac && it.time == oxygenEntity.time
            } ?: false
            if (!exits) {
                dao.insert(oxygenEntity)
                // The body holds the single new reading, with its time formatted by
                // dateTimeFormat, under the day given by dateFormat of that same time.
                CloudUploadRequest("health/upload/user/blood/oxygen/data").also {

                    val arrayList = arrayListOf<BloodOxygenData>()
                    arrayList.addAll(listOf(oxygenEntity).map {
                        BloodOxygenData(
                            Contants.dateTimeFormat.format(it.time),
                            it.bloodOxygen,
                        )
                    })
                    it.prepareBody(
                        RemoteWatchBloodUploadBean(
                            Contants.dateFormat.format(
                                listOf(
                                    oxygenEntity
                                )[0].time
                            ), arrayList
                        )
                    )
                    // The request is built and sent only on the path that inserted a new row.
                    it.insertAndRequest()
                }
            }
            // Logs both outcomes, so exits=true marks a skipped duplicate.
            LogUtil.debug("saveOxygenData ${oxygenEntity.time} exits= $exits")
        }
    }

    fun saveSportData(entity: WatchSportListEntity, mac: String) {
        // Records with a negative type return before any coroutine or database access.
        if (entity.type < 0) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val exists =
                HealthDataBase.getInstance().getWatchSportListDao().getByTime(entity.startTime)
            // The type must be one of Contants.Options.values; this check runs after the duplicate
            // lookup, whose result is used only further down.
            if (!Contants.Options.values.contains(entity.type)) {
                LogUtil.debug("saveSportData unsupport type $entity")
                return@launch
            }
            // Zero validTime, or both distance and calories zero, discards the record; distance 0
            // with calories 25 is still kept.
            if (entity.validTime == 0 || (entity.distance == 0 && entity.calories == 0)) {
                LogUtil.debug("saveSportData invalid data $entity")
                return@launch
            }
            // A duplicate needs the same startTime and the same mac parameter; a row at that
            // startTime from another mac does not stop the insert.
            if (exists != null && exists.mac == mac) {
                LogUtil.debug("saveSportData data exits")
                return@launch
            }
            LogUtil.debug("saveSportData $entity")
            HealthDataBase.getInstance().getWatchSportListDao().insert(entity)
            // The upload runs in a child coroutine that starts only after the insert has returned.
            launch { UserRepository.uploadWatchSport(entity) }
        }
    }


}
