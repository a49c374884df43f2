package unnamed;

/** Told of the film picked, with the bucket it was picked in. */
public interface MovieSelectedListener {
    void onMovieSelected(Long movieId, Long bucketId, String bucketName);
}
