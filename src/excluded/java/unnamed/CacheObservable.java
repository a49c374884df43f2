/*
 * Adapts an ApiCall into a one-shot Observable that emits a single ApiResult and then completes,
 * or emits an error. Each subscription enqueues the result of source.clone() rather than the
 * shared source, and hands the downstream a CacheSubscriber that is both its disposable and the
 * call's callback. Disposing sets a volatile flag and cancels that call. The flag is checked
 * before every downstream signal, and callback failures are routed to onError or to
 * RxPlugins.onError.
 */
package unnamed;

public final class CacheObservable<T> extends io.reactivex.Observable<ApiResult<T>> {
    public final ApiCall<T> source;

    public CacheObservable(ApiCall<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer2<? super ApiResult<T>> observer) {
        ApiCall<T> call = this.source.clone();
        CacheSubscriber<T> subscriber = new CacheSubscriber<>(call, observer);
        // onSubscribe runs before enqueue so a downstream that disposes synchronously inside
        // onSubscribe stops the call from ever being enqueued.
        observer.onSubscribe(subscriber);
        if (!subscriber.isDisposed()) {
            call.enqueue(subscriber);
        }
    }

    public static final class CacheSubscriber<T> implements DisposableHandle, ApiCallback<T> {
        /**
         * Set just before onComplete, so a throw from onComplete is sent to RxPlugins.onError
         * instead of producing onError after completion.
         */
        public boolean done = false;
        public final Observer2<? super ApiResult<T>> downstream;
        /**
         * Volatile so a dispose from another thread is seen by the callback thread before it
         * signals downstream.
         */
        public volatile boolean disposed;
        public final ApiCall<?> source;

        public CacheSubscriber(ApiCall<?> source, Observer2<? super ApiResult<T>> observer) {
            this.source = source;
            this.downstream = observer;
        }

        @Override
        public void onResponse(ApiCall<T> call, ApiResult<T> response) {
            if (!this.disposed) {
                try {
                    this.downstream.onNext(response);
                    if (!this.disposed) {
                        this.done = true;
                        this.downstream.onComplete();
                    }
                } catch (Throwable t) {
                    // When onNext throws and the subscriber is neither done nor disposed, the
                    // error goes to onError; if that also throws, both errors are wrapped together
                    // for RxPlugins.onError.
                    FatalErrors.throwIfFatal(t);
                    if (this.done) {
                        RxPlugins.onError(t);
                    } else if (!this.disposed) {
                        try {
                            this.downstream.onError(t);
                        } catch (Throwable inner) {
                            FatalErrors.throwIfFatal(inner);
                            RxPlugins.onError(new CompositeThrowable(t, inner));
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(ApiCall<T> call, Throwable t) {
            // A failure on a cancelled call is dropped, since cancellation comes from dispose and
            // the downstream no longer expects signals.
            if (!call.isCanceled()) {
                try {
                    this.downstream.onError(t);
                } catch (Throwable inner) {
                    FatalErrors.throwIfFatal(inner);
                    RxPlugins.onError(new CompositeThrowable(t, inner));
                }
            }
        }

        @Override
        public void dispose() {
            // The flag is set before cancel so a callback racing with cancellation already sees
            // the subscriber as disposed.
            this.disposed = true;
            this.source.cancel();
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }
}
