/*
 * Holds the Application and RxBleClient and exposes four Lazy holders, each building its object on
 * first .value access. Initializers run in order: version log, lazies, then the tagged "Init" log.
 */
package com.pritezo.melritec.sdk.core

import android.app.Application
import com.polidea.rxandroidble3.RxBleClient
import lifecycle.AppLifecycleTracker
import lifecycle.EventBus
import app.lifecycle.ForegroundState
import app.lifecycle.PreferencesStorage
import timber.log.Timber
class FcCore(application: Application, bleClient: RxBleClient) {

    val application: Application = application
    val bleClient: RxBleClient = bleClient

    init {
        Timber.Forest.d("FcCore_v3.0.1-alpha10")
    }

    val scanner = lazy { ForegroundState() }
    val cacheStore = lazy { AppLifecycleTracker(application) }
    val eventBus = lazy { EventBus() }
    val dfuController = lazy { PreferencesStorage(application) }

    init {
        // Timber applies this tag to the next log call only, so it labels "Init" but not the
        // version line.
        Timber.Forest.tag("Fc#Core")
        Timber.Forest.d("Init")
    }
}
