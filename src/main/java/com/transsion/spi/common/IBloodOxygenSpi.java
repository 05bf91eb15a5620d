/*
 * Exposes two shared flows: a Boolean update signal, and Pair emissions holding two Integer
 * values.
 */
package com.transsion.spi.common;

import kotlin.Pair;

import kotlinx.coroutines.flow.SharedFlow;

public interface IBloodOxygenSpi{
    SharedFlow<Boolean> getUpdateBloodOxygenAndHeartRateDataFlow();
    SharedFlow<Pair<Integer,Integer>> getBloodOxygenAndHeartRateDataFlow();
}
