package unnamed;

/** Told of the featured film picked. */
public interface OnMovieSelectedListener {
    void onMovieSelected(Long movieId);
}
