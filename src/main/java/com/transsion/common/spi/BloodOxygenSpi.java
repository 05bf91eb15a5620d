/*
 * Exposes two process-wide hot streams through the IBloodOxygenSpi getters: one carries integer
 * pairs and the other booleans. Each has no replay, no extra buffer and SUSPEND overflow, so emit
 * waits for current collectors, and values emitted with no collectors are dropped.
 */
package com.transsion.common.spi;

import com.transsion.spi.common.IBloodOxygenSpi;

import kotlin.Pair;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class BloodOxygenSpi implements IBloodOxygenSpi {
    public static final MutableSharedFlow bloodOxygenAndHeartRateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final MutableSharedFlow updateBloodOxygenAndHeartRateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Override
    public SharedFlow<Pair<Integer, Integer>> getBloodOxygenAndHeartRateDataFlow() {
        // Every instance returns the same static flow, so emitters and collectors meet here
        // whichever instance they use.
        return bloodOxygenAndHeartRateFlow;
    }

    @Override
    public SharedFlow<Boolean> getUpdateBloodOxygenAndHeartRateDataFlow() {
        return updateBloodOxygenAndHeartRateFlow;
    }
}
