package unnamed;

import java.util.List;

/**
 * A bucket with its films, as a row of the entertainment home.
 */
public class HomeBucketGroup {

    private final Bucket bucket;
    private final List<Movie> movies;

    public HomeBucketGroup(Bucket bucket, List<Movie> movies) {
        this.bucket = bucket;
        this.movies = movies;
    }

    public Bucket getBucket() {
        return bucket;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
