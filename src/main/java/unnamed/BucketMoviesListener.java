package unnamed;

/** Told to open a film of a bucket's list. */
public interface BucketMoviesListener {
    void openMovieDetails(Long movieID, Long bucketId, String bucketName);
}
