package com.evnonix.eventbus.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s0_2
import androidx.lifecycle.v0_2
import kotlinx.coroutines.coroutineScope

internal class SharedViewModel : ViewModel() {
    companion object {
        /**
         * Get a shared ViewModel instance and add observers
         */
        suspend inline fun <reified T> observeEvent(
            scope: v0_2,
            isSticky: Boolean = false,
            crossinline onReceived: (T) -> Unit
        ) {
            // reified T carries the event type to addObserver at run time. crossinline is needed
            // because onReceived is handed on to addObserver, so it cannot return from the caller.
            coroutineScope {
                // get SharedViewModel instance from the scope
                s0_2(scope).a(SharedViewModel::class.java)
                    .addObserver<T>(scope, isSticky, onReceived)
            }
        }
    }
}
