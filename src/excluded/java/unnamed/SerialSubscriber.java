/*
 * Sits between a b82 source and a downstream bn6, passes events on through og2 and enforces the
 * rules for subscriptions and requests. The first subscription is stored with gn6.deferredSetOnce
 * together with the requested counter. A later subscription, or a request for zero or fewer items,
 * cancels and ends the stream with an error.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SerialSubscriber<T> extends AtomicInteger implements b82<T>, dn6 {
    private static final long serialVersionUID = -4945028590049415624L;
    public final bn6<? super T> downstream;
    public final qj errors;
    public final AtomicLong requested;
    public final AtomicReference<dn6> subscription;
    public final AtomicBoolean subscribed;
    public volatile boolean done;

    public SerialSubscriber(final bn6<? super T> onSubscribe) {
        this.downstream = onSubscribe;
        this.errors = new qj();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<dn6>();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public void a(final dn6 obj) {
        if (this.subscribed.compareAndSet(false, true)) {
            this.downstream.a(this);
            gn6.deferredSetOnce(this.subscription, this.requested, obj);
        }
        else {
            // The extra subscription is cancelled at once, the current one is cancelled too, and
            // the error goes downstream.
            obj.cancel();
            this.cancel();
            this.onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void b(final T t) {
        og2.c(this.downstream, t, this, this.errors);
    }

    @Override
    public void cancel() {
        // Once onComplete or onError has set done, cancel no longer touches the subscription.
        if (!this.done) {
            gn6.cancel(this.subscription);
        }
    }

    @Override
    public void onComplete() {
        this.done = true;
        og2.a(this.downstream, this, this.errors);
    }

    @Override
    public void onError(final Throwable t) {
        this.done = true;
        og2.b(this.downstream, t, this, this.errors);
    }

    @Override
    public void request(final long n) {
        // Zero is rejected as well; for n = 0 the message ends with "but it was 0".
        if (n <= 0L) {
            this.cancel();
            this.onError(new IllegalArgumentException("\u00a73.9 violated: positive request amount required but it was " + n));
            return;
        }
        gn6.deferredRequest(this.subscription, this.requested, n);
    }
}
