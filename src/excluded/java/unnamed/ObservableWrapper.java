/*
 * Passes on subscription, error and completion from the source while discarding every item, so
 * downstream only learns when the source ends. Each subscribe wraps the observer in a
 * ForwardingObserver. That observer hands itself to downstream as the Disposable and relays
 * dispose and isDisposed to the upstream Disposable.
 */
package unnamed;

public final class ObservableWrapper<T> extends UpstreamObservable<T, T> {

    public ObservableWrapper(UpstreamSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(ObserverSink<? super T> observer) {
        source.subscribe(new ForwardingObserver<>(observer));
    }

    public static final class ForwardingObserver<T>
            implements ObserverSink<T>, Disposable {

        public final ObserverSink<? super T> downstream;
        /**
         * Set only in onSubscribe; dispose and isDisposed read it, so they rely on onSubscribe
         * having run first.
         */
        public Disposable upstream;

        public ForwardingObserver(ObserverSink<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // Passing this rather than d sends downstream disposal through this observer to
            // upstream.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            // Items are dropped; only terminal events reach downstream.
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

    }

}
