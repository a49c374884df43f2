/*
 * Wraps a source so that a given action runs once after the observer sees completion or an error,
 * or after disposal. o subscribes a fresh DoFinallySubscriber to the source for each observer, so
 * each observer has its own counter; the subscriber forwards events and guards the action with
 * that counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class DoFinallyFlowable extends vq0 {

    public final mr0 source;

    public final o4 onFinally;

    public DoFinallyFlowable(mr0 source,
                             o4 onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public void o(jr0 observer) {
        source.b(new DoFinallySubscriber(observer, onFinally)
        );
    }

    public static final class DoFinallySubscriber extends AtomicInteger implements jr0, fh1 {
        public final jr0 downstream;
        public final o4 onFinally;

        public fh1 upstream;
        private static final long serialVersionUID = 4109457741734051389L;

        public DoFinallySubscriber(jr0 actual, o4 onFinally) {
            this.downstream = actual;
            this.onFinally = onFinally;
        }

        @Override
        public void a(fh1 d) {
            // upstream is set only here, so dispose and isDisposed need this call to have happened
            // first; if jh1.validate rejects d, the downstream is not told.
            if (jh1.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.a(this);
            }
        }

        // Runs the final action only once, whichever terminal event comes first
        public void runFinally() {
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    // Errors from the action go to qs1.b and fx5.n and are not rethrown, so the
                    // event already delivered still stands.
                    qs1.b(ex);
                    fx5.n(ex);
                }
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // The observer is notified before the action runs, and onError keeps the same order;
            // dispose cancels upstream first.
            downstream.onComplete();
            runFinally();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
            runFinally();
        }
    }
}
