package com.transsion.common.spi;

import com.transsion.spi.common.IBloodOxygenSpi;

import kotlin.Pair;

import kotlinx.coroutines.flow.d1_2;
import kotlinx.coroutines.flow.j1_2;
import kotlinx.coroutines.flow.v_2;

/**
 * Both getters return static fields, so every instance of this class hands out the same two flows,
 * and producers and collectors meet through them.
 */
public final class BloodOxygenSpi implements IBloodOxygenSpi {
    public static final j1_2 bloodOxygenAndHeartRateFlow = v_2.b(0, 0, 7);
    public static final j1_2 updateBloodOxygenAndHeartRateFlow = v_2.b(0, 0, 7);

    @Override
    public d1_2<Pair<Integer, Integer>> getBloodOxygenAndHeartRateDataFlow() {
        return bloodOxygenAndHeartRateFlow;
    }

    @Override
    public d1_2<Boolean> getUpdateBloodOxygenAndHeartRateDataFlow() {
        return updateBloodOxygenAndHeartRateFlow;
    }
}
