/*
 * Adds this library's Koin definitions to the global context at app start-up.
 */
package com.transsion.module.mine.global

import android.app.Application
import android.content.res.Configuration
import com.transsion.spi.common.Initialize
import org.koin.core.context.loadKoinModules

class LibraryInitialize : Initialize {
    override fun init(application: Application) {
        // loadKoinModules requires Koin to be started already, so this must run after startKoin.
        loadKoinModules(mineModule)
    }

    override fun onConfigurationChanged(application: Application, newConfig: Configuration) {

    }
}
