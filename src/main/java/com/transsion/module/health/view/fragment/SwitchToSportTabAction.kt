/*
 * Asks each SwitchTabSpi implementation found through ServiceLoader, with the fragment's class
 * loader, to switch to the sport tab. If none is found, nothing happens.
 */
package com.transsion.module.health.view.fragment

import com.transsion.spi.app.SwitchTabSpi
import java.util.ServiceLoader

internal class SwitchToSportTabAction(private val healthFragment: HealthFragment) : () -> Unit {
    override fun invoke() {
        ServiceLoader.load(
            SwitchTabSpi::class.java,
            healthFragment::class.java.classLoader
        ).forEach {
            it.toSportTab()
        }
    }
}
