package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Both methods apply the same Schedulers.io() scheduler, one to completables and one to observables.
 */
public class SchedulerTransformer implements ObservableConfigurer {
    @Override
    public Completable configureCompletable(final Completable completable) {
        return completable.subscribeOn(Schedulers.io());
    }

    @Override
    public <T> Observable<T> configureObservable(final Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}
