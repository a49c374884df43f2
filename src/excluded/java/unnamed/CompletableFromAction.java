/*
 * Runs the Action synchronously when subscribed and reports completion or the thrown error to the
 * observer, but only while the handle given to the observer is not disposed.
 */
package unnamed;

/**
 * A Completable that runs an Action and terminates.
 */
public final class CompletableFromAction extends Completable {

    public final Action run;

    public CompletableFromAction(Action run) {
        this.run = run;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        try {
            run.run();
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (!d.isDisposed()) {
                observer.onError(t);
            } else {
                // Once disposed, the observer takes no more events, so the error goes to the
                // global RxJavaPlugins handler.
                RxJavaPlugins.onError(t);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }

}
