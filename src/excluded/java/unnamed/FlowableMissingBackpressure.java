/*
 * Wraps a source so that upstream is asked for an unbounded amount at once while downstream keeps
 * its own request count. The subscriber serves as downstream's subscription and stores the
 * outstanding count as its own AtomicLong value. Each request adds to it, and each forwarded item
 * takes one off. Cancel passes straight to upstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableMissingBackpressure<T> extends FlowableOperator<T, T> {
    public FlowableMissingBackpressure(FlowSource<T> p) {
        super( p);
    }

    @Override
    public void subscribeActual(StreamSubscriber<? super T> s) {
        source.subscribe(new MissingBackpressureSubscriber<>(s));
    }

    /** Passes items on only while downstream has requested them, and fails otherwise. */
    public static final class MissingBackpressureSubscriber<T> extends AtomicLong implements FlowSubscriber<T>, StreamSubscription {

        private static final long serialVersionUID = -3176480756392482682L;

        public final StreamSubscriber<? super T> downstream;

        public StreamSubscription upstream;

        /**
         * The first terminal signal sets this; after that, items and completion are dropped and
         * further errors go to the global hook.
         */
        public boolean done;

        public MissingBackpressureSubscriber(StreamSubscriber<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(StreamSubscription s) {
            if (SubscriptionChecks.validate(this.upstream, s)) {
                this.upstream = s;

                // Downstream gets this object as its subscription before upstream is asked for
                // anything, so its requests are counted from the start.
                this.downstream.onSubscribe(this);

                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Example: after request(2), two items pass and the count reaches 0, so a third item
            // cancels upstream and ends downstream with an error.
            if (get() != 0) {
                this.downstream.onNext(t);
                RequestCounter.produced(this, 1);
            } else {
                this.upstream.cancel();
                onError(new MissingRequestsException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxPlugins.onError(t);
                return;
            }
            done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            this.downstream.onComplete();
        }

        @Override
        public void request(long n) {
            if (SubscriptionChecks.validate(n)) {
                RequestCounter.add(this, n);
            }
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }
}
