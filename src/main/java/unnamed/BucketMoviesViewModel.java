package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import java.util.Collections;
import java.util.List;

/**
 * One bucket's films of a flight, paged ten at a time, with the state of the load: LOADING, then
 * SUCCESS or the failure's status. Each loadMovies call replaces the paged list.
 */
public class BucketMoviesViewModel extends ViewModel {

    private static final PagedList.Config PAGES = new PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build();

    private final MutableLiveData<Resource<String>> networkState = new MutableLiveData<>(new Resource<>());
    private final MutableLiveData<Object[]> query = new MutableLiveData<>();
    private final LiveData<PagedList<Movie>> movies = Transformations.switchMap(query,
            q -> new LivePagedListBuilder<>(new MoviesSourceFactory((Long) q[0], (String) q[1], (String) q[2]), PAGES).build());

    public LiveData<Resource<String>> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<Movie>> getMovies() {
        return movies;
    }

    public void loadMovies(Long bucketId, String flightDate, String flightSystem) {
        query.setValue(new Object[]{bucketId, flightDate, flightSystem});
    }

    private class MoviesSourceFactory extends DataSource.Factory<Integer, Movie> {
        private final Long bucketId;
        private final String flightDate;
        private final String flightSystem;

        MoviesSourceFactory(Long bucketId, String flightDate, String flightSystem) {
            this.bucketId = bucketId;
            this.flightDate = flightDate;
            this.flightSystem = flightSystem;
        }

        @NonNull
        @Override
        public DataSource<Integer, Movie> create() {
            return new PositionalDataSource<Movie>() {
                private List<Movie> all = Collections.emptyList();

                @Override
                public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<Movie> callback) {
                    networkState.postValue(Resource.loading(null));
                    try {
                        all = IfeCatalogue.movies(IfeCatalogue.fetch(flightDate, flightSystem), bucketId == null ? -1 : bucketId);
                        networkState.postValue(Resource.success(null));
                    } catch (Exception e) {
                        networkState.postValue(Resource.fromThrowable(e));
                    }
                    callback.onResult(all.subList(0, Math.min(params.requestedLoadSize, all.size())), 0);
                }

                @Override
                public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Movie> callback) {
                    int from = Math.min(params.startPosition, all.size());
                    callback.onResult(all.subList(from, Math.min(from + params.loadSize, all.size())));
                }
            };
        }
    }
}
