/*
 * RxJava mapping function for numeric DFU status values. Because apply throws, a stream using it
 * as a map step ends with the error instead of emitting.
 */
package com.pritezo.melritec.sdk.v2.dfu;

import com.pritezo.melritec.sdk.exception.FcDfuException;

/**
 * Passes a result of 0 through; any other result becomes an {@link FcDfuException}.
 */
public final class DfuResultMapper<T, R> implements io.reactivex.rxjava3.functions.Function {
    public static final DfuResultMapper instance = new DfuResultMapper();

    @Override
    public final Object apply(Object obj) throws Throwable {
        // Any Number subtype is accepted. intValue truncates, so 0.7 passes as 0. Input that is
        // not a Number fails with ClassCastException.
        int i = ((Number) obj).intValue();
        if (i != 0) {
            // A result of 1 becomes mode error 2. Any other nonzero value becomes
            // Integer.MAX_VALUE.
            if (i != 1) {
                throw FcDfuException.Companion.newModeError(Integer.MAX_VALUE, null);
            }
            throw FcDfuException.Companion.newModeError(2, null);
        }
        return 0;
    }
}
