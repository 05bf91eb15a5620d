/*
 * Wraps a source Observable so that items and completion pass through unchanged while any error is
 * first run through a mapper. Each subscription creates one ErrorMappingObserver, which subscribes
 * to the source and keeps the upstream Disposable. It hands itself to the downstream as the
 * Disposable, so disposal is routed back to the source.
 */
package app.retry;

import io.reactivex.rxjava3.core.Observable;
import rx.AppRemindResultUpdater;
import rx.CancelClickListener2;

import com.pritezo.melritec.sdk.v2.dfu.a_2;

import app.ble.util.BleUtils;

import functions.MapFunction;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public final class ErrorMappingObservable<T> extends Observable<T> {
    public final AppRemindResultUpdater<T> source;
    public final MapFunction<? super Throwable, ? extends Throwable> errorMapper;

    /**
     * The mapper is not a parameter: every instance uses a_2.a.
     */
    public ErrorMappingObservable(ObservableCreate source) {
        a_2 dfuErrorMapper = a_2.a;
        this.source = source;
        this.errorMapper = dfuErrorMapper;
    }

    @Override
    public final void subscribeActual(CancelClickListener2<? super T> observer) {
        ErrorMappingObserver<T> errorMappingObserver = new ErrorMappingObserver<>(observer, this.errorMapper);
        this.source.subscribe(errorMappingObserver);
    }

    public static final class ErrorMappingObserver<T> implements CancelClickListener2<T>, io.reactivex.rxjava3.disposables.Disposable {
        public final CancelClickListener2<? super T> downstream;
        public final MapFunction<? super Throwable, ? extends Throwable> errorMapper;
        /**
         * Set only by onSubscribe, so dispose and isDisposed require the source to have called
         * onSubscribe first.
         */
        public io.reactivex.rxjava3.disposables.Disposable upstream;

        public ErrorMappingObserver(CancelClickListener2<? super T> downstream2, MapFunction<? super Throwable, ? extends Throwable> errorMapper2) {
            this.downstream = downstream2;
            this.errorMapper = errorMapper2;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            CancelClickListener2<? super T> cancelClickListener2 = this.downstream;
            try {
                Throwable apply = this.errorMapper.apply(e);
                cancelClickListener2.onError(apply);
            } catch (Throwable mappingError) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(mappingError);
                cancelClickListener2.onError(new CompositeException(e, mappingError));
            }
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
            // validate rejects a second onSubscribe: the new Disposable is disposed, the problem
            // is reported, and the downstream is not notified again.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }
    }
}
