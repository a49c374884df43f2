package unnamed

/**
 * A function with no parameters. invoke() returns its result of type R.
 */
public interface ea2<out R> : qa2<R> {
    /** Invokes the function. */
    public operator fun invoke(): R
}
