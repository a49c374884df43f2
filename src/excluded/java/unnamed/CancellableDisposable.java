/*
 * Holds a Cancellable in an atomic reference and cancels it at most once on dispose; a null
 * reference means disposed, so isDisposed only checks for null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableDisposable extends AtomicReference<Cancellable> implements Disposable {

    private static final long serialVersionUID = 5718521705281392066L;

    public CancellableDisposable(Cancellable cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        Cancellable c;
        // The plain read skips the atomic swap once disposed; getAndSet then lets only one of
        // several racing callers receive the non-null value and call cancel.
        if (get() != null) {
            c = getAndSet(null);
            if (c != null) {
                try {
                    c.cancel();
                } catch (Exception ex) {
                    // Exceptions from cancel go to FatalErrors.throwIfFatal and then
                    // RxPlugins.onError instead of leaving dispose directly.
                    FatalErrors.throwIfFatal(ex);
                    RxPlugins.onError(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
