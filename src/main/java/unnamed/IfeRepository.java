package unnamed;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The film catalogue as the first film screens ask it: a bucket's films of a flight, paged, with
 * the load's state handed to status; or all of them in one request; or one film.
 */
public class IfeRepository {

    public LiveData<PagedList<Movie>> getMovies(Long bucketId, String flightDate, String flightSystem, Integer pageSize,
            Consumer<Resource<String>> status) {
        return new LivePagedListBuilder<>(new IfeMoviesSource(bucketId, flightDate, flightSystem, status), pageSize).build();
    }

    /** The film of the flight's listing; one it doesn't have is a SUCCESS without data. */
    public Callable<Resource<Movie>> getMovieDetails(Long movieId, String flightDate, String flightSystem) {
        return () -> Resource.success(IfeCatalogue.movie(IfeCatalogue.fetch(flightDate, flightSystem), movieId));
    }

    public Callable<Resource<List<Movie>>> getBucketMovies(Long bucketId, String flightDate, String flightSystem) {
        return () -> Resource.success(IfeCatalogue.movies(IfeCatalogue.fetch(flightDate, flightSystem), bucketId));
    }
}
