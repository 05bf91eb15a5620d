package com.evnonix.eventbus.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SharedViewModel : ViewModel() {
    // One flow per event class; a sticky one replays its last event to a new observer
    val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    fun getEventFlow(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> =
        (if (isSticky) stickyEventFlows else eventFlows).getOrPut(eventName) {
            MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

    suspend inline fun <reified T> addObserver(
        owner: ViewModelStoreOwner,
        isSticky: Boolean,
        crossinline onReceived: (T) -> Unit
    ) {
        getEventFlow(T::class.java.name, isSticky).collect { if (it is T) onReceived(it) }
    }

    companion object {
        /**
         * Get a shared ViewModel instance and add observers
         */
        suspend inline fun <reified T> observeEvent(
            scope: ViewModelStoreOwner,
            isSticky: Boolean = false,
            crossinline onReceived: (T) -> Unit
        ) {
            // reified T carries the event type to addObserver at run time. crossinline is needed
            // because onReceived is handed on to addObserver, so it cannot return from the caller.
            coroutineScope {
                // get SharedViewModel instance from the scope
                ViewModelProvider(scope).get(SharedViewModel::class.java)
                    .addObserver<T>(scope, isSticky, onReceived)
            }
        }
    }
}
