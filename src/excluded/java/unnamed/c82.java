/*
 * Wraps a source stream so that, when a subscriber cancels, the upstream subscription is cancelled
 * by a Runnable handed to the p26's c method rather than directly on the cancelling thread. Each
 * subscriber gets its own inner a, which forwards items, errors and completion downstream. The
 * AtomicBoolean that a extends serves as its cancelled flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c82<T> extends r1<T, T> {
    public final p26 c;

    public static final class a<T> extends AtomicBoolean implements b82<T>, dn6 {
        private static final long serialVersionUID = 1015244841293359600L;
        public final bn6<? super T> a;
        public final p26 b;

        public dn6 c;

        public a(bn6<? super T> downstream, p26 scheduler) {
            this.a = downstream;
            this.b = scheduler;
        }

        @Override
        public void a(dn6 subscription) {
            // The subscription is stored, and this wrapper handed downstream, only when
            // gn6.validate accepts it.
            if (gn6.validate(this.c, subscription)) {
                this.c = subscription;
                a.a(this);
            }
        }

        @Override
        public void b(T t) {
            if (!get()) {
                a.b(t);
            }
        }

        @Override
        public void onError(Throwable th) {
            // Once cancelled, the error goes to fx5.n instead of downstream.
            if (get()) {
                fx5.n(th);
            } else {
                a.onError(th);
            }
        }

        @Override
        public void onComplete() {
            if (!get()) {
                a.onComplete();
            }
        }

        @Override
        public void request(long j) {
            c.request(j);
        }

        @Override
        public void cancel() {
            // compareAndSet lets only the first cancel call schedule the upstream cancellation.
            if (compareAndSet(false, true)) {
                b.c(new a_2());
            }
        }

        public final class a_2 implements Runnable {
            @Override
            public void run() {
                c.cancel();
            }
        }
    }

    public c82(p72<T> source, p26 scheduler) {
        super(source);
        this.c = scheduler;
    }

    @Override
    public void m(bn6<? super T> subscriber) {
        b.l(new a<>(subscriber, c));
    }
}
