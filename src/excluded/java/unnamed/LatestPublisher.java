/*
 * Operator that passes on only the newest upstream value whenever downstream demand allows,
 * dropping any value overwritten before it could be delivered. The subscriber requests without
 * limit from upstream and holds one pending value in an atomic slot. onNext, terminal signals,
 * requests and cancellation all run through drain, whose work counter lets one thread emit at a
 * time. An error goes out at once, while completion waits until the slot is empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestPublisher<T> extends UpstreamOperator<T, T> {

    public LatestPublisher(FlowSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super T> actual) {
        source.subscribe(new LatestSubscriber<>(actual));
    }

    /**
     * Extending AtomicInteger makes the instance its own drain work counter: nonzero means a drain
     * loop is running, and other callers only increment it and leave.
     */
    public static final class LatestSubscriber<T>
            extends AtomicInteger
            implements FlowSubscriber<T>, Subscription {

        private static final long serialVersionUID = 163080509307634843L;

        public final Observer2<? super T> downstream;

        public final AtomicLong requested;

        public final AtomicReference<T> current;

        public volatile boolean done;
        /**
         * Written before the volatile done flag, so a drain that reads done as true also sees this
         * error.
         */
        public Throwable error;

        public volatile boolean cancelled;

        public Subscription upstream;

        public LatestSubscriber(Observer2<? super T> downstream) {
            this.downstream = downstream;
            requested = new AtomicLong();
            current = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionValidator.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);

                // Upstream never waits on downstream demand; pacing comes from overwriting the
                // single slot instead.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Replaces any undelivered value: if onNext(1) and onNext(2) arrive while demand is
            // zero, only 2 is kept.
            current.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionValidator.validate(n)) {
                RequestMath.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();

                // When no drain is running, this claims the counter and clears the slot so the
                // dropped value is not held; a running drain sees cancelled in checkTerminated and
                // clears it there.
                if (getAndIncrement() == 0) {
                    current.lazySet(null);
                }
            }
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            // missed counts the signals this loop has handled; subtracting it at the end leaves a
            // nonzero result if more signals came in meanwhile, and the loop runs again.
            int missed = 1;
            Observer2<? super T> a = downstream;
            AtomicLong r = requested;
            AtomicReference<T> q = current;
            for (;;) {

                long e = 0L;

                while (e != r.get()) {
                    boolean d = done;

                    // Taking the value out with getAndSet(null) means each value is delivered at
                    // most once.
                    T v = q.getAndSet(null);
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // Even with demand used up, termination is still checked, so with 1 requested and
                // 1 value sent, a later completion with an empty slot still reaches onComplete
                // here.
                if (e == r.get()) {
                    boolean d = done;
                    boolean empty = q.get() == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0) {
                    // Lowers the outstanding demand by the number of values sent in this pass.
                    RequestMath.produced(r, e);
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public boolean checkTerminated(boolean d, boolean empty, Observer2<?> a, AtomicReference<T> q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }

            // An error is delivered even if a value is pending, which is discarded; completion is
            // sent only once the slot is empty.
            if (d) {
                Throwable ex = error;
                if (ex != null) {
                    q.lazySet(null);
                    a.onError(ex);
                    return true;
                }
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }
    }
}
