package unnamed;

/** Told of the film tapped in a list. */
public interface MovieClickListener {
    void onMovieClicked(Long movieId);
}
