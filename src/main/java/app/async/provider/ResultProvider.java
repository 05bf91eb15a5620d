package app.async.provider;

import results.RxResult;

/**
 * Source of an RxResult for T, obtained by calling provideResult.
 */
public interface ResultProvider<T> {
    RxResult<T> provideResult();
}
