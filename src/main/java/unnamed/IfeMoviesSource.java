/*
 * Builds paged sources over one bucket's films in a flight's listing. Each source fetches the
 * listing once in loadInitial, reports progress through state and keeps the films in memory;
 * loadRange only slices that list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Pages a bucket's films of a flight's listing: the first load fetches the listing and reports
 * LOADING, then SUCCESS or the failure's status; later pages come from that fetch.
 */
class IfeMoviesSource extends DataSource.Factory<Integer, Movie> {

    private final Long bucketId;
    private final String flightDate;
    private final String flightSystem;
    private final Consumer<Resource<String>> state;

    IfeMoviesSource(Long bucketId, String flightDate, String flightSystem, Consumer<Resource<String>> state) {
        this.bucketId = bucketId;
        this.flightDate = flightDate;
        this.flightSystem = flightSystem;
        this.state = state;
    }

    @NonNull
    @Override
    public DataSource<Integer, Movie> create() {
        return new PositionalDataSource<Movie>() {
            // Stays empty if the fetch fails, so the first page is empty with a total of 0, and
            // later ranges are empty too.
            private List<Movie> all = Collections.emptyList();

            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<Movie> callback) {
                state.accept(Resource.loading(null));
                try {
                    // A null bucketId becomes -1. No genre matches it, because bucketId masks hash
                    // codes to 0 through 2^32-1, so the list is empty.
                    all = IfeCatalogue.movies(IfeCatalogue.fetch(flightDate, flightSystem), bucketId == null ? -1 : bucketId);
                    state.accept(Resource.success(null));
                } catch (Exception e) {
                    state.accept(Resource.fromThrowable(e));
                }
                // Example: 25 films with requestedLoadSize 10 give films 0 to 9; 4 films give all
                // 4.
                List<Movie> first = all.subList(0, Math.min(params.requestedLoadSize, all.size()));
                if (params.placeholdersEnabled) {
                    callback.onResult(first, 0, all.size());
                } else {
                    callback.onResult(first, 0);
                }
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Movie> callback) {
                // Clamping keeps subList in range: with 12 films, start 10 and loadSize 10 give
                // films 10 and 11; start 15 gives an empty list.
                int from = Math.min(params.startPosition, all.size());
                callback.onResult(all.subList(from, Math.min(from + params.loadSize, all.size())));
            }
        };
    }
}
