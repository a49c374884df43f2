/*
 * Observable that emits one fixed value to each subscriber and also exposes it synchronously
 * through call, so the value can be read without subscribing.
 */
package unnamed;

public final class ImmediateValueSource<T> extends io.reactivex.Observable<T> implements ScalarCallable<T> {
    public final T value;

    public ImmediateValueSource(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer2) {
        ScalarDisposables.ScalarDisposable scalarDisposable = new ScalarDisposables.ScalarDisposable<>(observer2, this.value);
        // onSubscribe is called before run, so the observer holds the disposable before any value
        // arrives.
        observer2.onSubscribe(scalarDisposable);
        scalarDisposable.run();
    }

    @Override
    public T call() {
        return this.value;
    }
}
