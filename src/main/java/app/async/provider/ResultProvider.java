package app.async.provider;

import io.reactivex.rxjava3.core.Observable;

/**
 * Source of an Observable for T, obtained by calling provideResult.
 */
public interface ResultProvider<T> {
    Observable<T> provideResult();
}
