/*
 * Applies the same error mapping to a single-value source: subscription and success signals go
 * straight to the downstream, while an error passes through the mapper fixed at construction. The
 * observer is an inner class that reads that mapper from its enclosing instance instead of holding
 * its own copy.
 */
package app.retry;

import rx.PositiveLocationClickListener;
import rx.DefaultMapper;
import rx.SportPageChangeCallback;

import com.pritezo.melritec.sdk.v2.dfu.m_2;

import app.ble.util.BleUtils;

import functions.MapFunction;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.operators.single.i_2;

public final class ErrorMappingSingle<T> extends PositiveLocationClickListener<T> {
    public final SportPageChangeCallback<? extends T> source;
    public final MapFunction<? super Throwable, ? extends Throwable> errorMapper;

    /**
     * Every instance uses m_2.a as its mapper; only the source is supplied.
     */
    public ErrorMappingSingle(i_2 source) {
        m_2 m2 = m_2.a;
        this.source = source;
        this.errorMapper = m2;
    }

    @Override
    public final void subscribeActual(DefaultMapper<? super T> defaultMapper) {
        ErrorMappingSingleObserver singleObserver = new ErrorMappingSingleObserver(defaultMapper);
        this.source.subscribe(singleObserver);
    }

    public final class ErrorMappingSingleObserver implements DefaultMapper<T> {
        public final DefaultMapper<? super T> downstream;

        public ErrorMappingSingleObserver(DefaultMapper<? super T> defaultMapper) {
            this.downstream = defaultMapper;
        }

        @Override
        public final void onError(Throwable e) {
            DefaultMapper<? super T> defaultMapper = this.downstream;
            ErrorMappingSingle<T> errorMappingSingle = ErrorMappingSingle.this;
            try {
                Throwable apply = errorMappingSingle.errorMapper.apply(e);
                defaultMapper.onError(apply);
            } catch (Throwable mappingError) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(mappingError);
                defaultMapper.onError(new CompositeException(e, mappingError));
            }
        }

        @Override
        public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
            // The upstream Disposable is passed on unwrapped, so disposing from downstream acts on
            // the source directly.
            this.downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }
    }
}
