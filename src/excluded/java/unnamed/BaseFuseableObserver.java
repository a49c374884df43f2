/*
 * Base class for an observer that sits between an upstream source and a downstream observer. It
 * hands itself downstream as both the disposable and the queue. On subscription it stores the
 * upstream, keeps it as a queue when it is one, and lets subclasses veto or extend the handoff to
 * downstream. Terminal events reach downstream at most once, guarded by done.
 */
package unnamed;

public abstract class BaseFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> downstream;
    public boolean done;
    public QueueDisposable<T> queueSubscription;
    public Disposable upstream;
    /**
     * Fusion mode granted by the upstream queue. A refused request leaves the previous value,
     * which starts at 0.
     */
    public int sourceMode;

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    public BaseFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void a(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queueSubscription = (QueueDisposable) d;
            }
            // Downstream receives this observer before afterSubscribe runs. Returning false from
            // shouldSubscribe skips both steps.
            if (shouldSubscribe()) {
                this.downstream.a(this);
                afterSubscribe();
            }
        }
    }

    public void afterSubscribe() {
    }

    public boolean shouldSubscribe() {
        return true;
    }

    public final void fail(Throwable t) {
        // The upstream is disposed before onError, so it stops emitting while the error travels
        // downstream.
        Exceptions.b(t);
        this.upstream.dispose();
        onError(t);
    }

    @Override
    public void clear() {
        this.queueSubscription.clear();
    }

    // asks the upstream for fusion unless the mode carries flag 4
    public final int requestUpstreamFusion(int mode) {
        QueueFuseable upstreamQueue = this.queueSubscription;
        if (upstreamQueue != null && (mode & 4) == 0) {
            int grantedMode = upstreamQueue.requestFusion(mode);
            if (grantedMode != 0) {
                this.sourceMode = grantedMode;
            }
            // Returns 0 when there is no upstream queue or flag 4 is set. A refused grant of 0 is
            // passed through unchanged.
            return grantedMode;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return this.queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (this.done) {
            // A terminal signal that arrives after done is set goes to RxJavaPlugins.n instead of
            // downstream.
            RxJavaPlugins.n(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }
}
