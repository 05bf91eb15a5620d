package com.transsion.module.sport.utils.spi

import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.spi.sport.ISportTodayDistSpi
import records.MobileSportRecord
import records.WatchSportRecord

/**
 * Extra records carry no steps or distance, so both are 0. End time is derived: a duration of 600
 * s gives startTime + 600000 ms.
 */
fun ExtraSportEntity.toCommonFromExtra() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.EXTRA,
    startTime = startTime,
    endTime = startTime + duration * 1000L,
    duration = duration,
    type = type,
    step = 0,
    distance = 0,
    calories = calories,
)

/**
 * Watch list entries use validTime as the duration.
 */
fun WatchSportListEntity.toCommonFromWatchList() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.WATCH,
    startTime = startTime,
    endTime = endTime,
    duration = validTime,
    type = type,
    step = steps,
    distance = distance,
    calories = calories,
)

fun MobileSportRecord.toCommonFromMobile() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.MOBILE,
    startTime = startTime,
    endTime = endTime,
    duration = duration,
    type = type,
    step = steps,
    distance = distance,
    calories = calories,
)

fun WatchSportRecord.toCommonFromWatchRecord() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.WATCH,
    startTime = startTime,
    endTime = endTime,
    duration = duration,
    type = type,
    step = steps,
    distance = distance,
    calories = calories,
)
