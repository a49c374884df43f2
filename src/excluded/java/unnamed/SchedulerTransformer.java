package unnamed;

/**
 * Both methods apply the same v26.b() scheduler, one to completables and one to observables.
 */
public class SchedulerTransformer implements ObservableConfigurer {
    @Override
    public vq0 configureCompletable(final vq0 completable) {
        return completable.p(v26.b());
    }

    @Override
    public <T> pg4<T> configureObservable(final pg4<T> observable) {
        return observable.J(v26.b());
    }
}
