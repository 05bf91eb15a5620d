/*
 * Keeps one shared flow per event-type string so callers can broadcast data to every observer
 * currently collecting that type. observeEvent creates or reuses the entry inside an atomic
 * compute, bumps its subscriber count, and collects in the caller's scope. When that collection
 * ends, the count drops and the entry is removed at zero. postEvent emits only to an entry that
 * already exists, so an event posted before any observer registers is dropped.
 */
package com.transsion.module.sport.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object EventBusFlow {
    private val eventFlows = ConcurrentHashMap<String, FlowWrapper>()

    class FlowWrapper {
        val subscriberCount = AtomicInteger(0)
        // No replay or extra buffer is configured, so emit suspends until every current collector
        // has taken the value.
        val sharedFlow = MutableSharedFlow<Any?>()

        suspend fun collect(collector: FlowCollector<Any?>): Nothing {
            sharedFlow.collect(collector)
        }
    }

    fun observeEvent(
        eventType: String,
        scope: CoroutineScope,
        onReceived: (Any?) -> Unit
    ) {
        val mutableSharedFlow: FlowWrapper = eventFlows.compute(eventType) { _, existing ->
            (existing ?: FlowWrapper()).also { it.subscriberCount.getAndIncrement() }
        }!!
        scope.launch {
            mutableSharedFlow.collect(FlowCollector {
                onReceived(it)
            })
        }.invokeOnCompletion {
            // Drop the flow once its last observer has finished
            eventFlows.compute(eventType) { _, existing ->
                if (mutableSharedFlow.subscriberCount.decrementAndGet() == 0 && existing === mutableSharedFlow) null else existing
            }
        }
    }

    fun postEvent(
        eventType: String,
        coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        data: List<Any?>? = null
    ) {
        eventFlows[eventType]?.let { wrapper ->
            coroutineScope.launch {
                wrapper.sharedFlow.emit(data)
            }
        }
    }
}
