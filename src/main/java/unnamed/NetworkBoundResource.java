/*
 * Reads data from a local store, optionally refreshes it from the network, and reports the outcome
 * to an ObservableEmitter as Resource values. Subclasses supply each step, and subscribe chains
 * them. It loads locally and asks shouldFetch. Either it emits the local value as a success, or it
 * emits a loading resource, runs the network call through getConverter, passes the converted value
 * to convertLocalResult, and loads from the store again so that the success carries the stored
 * data. The internal subscription is disposed once a result or an error arrives.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

@WorkerThread
public abstract class NetworkBoundResource<NetworkResultType, LocalResultType> {

    public final ObservableEmitter<Resource<LocalResultType>> resultSource;
    public final ObservableConfigurer scheduler;
    public Disposable disposable;

    public NetworkBoundResource(ObservableEmitter<Resource<LocalResultType>> resultSource, ObservableConfigurer scheduler) {
        this.resultSource = resultSource;
        this.scheduler = scheduler;
        // init runs inside this constructor, before subclass field initializers, so overrides
        // cannot rely on subclass fields yet.
        init();
    }

    public final void subscribe() {
        // The Disposable is kept so both handlers can release it; disposeQuietly also copes with
        // it still being null if a handler runs before this assignment finishes.
        disposable = scheduler.configureObservable(loadFromDb().flatMap(localResult -> {
            if (shouldFetch(localResult)) {
                if (!resultSource.isDisposed()) {
                    // Emit the loading state with the local data
                    resultSource.onNext(Resource.loading(localResult));
                }

                // Fetch remote data
                return createNetworkCall()
                        .compose(getConverter())
                        .flatMap(networkResult ->
                                convertLocalResult
                                                (networkResult)
                                        .flatMap(avoidGettingStale ->
                                                loadFromDb().map(Resource::success)));
            } else {
                // No fetch needed: emit the local data as a success
                return Observable.just(localResult).map(Resource::success);
            }
        })).subscribe(resource -> {
            AppLogger.d(getTag() + "Subscribe Success " + resource.getStatus() + " - " + resource.getData().getClass());
            if (!resultSource.isDisposed()) {
                resultSource.onNext(resource);
                // The emitter completes right after the first resource reaches this handler.
                resultSource.onComplete();
            }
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
    public abstract Observable<LocalResultType> loadFromDb();

    public ObservableConfigurer getScheduler() {
        return scheduler;
    }

    public abstract boolean shouldFetch(@NonNull LocalResultType data);

    public abstract ObservableTransformer<NetworkResultType, LocalResultType> getConverter();

    @NonNull
    public abstract Observable<NetworkResultType> createNetworkCall() throws IOException;

    /**
     * Only the emission matters here: its value is discarded and the store is read again.
     */
    public abstract Observable<LocalResultType> convertLocalResult(@NonNull LocalResultType data);

    public final void disposeQuietly(Disposable toDispose) {
        if (toDispose != null && !toDispose.isDisposed()) {
            toDispose.dispose();
        }
    }
}
