/*
 * Provides collectWithContextUndispatched, which passes its collector straight to k.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.d_2

internal suspend fun ChannelFlowOperator<Any, Any>.collectWithContextUndispatched(collector: d_2<Any>) {
  k(collector)
}
