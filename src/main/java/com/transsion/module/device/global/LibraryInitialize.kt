/*
 * Registers this module's Koin definitions from deviceModule when the application initializes, and
 * ignores configuration changes.
 */
package com.transsion.module.device.global

import android.app.Application
import android.content.res.Configuration
import com.transsion.spi.common.Initialize
import org.koin.core.context.loadKoinModules

class LibraryInitialize : Initialize {

    override fun init(application: Application) {
        loadKoinModules(deviceModule)
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {

    }
}
