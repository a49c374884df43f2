package unnamed;

/** Gives the films of a bucket. */
public interface BucketToMoviesFunction<B, M> {
    M apply(B bucket);
}
