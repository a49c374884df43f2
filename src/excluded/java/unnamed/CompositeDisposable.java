/*
 * Holds a group of Disposable resources and disposes them together. The volatile disposed flag is
 * read without a lock as a fast path. It is checked again under the object's monitor before any
 * change, so add, contains, remove and dispose agree on whether the container is closed. Once
 * dispose has run, the set is detached, and any later add disposes its argument at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first successful add and set to null when the container is disposed.
     */
    public DisposableSet<Disposable> disposables;

    public volatile boolean disposed;

    /**
     * Returns true when the item is stored. After dispose, the argument is disposed immediately
     * and false is returned, so nothing added late stays alive.
     */
    @Override
    public boolean add(Disposable d) {
        ObjectUtils.requireNonNull(d, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {

                    DisposableSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new DisposableSet<Disposable>();
                        disposables = set;
                    }

                    set.add(d);
                    return true;
                }
            }
        }

        d.dispose();
        return false;
    }

    /**
     * Disposes the argument only when it was found and taken out of the set; that dispose call
     * runs outside the lock.
     */
    @Override
    public boolean remove(Disposable d) {
        synchronized (this) {
            if (!contains(d)) {
                return false;
            }
            disposables.remove(d);
        }
        d.dispose();
        return true;
    }

    /**
     * A disposed container reports false for every item; a null argument fails in requireNonNull
     * first.
     */
    @Override
    public boolean contains(Disposable d) {
        ObjectUtils.requireNonNull(d, "disposables is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableSet<Disposable> set = disposables;
            if (set != null && set.contains(d)) {
                return true;
            }

            return false;
        }
    }

    /**
     * Disposes every element of a snapshot array, so one failing element does not stop the rest.
     * Each failure is reported through PluginErrors. A single failure is rethrown through
     * ExceptionHelper.wrapOrThrow, and several are wrapped in one CompositeException.
     */
    public void disposeAll(DisposableSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;

        Object[] array = set.toArray();

        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    PluginErrors.report(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        DisposableSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the set detached inside the lock, then disposed outside it, so
            // only the first caller runs disposeAll.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
