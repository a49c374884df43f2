/*
 * Loads one film of a flight on the IfeCatalogue.IO executor and publishes it through movie as a
 * Resource. Before any load, movie holds an empty Resource.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.NoSuchElementException;

/**
 * One film of a flight's listing; a film the listing doesn't have is an ERROR.
 */
public class MovieDetailsViewModel extends ViewModel {

    private final MutableLiveData<Resource<Movie>> movie = new MutableLiveData<>(new Resource<>());

    public LiveData<Resource<Movie>> getMovie() {
        return movie;
    }

    public void loadMovie(long movieId, String flightDate, String flightSystem) {
        IfeCatalogue.IO.execute(() -> {
            try {
                Movie found = IfeCatalogue.movie(IfeCatalogue.fetch(flightDate, flightSystem), movieId);
                // postValue works from the executor's thread. A film that is not found becomes an
                // ERROR exception resource, and a thrown exception goes through fromThrowable.
                movie.postValue(found != null ? Resource.success(found)
                        : Resource.exception("ERROR", new NoSuchElementException("No film " + movieId + " on this flight")));
            } catch (Exception e) {
                movie.postValue(Resource.fromThrowable(e));
            }
        });
    }
}
