/*
 * Collects Runnables until notifyCleared, which marks the object cleared and runs each collected
 * listener once; adding a listener after that throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the added listeners once, when the retained activity component is cleared.
 */
public final class ViewModelCleanerImpl implements ViewModelCleaner {

    private final List<Runnable> listeners = new ArrayList<>();
    private boolean cleared;

    @Override
    public synchronized void addOnClearedListener(Runnable listener) {
        if (cleared) {
            throw new IllegalStateException("The component has already been cleared.");
        }
        listeners.add(listener);
    }

    public void notifyCleared() {
        List<Runnable> toRun;
        synchronized (this) {
            cleared = true;
            // The listeners are copied and the list emptied under the lock, then run outside it,
            // so a second notifyCleared finds nothing to run.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }
}
