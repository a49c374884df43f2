package unnamed;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

/**
 * The row of films beside a film's details: the films of the bucket it was opened from.
 */
public class SimilarMoviesViewModel extends BucketMoviesViewModel {

    public LiveData<Resource<String>> getSimilarMoviesState() {
        return getNetworkState();
    }

    public LiveData<PagedList<Movie>> getSimilarMovies() {
        return getMovies();
    }

    public void loadSimilarMovies(Long bucketId, String flightDate, String flightSystem) {
        loadMovies(bucketId, flightDate, flightSystem);
    }
}
