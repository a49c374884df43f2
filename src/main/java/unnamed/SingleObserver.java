/*
 * Callback contract for a subscription handle, a success value, completion and errors.
 */
package unnamed;

public interface SingleObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
