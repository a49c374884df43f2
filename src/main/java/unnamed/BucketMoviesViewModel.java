package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

/**
 * One bucket's films of a flight, paged ten at a time, with the state of the load: LOADING, then
 * SUCCESS or the failure's status. Each loadMovies call replaces the paged list.
 */
public class BucketMoviesViewModel extends ViewModel {

    private static final PagedList.Config PAGES = new PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(false).build();

    private final MutableLiveData<Resource<String>> networkState = new MutableLiveData<>(new Resource<>());
    private final MutableLiveData<Object[]> query = new MutableLiveData<>();
    private final LiveData<PagedList<Movie>> movies = Transformations.switchMap(query,
            q -> new LivePagedListBuilder<>(new IfeMoviesSource((Long) q[0], (String) q[1], (String) q[2], networkState::postValue), PAGES).build());

    public LiveData<Resource<String>> getNetworkState() {
        return networkState;
    }

    public LiveData<PagedList<Movie>> getMovies() {
        return movies;
    }

    public void loadMovies(Long bucketId, String flightDate, String flightSystem) {
        query.setValue(new Object[]{bucketId, flightDate, flightSystem});
    }
}
