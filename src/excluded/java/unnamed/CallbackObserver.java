/*
 * Forwards each stream signal to one of four supplied callbacks and doubles as its own dispose
 * handle. The atomic reference holds the upstream handle until it is swapped for the DISPOSED
 * marker. onSubscribe stores the handle once. onNext then passes values on until a terminal signal
 * or dispose moves the reference to DISPOSED. Errors that arrive after that go to
 * RxPlugins.onError instead of the callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<DisposeHandle> implements Observer2<T>, DisposeHandle {

    private static final long serialVersionUID = -7251123623727029452L;

    public final ThrowingConsumer<? super T> onNextAction;

    public final ThrowingConsumer<? super Throwable> onErrorAction;

    public final ThrowingAction onCompleteAction;

    public final ThrowingConsumer<? super DisposeHandle> onSubscribeAction;


    public CallbackObserver(ThrowingConsumer<? super T> onNextAction,
                            ThrowingConsumer<? super Throwable> onErrorAction,
                            ThrowingAction onCompleteAction,
                            ThrowingConsumer<? super DisposeHandle> onSubscribeAction) {
        this.onNextAction = onNextAction;
        this.onErrorAction = onErrorAction;
        this.onCompleteAction = onCompleteAction;
        this.onSubscribeAction = onSubscribeAction;
    }

    @Override
    public void onSubscribe(DisposeHandle d) {
        // If a handle is already set, the subscribe callback is not run.
        if (DisposableState.setOnce(this, d)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other failure cancels upstream and is routed as
                // an error signal.
                ErrorChecks.throwIfFatal(ex);
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T value) {
        if (!isDisposed()) {
            try {
                onNextAction.accept(value);
            } catch (Throwable ex) {
                ErrorChecks.throwIfFatal(ex);
                get().dispose();

                // dispose only cancels the upstream handle and leaves this reference unchanged.
                // isDisposed therefore still reports false here, and onError runs the error
                // callback.
                onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable ex) {
        if (!isDisposed()) {
            // Marking DISPOSED before the callback makes any later onNext, onComplete or onError
            // skip their callbacks.
            lazySet(DisposableState.DISPOSED);
            try {
                onErrorAction.accept(ex);
            } catch (Throwable ex2) {
                ErrorChecks.throwIfFatal(ex2);
                // When the error callback itself fails, both exceptions are reported together.
                RxPlugins.onError(new CombinedException(ex, ex2));
            }
        } else {
            // An error after termination is reported globally rather than dropped.
            RxPlugins.onError(ex);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Set before the callback, so a later signal cannot run a second terminal callback.
            lazySet(DisposableState.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                ErrorChecks.throwIfFatal(ex);
                RxPlugins.onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableState.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableState.DISPOSED;
    }
}
