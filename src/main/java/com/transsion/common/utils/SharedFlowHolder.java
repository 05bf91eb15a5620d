/*
 * Holds one process-wide ThreeCircleEntity flow with no replay or buffer, so emit suspends for
 * collectors and late subscribers miss earlier values.
 */
package com.transsion.common.utils;

import com.transsion.common.db.entity.ThreeCircleEntity;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SharedFlowHolder{
    public static final MutableSharedFlow<ThreeCircleEntity> sharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
}
