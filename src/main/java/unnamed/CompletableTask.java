package unnamed;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

/**
 * RxJava's Completable factory under the name that its callers use.
 */
public final class CompletableTask {

    private CompletableTask() {
    }

    public static Completable fromAction(Action action) {
        return Completable.fromAction(action);
    }
}
