package com.transsion.hubsdk.interfaces.os;

public interface ITranTraceManagerAdapter {
    void traceBegin(long traceTag, String methodName);

    void traceEnd(long traceTag);
}
