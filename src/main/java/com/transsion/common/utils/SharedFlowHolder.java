package com.transsion.common.utils;

import kotlinx.coroutines.flow.j1_2;

public final class SharedFlowHolder{
    /**
     * One static instance, shared by every class that reads this field.
     */
    public static final j1_2 sharedFlow = kotlinx.coroutines.flow.v_2.b(0, 0, 7);
}
