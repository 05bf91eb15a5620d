/*
 * Finds the ISportTodayDistSpi providers through ServiceLoader and passes each change their flows
 * emit to onSportFinished.
 */
package com.transsion.module.health.view.fragment

import com.transsion.spi.sport.ISportTodayDistSpi
import java.util.ServiceLoader
import kotlinx.coroutines.flow.collectLatest

/** Collects today's sport data changes from all SPI providers. */
internal suspend fun HealthFragment.collectTodaySportData() {
    val iterator = ServiceLoader.load(
        ISportTodayDistSpi::class.java, javaClass.classLoader
    ).iterator()
    while (iterator.hasNext()) {
        val spi = iterator.next()
        // collectLatest suspends until this flow completes, so the next provider is collected only
        // after that.
        spi.getTodaySportDataChangeFlow()
            .collectLatest { onSportFinished(it) }
    }
}
