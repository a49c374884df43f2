package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Puts an Observable or a Completable on the schedulers that its work runs on, so that callers
 * build a stream once and leave the threading to this one place.
 */
public interface ObservableConfigurer {

    Completable configureCompletable(Completable completable);

    <T> Observable<T> configureObservable(Observable<T> observable);

    /**
     * Same as {@link #configureObservable}.
     */
    default <T> Observable<T> configure(Observable<T> observable) {
        return configureObservable(observable);
    }

    /**
     * Same as {@link #configureCompletable}.
     */
    default Completable configure(Completable completable) {
        return configureCompletable(completable);
    }
}
