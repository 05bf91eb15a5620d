package com.transsion.spi.common;

import kotlin.Pair;

import kotlinx.coroutines.flow.d1_2;

public interface IBloodOxygenSpi{
    d1_2<Boolean> getUpdateBloodOxygenAndHeartRateDataFlow();
    /**
     * Both readings travel in one Pair, so observers receive them together.
     */
    d1_2<Pair<Integer,Integer>> getBloodOxygenAndHeartRateDataFlow();
}
