/*
 * Entry point configured by a Builder: it creates an FcCore around a new RxBleClient for the
 * builder's application, then holds a lazily built session component and a lazily built connector.
 */
package com.pritezo.melritec.sdk.v2

import android.app.Application
import com.polidea.rxandroidble3.RxBleClient
import com.pritezo.melritec.sdk.core.FcCore
import melritec.connector.Connector
import melritec.connector.FcConnectorImpl
import app.device4.FeatureFlags
import timber.log.Timber
import session.DefaultSessionComponent
import session.SessionComponent

class FcSDK(builder: Builder) {

    init {
        Timber.Forest.d("FcSDK_v3.0.1-alpha10")
    }

    val core = FcCore(
        application = builder.application,
        bleClient = RxBleClient.create(builder.application)
    )

    internal val bleClient: RxBleClient = core.bleClient

    /**
     * Building this reads scanner, cacheStore and dfuController, forcing all three FcCore lazies
     * at once.
     */
    private val lazySession = lazy<SessionComponent> {
        DefaultSessionComponent(
            SessionComponent.Dependencies(
                core.bleClient,
                core.scanner.value,
                core.cacheStore.value,
                core.dfuController.value
            )
        )
    }

    /**
     * The lambda captures the Builder, so debug and settings are read on first access, not at
     * construction.
     */
    private val lazyClient = lazy<Connector> {
        FcConnectorImpl(core, debug = builder.debug, deviceSettings = builder.settings)
    }

    class Builder(val application: Application) {
        var debug = false
        var settings: FeatureFlags? = null
    }
}
