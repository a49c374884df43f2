package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public abstract class NetworkBoundResource<NetworkResultType, LocalResultType> {

    public final vg4<Resource<LocalResultType>> resultSource;
    public final ObservableConfigurer scheduler;
    public fh1 disposable;

    public NetworkBoundResource(vg4<Resource<LocalResultType>> resultSource, ObservableConfigurer scheduler) {
        this.resultSource = resultSource;
        this.scheduler = scheduler;
        // Runs before any subclass constructor body, so init must not rely on subclass fields.
        init();
    }

    public final void subscribe() {
        // Emits exactly one resource. If shouldFetch is true, loading goes out first, then the
        // network result is converted and stored, and the DB is reloaded. Otherwise the local data
        // is emitted as success.
        disposable = scheduler.configureObservable(loadFromDb().n(localResult -> {
            if (shouldFetch(localResult)) {
                if (!resultSource.isDisposed()) {
                    // Emit the loading state with the local data
                    resultSource.b(Resource.loading(localResult));
                }

                // Fetch remote data
                return createNetworkCall()
                        .d(getConverter())
                        .n(networkResult ->
                                convertLocalResult
                                                (networkResult)
                                        .n(avoidGettingStale ->
                                                loadFromDb().x(Resource::success)));
            } else {
                // No fetch needed: emit the local data as a success
                return pg4.w(localResult).x(Resource::success);
            }
        })).G(resource -> {
            AppLogger.d(getTag() + "Subscribe Success " + resource.getStatus() + " - " + resource.getData().getClass());
            // Sends one value and then completes, so resultSource never receives a second
            // resource.
            if (!resultSource.isDisposed()) {
                resultSource.b(resource);
                resultSource.onComplete();
            }
            // disposable is still unassigned if this runs before G returns; disposeQuietly
            // tolerates null.
            disposeQuietly(disposable);
        }, error -> {
            AppLogger.e(getTag() + "Subscribe Error " + error.getMessage());

            if (!resultSource.isDisposed()) {
                resultSource.onError(error);
            }
            disposeQuietly(disposable);
        });
    }

    public abstract void init();

    public abstract String getTag();

    @NonNull
    public abstract pg4<LocalResultType> loadFromDb();

    public ObservableConfigurer getScheduler() {
        return scheduler;
    }

    public abstract boolean shouldFetch(@NonNull LocalResultType data);

    public abstract vh4<NetworkResultType, LocalResultType> getConverter();

    @NonNull
    public abstract pg4<NetworkResultType> createNetworkCall() throws IOException;

    public abstract pg4<LocalResultType> convertLocalResult(@NonNull LocalResultType data);

    /**
     * Skips null or already-disposed handles, so repeated calls do nothing extra.
     */
    public final void disposeQuietly(fh1 toDispose) {
        if (toDispose != null && !toDispose.isDisposed()) {
            toDispose.dispose();
        }
    }
}
