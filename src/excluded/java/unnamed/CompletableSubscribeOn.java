/*
 * Subscribes to the upstream completable on the caller's thread and hands the terminal signal to
 * the scheduler, so the downstream observer gets onComplete or onError on the scheduler's thread.
 * SubscribeOnObserver is the single object between the two: upstream sees it as an observer,
 * downstream sees it as its Disposable, and the scheduler runs it as the task that delivers the
 * signal. Its AtomicReference slot first holds the upstream's disposable and is then replaced by
 * the scheduled task's. Disposing therefore cancels whichever of the two is current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableSubscribeOn extends Completable {
    public final CompletableSource upstream;

    public final Scheduler scheduler;

    public CompletableSubscribeOn(CompletableSource upstream, Scheduler scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

    /**
     * The upstream is subscribed directly here, with no scheduling; only the terminal event is
     * moved onto the scheduler.
     */
    public void o(CompletableObserver observer) {
        this.upstream.subscribe(new SubscribeOnObserver(observer, this.scheduler));
    }

    public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 8571289934935992137L;

        public final CompletableObserver downstream;

        /**
         * Set before the task is scheduled and read in run, so an error can travel from the
         * upstream thread to the scheduler thread.
         */
        public Throwable error;

        public final Scheduler scheduler;

        public SubscribeOnObserver(CompletableObserver downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        public void onSubscribe(Disposable disposable) {
            // Downstream is told of the subscription only when DisposableHelper.setOnce accepts
            // this disposable as the first one held.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        public void dispose() {
            DisposableHelper.dispose(this);
        }

        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        public void onComplete() {
            // Replacing the upstream disposable with the scheduled task's lets a later dispose()
            // cancel delivery that is still pending.
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        public void onError(Throwable th) {
            this.error = th;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        public void run() {
            Throwable th = this.error;
            if (th != null) {
                // Cleared before the downstream call, so the object no longer holds the error once
                // it has been delivered.
                this.error = null;
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
        }
    }
}
